/*
 * Flattens sessions into one SessionSnapshot list. Non-null parking sessions come first, in input
 * order, followed by each charging session that has associated parking permit info. In each case
 * the payment item is found by PaymentKey and the vehicle by id, and a miss leaves that field
 * null.
 */
package app.history;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.payment.PaymentItem;
import app.payment.PaymentKey;

import se.obtelix.pbolaget.android.service.models.charging.AssociatedParkingPermitInfo;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.parking4.SessionSnapshot;

final class SessionListCombiner extends Lambda implements Function4 {
    public static final SessionListCombiner INSTANCE = new SessionListCombiner();

    SessionListCombiner() {
        super(4);
    }

    public final List combine(List parkingSessions, List chargingSessions, Map vehicleMap, Map paymentOptionMap) {
        Intrinsics.checkNotNullParameter(vehicleMap, "vehicleMap");
        Intrinsics.checkNotNullParameter(paymentOptionMap, "paymentOptionMap");
        List compositions = new ArrayList();
        // A null parking list, or a null entry in it, is skipped. The charging list and its
        // entries must be non-null, or checkNotNull throws a NullPointerException.
        if (parkingSessions != null) {
            for (ParkingSession parkingSession : (List<ParkingSession>) parkingSessions) {
                if (parkingSession != null) {
                    PaymentKey.PaymentType paymentType = PaymentKey.PaymentType.fromLabel(parkingSession.paymentType);
                    long paymentId = parkingSession.paymentId;
                    PaymentItem paymentItem = (PaymentItem) paymentOptionMap.get(new PaymentKey(paymentId, paymentType));
                    Vehicle vehicle = (Vehicle) vehicleMap.get(parkingSession.vehicleId);
                    compositions.add(new SessionSnapshot(parkingSession, null, vehicle, paymentItem));
                }
            }
        }
        Intrinsics.checkNotNull(chargingSessions);
        for (ChargingSession chargingSession : (List<ChargingSession>) chargingSessions) {
            Intrinsics.checkNotNull(chargingSession);
            // Charging sessions without permit info are dropped. For example, 2 parking and 3
            // charging sessions, one of them lacking the info, give 4 snapshots.
            if (chargingSession.getAssociatedParkingPermitInfo() != null) {
                PaymentKey.PaymentType paymentType = PaymentKey.PaymentType.fromLabel(chargingSession.getPaymentCardType());
                Long paymentCardId = chargingSession.getPaymentId();
                // A charging session with permit info must carry a payment id; a null id throws
                // here.
                Intrinsics.checkNotNull(paymentCardId);
                long paymentId = paymentCardId;
                PaymentItem paymentItem = (PaymentItem) paymentOptionMap.get(new PaymentKey(paymentId, paymentType));
                AssociatedParkingPermitInfo associatedParkingPermitInfo = chargingSession.getAssociatedParkingPermitInfo();
                Intrinsics.checkNotNull(associatedParkingPermitInfo);
                // The vehicle comes from the permit info's vehicle id, not from the charging
                // session itself.
                Vehicle vehicle = (Vehicle) vehicleMap.get(associatedParkingPermitInfo.getVehicleId());
                compositions.add(new SessionSnapshot(null, chargingSession, vehicle, paymentItem));
            }
        }
        return compositions;
    }

    @Override
    public Object invoke(Object parkingSessions, Object chargingSessions, Object vehicleMap, Object paymentOptionMap) {
        return combine((List) parkingSessions, (List) chargingSessions, (Map) vehicleMap, (Map) paymentOptionMap);
    }
}
