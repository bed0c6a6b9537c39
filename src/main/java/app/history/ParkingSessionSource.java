package app.history;

import ad.CombinedPaymentSource;

import fa.Intrinsics;

import app.api.ParkingApi2;

public final class ParkingSessionSource extends ParkingSessionComposer {
    private final ParkingApi2 service2;

    public ParkingSessionSource(ParkingApi2 service, VehicleRepository chargingSource, CombinedPaymentSource paymentSource) {
        super(service, chargingSource, paymentSource);
        Intrinsics.f(service, "mService");
        // Kept beside the base class's own service field, which is private; used only to fetch
        // active parking sessions.
        this.service2 = service;
    }

    @Override
    protected h8.t_2 getParkingSessions() {
        return service2.getActiveParkingSessions();
    }
}
