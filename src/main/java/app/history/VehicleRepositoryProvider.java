/*
 * Dependency-injection provider that builds a VehicleRepository from a provider of ParkingApi2.
 * Each get() call pulls a service from the wrapped provider and returns a new repository.
 */
package app.history;

import app.api.ParkingApi2;

import javax.inject.Provider;

public final class VehicleRepositoryProvider implements Provider {
    private final Provider provider;

    public VehicleRepositoryProvider(Provider serviceProvider) {
        this.provider = serviceProvider;
    }

    public static VehicleRepositoryProvider create(Provider serviceProvider) {
        return new VehicleRepositoryProvider(serviceProvider);
    }

    public static VehicleRepository createVehicleRepository(ParkingApi2 service) {
        return new VehicleRepository(service);
    }

    @Override
    public VehicleRepository get() {
        // The untyped provider's value is cast to ParkingApi2, so a provider of any other type
        // fails here with a ClassCastException.
        return createVehicleRepository((ParkingApi2)this.provider.get());
    }
}
