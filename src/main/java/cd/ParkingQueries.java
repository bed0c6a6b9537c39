package cd;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.api.ParkingApi;
import app.geo.NearestAreaFinder;
import app.util.VacancyIndex;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.realm.Realm;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.GeographicAreaIds;
import se.obtelix.pbolaget.android.parking.CacheService;
import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;

/**
 * The parking-area queries the map and its repositories (ParkingMapViewModel, ParkingAreaRepository,
 * ParkingDetailFragment) run against the REST API.
 */
public abstract class ParkingQueries {

    /** Every area the server knows. */
    public static Maybe<List<GeographicArea>> getParkings(ParkingApi api) {
        return api.getParkings().toMaybe();
    }

    public static Maybe<List<GeographicArea>> getAllParkings(ParkingApi api) {
        return getParkings(api);
    }

    /** The {@code count} areas whose centre lies nearest the point, nearest first. */
    public static Maybe<List<GeographicArea>> getNearbyParkings(ParkingApi api, LatLng point, int count) {
        return getParkings(api).map(areas -> {
            List<GeographicArea> sorted = new ArrayList<>();
            for (GeographicArea area : areas) {
                if (area.getLatitude() != null && area.getLongitude() != null) {
                    sorted.add(area);
                }
            }
            Collections.sort(sorted, new NearestAreaFinder.PointDistanceComparator(point.latitude, point.longitude));
            return sorted.subList(0, Math.min(count, sorted.size()));
        });
    }

    /**
     * Vacancy of the given areas, keyed by area id. The server's list is handed to CacheService, which keeps it in the
     * local store; when the server can't be reached, the areas' stored vacancies (the latest fetch of each) answer.
     */
    public static Single<HashMap<Integer, ParkingVacancy>> getParkingsByIds(Context context, ParkingApi api, Integer[] areaIds) {
        return api.getParkingVacancies(new GeographicAreaIds(areaIds)).map(vacancies -> {
            long now = System.currentTimeMillis();
            for (ParkingVacancy vacancy : vacancies) {
                vacancy.lastFetched = now;
            }
            context.startService(new Intent(context, CacheService.class).setAction("action_update_extended_parkings")
                    .putParcelableArrayListExtra("list_extended_parkings", new ArrayList<>(vacancies)));
            return (HashMap<Integer, ParkingVacancy>) VacancyIndex.indexByAreaId(vacancies);
        }).onErrorResumeNext(error -> {
            List<ParkingVacancy> stored = storedVacancies(Arrays.asList(areaIds));
            return stored.isEmpty() ? Single.error(error) : Single.just((HashMap<Integer, ParkingVacancy>) VacancyIndex.indexByAreaId(stored));
        });
    }

    /** The stored vacancies of the areas, oldest fetch first (so the latest stands last). */
    private static List<ParkingVacancy> storedVacancies(List<Integer> areaIds) {
        Realm realm = Realm.getDefaultInstance();
        try {
            List<ParkingVacancy> out = new ArrayList<>();
            for (ParkingVacancy vacancy : realm.copyFromRealm(realm.where(ParkingVacancy.class).findAll())) {
                if (areaIds.contains(vacancy.geographicAreaId)) out.add(vacancy);
            }
            Collections.sort(out, (a, b) -> Long.compare(a.lastFetched, b.lastFetched));
            return out;
        } finally {
            realm.close();
        }
    }
}
