/*
 * Joins parking sessions with payment options and vehicles into SessionSnapshot objects.
 * Subclasses supply the session list through getParkingSessions. getCompositions zips that list
 * with active charging sessions and the vehicle and payment maps, using SessionListCombiner.
 * getParkingSession2 zips one fetched session with the same two maps. A failed vehicle or payment
 * fetch is replaced by an empty list, which leaves the vehicle or payment as null in the snapshots
 * rather than failing them.
 */
package app.history;

import app.payment.CombinedPaymentSource;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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

public abstract class ParkingSessionComposer {

    private final ParkingApi2 service;
    private final VehicleRepository chargingSource;
    private final CombinedPaymentSource paymentSource;

    public ParkingSessionComposer(ParkingApi2 service, VehicleRepository chargingSource, CombinedPaymentSource paymentSource) {
        Intrinsics.checkNotNullParameter(service, "mService");
        this.service = service;
        this.chargingSource = chargingSource;
        this.paymentSource = paymentSource;
    }

    /**
     * Must emit the list of ParkingSession that getCompositions hands to SessionListCombiner as
     * its first argument.
     */
    protected abstract io.reactivex.Single getParkingSessions();

    /**
     * Copies only the listed fields; any other ParkingSession field keeps its default value.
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
    public static ParkingSession toParkingSession(ParkingSessionComposer para, HistorySession historySession){
        return para.copyToParkingSession(historySession);
    }

    // Payment options keyed by payment key, or null when there is no payment source
    private io.reactivex.Single loadPaymentOptions() {
        io.reactivex.Single paymentOptionSingle = null;
        if (paymentSource != null) {
            final io.reactivex.Single paymentOptionRequestSingle = paymentSource.getPaymentOptions();
            if (paymentOptionRequestSingle != null) {
                // An error becomes an empty list, so the map is empty and the zip still succeeds.
                // The callers pass this result straight into Single.zip, which needs non-null
                // sources, so a null paymentSource must not reach them.
                final io.reactivex.Single paymentOptions = paymentOptionRequestSingle.onErrorReturn(error -> new ArrayList());
                if (paymentOptions != null) {
                    paymentOptionSingle = paymentOptions.map(options -> PaymentOptionMapper.INSTANCE.invoke(options));
                }
            }
        }
        return paymentOptionSingle;
    }


    /**
     * Builds a vehicleId-to-Vehicle map. A null chargingSource makes checkNotNull throw a
     * NullPointerException, and a fetch error becomes an empty map.
     */
    private io.reactivex.Single loadCharges(){
        io.reactivex.Single vehicleMapSingle = chargingSource == null ? null : chargingSource.getAllVehicles();
        if (vehicleMapSingle != null) {
            final io.reactivex.Single vehicleRequestSingle = vehicleMapSingle.onErrorReturn(error -> new ArrayList());
            vehicleMapSingle = vehicleRequestSingle == null ? null : vehicleRequestSingle.map(vehicles -> VehicleMapper.INSTANCE.invoke(vehicles));
        }
        Intrinsics.checkNotNull(vehicleMapSingle);
        return vehicleMapSingle;
    }

    /**
     * The session Single's value is cast to HistorySession inside the zipper, so
     * service.getParkingSession must emit that type.
     */
    public final io.reactivex.Single getParkingSession2(int sessionId) {
        io.reactivex.Single single = service.getParkingSession(sessionId);
        io.reactivex.Single paymentOptionSingle = loadPaymentOptions();
        io.reactivex.Single vehicleMapSingle = loadCharges();
        class SessionZipper extends Lambda implements Function3 {
            SessionZipper() {
                super(3);
            }

            /**
             * The payment is looked up with a key made from the session's type label and payment
             * id, and the vehicle by vehicleId. A miss in either map gives null. The charging slot
             * is always null here.
             */
            public final SessionSnapshot combine(HistorySession parkingSession, Map paymentOptionMap, Map vehicleMap) {
                Intrinsics.checkNotNullParameter(paymentOptionMap, "paymentOptionMap");
                Intrinsics.checkNotNullParameter(vehicleMap, "vehicleMap");
                PaymentKey.PaymentType paymentType = PaymentKey.PaymentType.fromLabel(parkingSession.paymentType);
                long paymentId = parkingSession.paymentId;
                PaymentItem paymentItem = (PaymentItem) paymentOptionMap.get(new PaymentKey(paymentId, paymentType));

                return new SessionSnapshot(toParkingSession(ParkingSessionComposer.this, parkingSession), null, (Vehicle) vehicleMap.get(parkingSession.vehicleId), paymentItem);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                return combine((HistorySession) p1, (Map) p2, (Map) p3);
            }
        }

        final SessionZipper zipper = new SessionZipper();

        // zip emits only after all three sources succeed; an error from the session fetch fails
        // the whole Single.
        io.reactivex.Single data = io.reactivex.Single.zip(single, paymentOptionSingle, vehicleMapSingle, (first, second, third) -> invokeZipper3(zipper, first, second, third));

        Intrinsics.checkNotNullExpressionValue(data, "fun getParkingSession(pa\u2026     data\n        }\n    }");
        return data;
    }

    private static SessionSnapshot invokeZipper3(Function3 tmp0, Object p0, Object p1, Object p2) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (SessionSnapshot) tmp0.invoke(p0, p1, p2);
    }


    /**
     * Errors from the parking or charging session fetches fail the result. Vehicle and payment
     * errors were already turned into empty maps.
     */
    public final io.reactivex.Single getCompositions() {
        io.reactivex.Single parkingSessions = getParkingSessions();
        io.reactivex.Single chargingSessions = service.getActiveChargingSessions();
        io.reactivex.Single vehicleMapSingle = loadCharges();
        io.reactivex.Single paymentOptionMapSingle = loadPaymentOptions();

        io.reactivex.Single compositionModels = io.reactivex.Single.zip(parkingSessions, chargingSessions, vehicleMapSingle, paymentOptionMapSingle,
                (first, second, third, fourth) -> (List) SessionListCombiner.INSTANCE.invoke(first, second, third, fourth));
        Intrinsics.checkNotNullExpressionValue(compositionModels, "zip(\n        parkingSess\u2026  compositionModels\n    }");
        return compositionModels;
    }

}
