/*
 * Looks up stored parking areas for the given ids and builds one charge description per area,
 * keyed by the area's parking id. The repository's Single list is mapped in a single pass, and the
 * result is exposed as a Flowable that emits the finished map once.
 */
package loaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.parking5.ParkingArea;
import app.parking5.ParkingRepository;
import io.reactivex.Flowable;
import io.reactivex.Single;
import se.obtelix.pbolaget.android.service.models.parking.ParkingChargeDescription;

/**
 * Charge descriptions for a list of parking ids, keyed by parking id, made from the stored
 * parking areas. Ids with no stored area are left out of the map.
 */
public final class ChargeDescriptionLoader {
    private ChargeDescriptionLoader() {
    }

    /**
     * The repository's Single is mapped lazily, so nothing is read until the returned Flowable is
     * subscribed.
     */
    @SuppressWarnings("unchecked")
    public static Flowable<HashMap<String, ParkingChargeDescription>> load(ArrayList<String> parkingIds, ParkingRepository repository) {
        Single<List<ParkingArea>> areas = repository.findParkingsByIds(parkingIds);
        return areas.map(list -> {
            HashMap<String, ParkingChargeDescription> map = new HashMap<>();
            for (ParkingArea area : list) {
                // Null areas and areas without a parking id are skipped, because the id is the map
                // key.
                if (area == null || area.getParkingId() == null) {
                    continue;
                }
                ParkingChargeDescription description = new ParkingChargeDescription();
                description.chargeDescription = area.realmGet$chargingPrice();
                description.hasCharging = area.getHasCharging();
                // The timestamp records when this mapping ran, not when the area was stored; every
                // entry gets roughly the same value.
                description.lastFetched = System.currentTimeMillis();
                // With a null code the description's parkingCode is left as the object's default.
                if (area.getParkingCode() != null) {
                    description.parkingCode = area.getParkingCode();
                }
                // Two areas with the same parking id leave only the later one in the map.
                map.put(area.getParkingId(), description);
            }
            return map;
        }).toFlowable();
    }
}
