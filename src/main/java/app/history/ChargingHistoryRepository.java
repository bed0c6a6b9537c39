/*
 * Serves parking-session history from the injected API to the ParkingSessionComposer base class.
 * The constructor hands the same API, the vehicle repository and the payment source to that base
 * class.
 */
package app.history;

import app.payment.CombinedPaymentSource;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

import app.api.ParkingApi2;

public final class ChargingHistoryRepository extends ParkingSessionComposer {
    private final ParkingApi2 service3;

    public ChargingHistoryRepository(ParkingApi2 mService, VehicleRepository chargingSource, CombinedPaymentSource paymentSource) {
        super(mService, chargingSource, paymentSource);
        // This null check runs only after the superclass constructor has already received
        // mService.
        Intrinsics.checkNotNullParameter(mService, "mService");
        this.service3 = mService;
    }

    @Override
    protected Single getParkingSessions() {
        // The base class calls this override to get its raw session source; it forwards the API's
        // Single without mapping it.
        return service3.getParkingSessionHistory();
    }
}
