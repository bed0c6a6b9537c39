/*
 * Supplies PermitRepository instances for injection. Each get() pulls a parking service and a
 * vehicle repository from the two providers and builds a new repository, so instances and their
 * charging-capable flag are not shared between calls. The providers are untyped, and their results
 * are cast when used.
 */
package parking.permit;

import app.api.ParkingApi2;
import app.history.VehicleRepository;

public final class PermitRepositoryFactory implements javax.inject.Provider<PermitRepository> {
    private final javax.inject.Provider parkingServiceProvider;

    private final javax.inject.Provider vehicleRepositoryProvider;

    public PermitRepositoryFactory(javax.inject.Provider parkingServiceProvider, javax.inject.Provider vehicleRepositoryProvider) {
        this.parkingServiceProvider = parkingServiceProvider;
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    }

    @Override
    public PermitRepository get() {
        return createRepository((ParkingApi2) parkingServiceProvider.get(), (VehicleRepository) vehicleRepositoryProvider.get());
    }

    public static PermitRepositoryFactory create(javax.inject.Provider parkingServiceProvider, javax.inject.Provider vehicleRepositoryProvider) {
        return new PermitRepositoryFactory(parkingServiceProvider, vehicleRepositoryProvider);
    }

    public static PermitRepository createRepository(ParkingApi2 parkingService, VehicleRepository vehicleRepository) {
        return new PermitRepository(parkingService, vehicleRepository);
    }
}
