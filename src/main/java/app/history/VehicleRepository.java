/*
 * Vehicle operations backed by the parking API. Adding, deleting and listing forward directly to
 * the service. getVehicleById fetches the list through getVehicles and maps it with
 * VehicleByIdMapper, so lookup by id is done on the client over the whole list.
 */
package app.history;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.api.ParkingApi2;

import se.obtelix.pbolaget.android.service.models.vehicles.AddVehicle;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public final class VehicleRepository {
    private final ParkingApi2 service;

    public VehicleRepository(ParkingApi2 mService) {
        Intrinsics.checkNotNullParameter(mService, "mService");
        this.service = mService;
    }

    private static final Vehicle mapVehicle(Function1 mapper, Object o0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Vehicle) mapper.invoke(o0);
    }

    public final Single<Vehicle> addVehicle(AddVehicle vehicle) {
        return this.service.addVehicle(vehicle);
    }

    public final Completable deleteVehicle(long vehicleId) {
        return this.service.deleteVehicle(vehicleId);
    }

    public final Single getAllVehicles() {
        // Passes true to getVehicles, while getVehicles below passes false; these are the two list
        // variants this repository exposes.
        return this.service.getVehicles(true);
    }

    /**
     * An unknown id does not fail the Single; it emits an empty Vehicle. The list comes from
     * getVehicles, the false variant, not from getAllVehicles.
     */
    public final Single<Vehicle> getVehicleById(long id) {
        Single observable = this.getVehicles();
        Intrinsics.checkNotNull(observable);
        Function1 mapper = new VehicleByIdMapper(id);
        Single map = observable.map(o -> mapVehicle(mapper, o));
        Intrinsics.checkNotNullExpressionValue(map, "id: Long): Single<Vehicl\u2026      Vehicle()\n        }");
        return map;
    }

    public final Single<java.util.List<Vehicle>> getVehicles() {
        return this.service.getVehicles(false);
    }


}
