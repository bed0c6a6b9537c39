package parking.permit;

import app.api.ParkingApi2;
import app.history.VehicleRepository;

/**
 * Each get() asks both providers again and builds a new PermitRepository. Repositories from
 * separate calls do not share the charging-capable flag.
 */
public final class PermitRepositoryFactory implements s9.Provider<PermitRepository> {
    private final s9.Provider parkingServiceProvider;

    private final s9.Provider vehicleRepositoryProvider;

    public PermitRepositoryFactory(s9.Provider parkingServiceProvider, s9.Provider vehicleRepositoryProvider) {
        this.parkingServiceProvider = parkingServiceProvider;
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    }

    @Override
    public PermitRepository get() {
        return createRepository((ParkingApi2) parkingServiceProvider.get(), (VehicleRepository) vehicleRepositoryProvider.get());
    }

    public static PermitRepositoryFactory create(s9.Provider parkingServiceProvider, s9.Provider vehicleRepositoryProvider) {
        return new PermitRepositoryFactory(parkingServiceProvider, vehicleRepositoryProvider);
    }

    /**
     * Builds a repository straight from its two dependencies, without going through providers.
     */
    public static PermitRepository createRepository(ParkingApi2 parkingService, VehicleRepository vehicleRepository) {
        return new PermitRepository(parkingService, vehicleRepository);
    }
}
