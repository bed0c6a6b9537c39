/*
 * Concrete composer whose session list comes from the active parking sessions call. It keeps its
 * own reference to the same service it passes to the superclass.
 */
package app.history;

import app.payment.CombinedPaymentSource;

import kotlin.jvm.internal.Intrinsics;

import app.api.ParkingApi2;

public final class ParkingSessionSource extends ParkingSessionComposer {
    private final ParkingApi2 service2;

    public ParkingSessionSource(ParkingApi2 service, VehicleRepository chargingSource, CombinedPaymentSource paymentSource) {
        super(service, chargingSource, paymentSource);
        Intrinsics.checkNotNullParameter(service, "mService");
        this.service2 = service;
    }

    @Override
    protected io.reactivex.Single getParkingSessions() {
        return service2.getActiveParkingSessions();
    }
}
