package app.history;

import ad.CombinedPaymentSource;

import ea.Function3;

import fa.Intrinsics;
import fa.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ParkingApi2;

import app.payment.PaymentItem;
import app.payment.PaymentKey;

import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.parking4.SessionSnapshot;

/**
 * Joins session data with vehicle and payment lookups into SessionSnapshot objects. Subclasses
 * choose which parking sessions are listed.
 */
public abstract class ParkingSessionComposer {

    private final ParkingApi2 service;
    private final VehicleRepository chargingSource;
    private final CombinedPaymentSource paymentSource;

    public ParkingSessionComposer(ParkingApi2 service, VehicleRepository chargingSource, CombinedPaymentSource paymentSource) {
        Intrinsics.f(service, "mService");
        this.service = service;
        this.chargingSource = chargingSource;
        this.paymentSource = paymentSource;
    }

    protected abstract h8.t_2 getParkingSessions();

    /**
     * Copies only the fields listed here. Any other ParkingSession field keeps the value a new
     * instance starts with.
     */
    private ParkingSession copyToParkingSession(HistorySession historySession){
        ParkingSession parkingSession = new ParkingSession();
        parkingSession.parkingSessionId = historySession.parkingSessionId;
        parkingSession.parkingCode = historySession.parkingCode;
        parkingSession.parkingId = historySession.parkingId;
        parkingSession.areaName = historySession.areaName;
        parkingSession.active = historySession.active;
        parkingSession.startTime = historySession.startTime;
        parkingSession.endTime = historySession.endTime;
        parkingSession.automaticEndTime = historySession.automaticEndTime;
        parkingSession.currentAmount = historySession.currentAmount;
        parkingSession.amount = historySession.amount;
        parkingSession.paymentId = historySession.paymentId;
        parkingSession.paymentType = historySession.paymentType;
        parkingSession.vehicleId = historySession.vehicleId;
        return parkingSession;
    }
    /**
     * Static entry point used by the local SessionZipper class to reach the private copy.
     */
    public static ParkingSession toParkingSession(ParkingSessionComposer para, HistorySession historySession){
        return para.copyToParkingSession(historySession);
    }

    // Payment options keyed by payment key, or null when there is no payment source
    private h8.t_2 loadPaymentOptions() {
        h8.t_2 paymentOptionSingle = null;
        if (paymentSource != null) {
            final h8.t_2 paymentOptionRequestSingle = paymentSource.getPaymentOptions();
            if (paymentOptionRequestSingle != null) {
                // The lambda given to w yields an empty list, which the mapper then turns into an
                // empty map.
                final h8.t_2 paymentOptions = paymentOptionRequestSingle.w(error -> new ArrayList());
                if (paymentOptions != null) {
                    paymentOptionSingle = paymentOptions.t(options -> PaymentOptionMapper.INSTANCE.invoke(options));
                }
            }
        }
        return paymentOptionSingle;
    }


    private h8.t_2 loadCharges(){
        // Vehicles become a map keyed by vehicleId, with the same empty-list treatment as payment
        // options.
        h8.t_2 vehicleMapSingle = chargingSource == null ? null : chargingSource.getAllVehicles();
        if (vehicleMapSingle != null) {
            final h8.t_2 vehicleRequestSingle = vehicleMapSingle.w(error -> new ArrayList());
            vehicleMapSingle = vehicleRequestSingle == null ? null : vehicleRequestSingle.t(vehicles -> VehicleMapper.INSTANCE.invoke(vehicles));
        }
        Intrinsics.c(vehicleMapSingle);
        return vehicleMapSingle;
    }

    public final h8.t_2 getParkingSession2(int sessionId) {
        h8.t_2 single = service.getParkingSession(sessionId);
        h8.t_2 paymentOptionSingle = loadPaymentOptions();
        h8.t_2 vehicleMapSingle = loadCharges();
        class SessionZipper extends Lambda implements Function3 {
            SessionZipper() {
                super(3);
            }

            /**
             * The argument order must match the order of sources passed to E: session, payment
             * map, vehicle map. A missing key leaves the vehicle or payment item null. The
             * charging slot is always null.
             */
            public final SessionSnapshot combine(HistorySession parkingSession, Map paymentOptionMap, Map vehicleMap) {
                Intrinsics.f(paymentOptionMap, "paymentOptionMap");
                Intrinsics.f(vehicleMap, "vehicleMap");
                PaymentKey.PaymentType paymentType = PaymentKey.PaymentType.fromLabel(parkingSession.paymentType);
                long paymentId = parkingSession.paymentId;
                // The key pairs the stored id with the type parsed from the session's label, so
                // both must match an option.
                PaymentItem paymentItem = (PaymentItem) paymentOptionMap.get(new PaymentKey(paymentId, paymentType));

                return new SessionSnapshot(toParkingSession(ParkingSessionComposer.this, parkingSession), null, (Vehicle) vehicleMap.get(parkingSession.vehicleId), paymentItem);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                return combine((HistorySession) p1, (Map) p2, (Map) p3);
            }
        }

        final SessionZipper zipper = new SessionZipper();

        h8.t_2 data = h8.t_2.E(single, paymentOptionSingle, vehicleMapSingle, (first, second, third) -> invokeZipper3(zipper, first, second, third));

        Intrinsics.e(data, "fun getParkingSession(pa\u2026     data\n        }\n    }");
        return data;
    }

    private static SessionSnapshot invokeZipper3(Function3 tmp0, Object p0, Object p1, Object p2) {
        Intrinsics.f(tmp0, "$tmp0");
        return (SessionSnapshot) tmp0.invoke(p0, p1, p2);
    }


    public final h8.t_2 getCompositions() {
        h8.t_2 parkingSessions = getParkingSessions();
        h8.t_2 chargingSessions = service.getActiveChargingSessions();
        h8.t_2 vehicleMapSingle = loadCharges();
        h8.t_2 paymentOptionMapSingle = loadPaymentOptions();

        // Argument order must match SessionListCombiner: parking list, charging list, vehicle map,
        // payment map.
        h8.t_2 compositionModels = h8.t_2.D(parkingSessions, chargingSessions, vehicleMapSingle, paymentOptionMapSingle,
                (first, second, third, fourth) -> (List) SessionListCombiner.INSTANCE.invoke(first, second, third, fourth));
        Intrinsics.e(compositionModels, "zip(\n        parkingSess\u2026  compositionModels\n    }");
        return compositionModels;
    }

}
