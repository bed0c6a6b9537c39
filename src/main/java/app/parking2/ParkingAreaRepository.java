/*
 * Supplies parking areas from two sources: the parking API for visitor areas and the local parking
 * cache for lookups by id. getVisitorAreas fetches geographic areas and splits each one into a
 * ParkingArea per parking code. It returns the public, unrestricted ones and writes a cache record
 * for every code. findArea reads cached records by id and converts the first one back to a
 * GeographicArea.
 */
package app.parking2;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.api.ParkingApi;

import app.parking5.ParkingRepository;

import cd.ParkingQueries;

import io.reactivex.Maybe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import se.obtelix.pbolaget.android.service.models.parking.ElectricVehicleCharging;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

public final class ParkingAreaRepository {
    private final ParkingApi parkingService;
    private final ParkingRepository parkingsCache;

    public ParkingAreaRepository(ParkingApi mParkingService, ParkingRepository mParkingsCache) {
        Intrinsics.checkNotNullParameter(mParkingService, "mParkingService");
        Intrinsics.checkNotNullParameter(mParkingsCache, "mParkingsCache");

        this.parkingService = mParkingService;
        this.parkingsCache = mParkingsCache;
    }

    /**
     * Builds a new Maybe chain on every call. observeOn comes before map, so the mapping below,
     * including the cache write, runs on the Android main thread.
     */
    private final Maybe loadVisitorAreas() {
        Maybe parkings = ParkingQueries.getParkings(this.parkingService).observeOn(AndroidSchedulers.mainThread());
        final class VisitorAreaMapper extends Lambda implements Function1 {
            VisitorAreaMapper() {
                super(1);
            }

            // Creates one item per parking code and caches every visited area
            public final List<ParkingArea> mapAreas(List<GeographicArea> parkings) {
                Intrinsics.checkNotNullParameter(parkings, "parkings");
                // parkingItems collects only the items to return, while areasToSave gets one
                // record per code whether or not that code is returned. Areas with no visitor
                // parking or no code list are skipped entirely, so they are neither returned nor
                // cached.
                ArrayList parkingItems = new ArrayList();
                ArrayList areasToSave = new ArrayList();
                for (GeographicArea area : parkings) {
                    if (area.getVisitorParking() != null) {
                        VisitorParking visitorParking = area.getVisitorParking();
                        Intrinsics.checkNotNull(visitorParking);
                        if (visitorParking.getParkingCodes() != null) {
                            VisitorParking codesParking = area.getVisitorParking();
                            Intrinsics.checkNotNull(codesParking);
                            List<ParkingCodes> allCodes = codesParking.getParkingCodes();
                            Intrinsics.checkNotNull(allCodes);
                            // Kept because a restricted code shifts the longitude on this same
                            // area object, and each following code must start from the unshifted
                            // value.
                            Double originalLongitude = area.getLongitude();

                            for (ParkingCodes codes : allCodes) {
                                area.setLongitude(originalLongitude);
                                VisitorParking currentParking = area.getVisitorParking();
                                Intrinsics.checkNotNull(currentParking);
                                // Changes the input area so its visitor parking holds only the
                                // current code; the snippet, the restricted flag and the cached
                                // record all read this single code. After the loop the area keeps
                                // only the last code.
                                currentParking.setParkingCodes(CollectionsKt.listOf(codes));
                                String parkingId = String.valueOf(codes.getParkingId());
                                String areaId = String.valueOf(area.getId());
                                Double latitude = area.getLatitude();
                                // A missing latitude or longitude becomes 0.0, so the item is
                                // placed at that coordinate instead of failing.
                                double longitudeValue = 0.0D;
                                double latitudeValue;
                                if (latitude != null) {
                                    latitudeValue = latitude;
                                } else {
                                    latitudeValue = 0.0D;
                                }

                                Double longitude = area.getLongitude();
                                if (longitude != null) {
                                    longitudeValue = longitude;
                                }

                                LatLng position = new LatLng(latitudeValue, longitudeValue);
                                String name = area.getName();
                                VisitorParking snippetParking = area.getVisitorParking();
                                Intrinsics.checkNotNull(snippetParking);
                                List<ParkingCodes> currentCodes = snippetParking.getParkingCodes();
                                Intrinsics.checkNotNull(currentCodes);
                                // The snippet is the code's id, read from the one-element list set
                                // above.
                                String snippet = String.valueOf(currentCodes.get(0).getId());
                                String areaType = area.getArea();
                                boolean hasVacancyData = area.getHasVacancyData();
                                boolean electric;
                                // The item is electric only when the area has a charging entry
                                // with more than zero lots. A charging entry whose lot count is
                                // null makes checkNotNull throw, and the map call then signals an
                                // error.
                                if (area.getElectricVehicleCharging() != null) {
                                    ElectricVehicleCharging charging = area.getElectricVehicleCharging();
                                    Intrinsics.checkNotNull(charging);
                                    Integer numberOfLots = charging.getNumberOfLots();
                                    Intrinsics.checkNotNull(numberOfLots);
                                    if (numberOfLots.intValue() > 0) {
                                        electric = true;
                                    } else {
                                        electric = false;
                                    }
                                } else {
                                    electric = false;
                                }

                                VisitorParking restrictionParking = area.getVisitorParking();
                                // Defaults to false; only an explicit TRUE on the current code
                                // marks the item restricted.
                                boolean restricted = false;
                                if (restrictionParking != null) {
                                    List<ParkingCodes> restrictionCodes = restrictionParking.getParkingCodes();
                                    if (restrictionCodes != null) {
                                        ParkingCodes firstCodes = restrictionCodes.get(0);
                                        if (firstCodes != null) {
                                            Boolean isRestricted = firstCodes.getRestricted();
                                            if (isRestricted != null) {
                                                restricted = isRestricted;
                                            }
                                        }
                                    }
                                }

                                ParkingArea parkingArea = new ParkingArea(parkingId, areaId, position, name, snippet, areaType, hasVacancyData, electric, restricted);
                                // Unrestricted codes are returned only when getPublic is exactly
                                // TRUE; null or FALSE leaves them out. Restricted codes are never
                                // returned but are still cached below.
                                if (!parkingArea.isRestricted()) {
                                    if (Intrinsics.areEqual(codes.getPublic(), Boolean.TRUE)) {
                                        parkingItems.add(parkingArea);
                                    }
                                } else {
                                    Double areaLongitude = area.getLongitude();
                                    // Moves the cached longitude 0.0005 degrees west. A missing
                                    // longitude is left as it is. The longitude is reset for each
                                    // code, so each restricted code moves it once.
                                    if (areaLongitude != null) {
                                        // Example: 18.0 becomes about 17.9995. The offset is a
                                        // float literal widened to double, so the step is close to
                                        // 0.0005 but not exactly that.
                                        area.setLongitude(areaLongitude - 0.0005F);
                                    }
                                }

                                // Built after the per-code change and any shift, so each cached
                                // record holds one code and, for a restricted code, the shifted
                                // longitude.
                                areasToSave.add(app.parking5.ParkingArea.Companion.fromGeographicArea(area));
                            }
                        }
                    }
                }

                // Saved as one batch after all areas are processed. This also runs when nothing is
                // returned; an input with no codes saves an empty list.
                getParkingsCache(ParkingAreaRepository.this).saveParkings(areasToSave);
                return parkingItems;
            }

            @Override
            public Object invoke(Object p0) {
                // Called from the Maybe map callback through invokeMapper; the cast assumes the
                // API emits a list of GeographicArea.
                return mapAreas((List<GeographicArea>) p0);
            }
        }

        Function1 mapper = new VisitorAreaMapper();
        Maybe result = parkings.map(value -> {
            return invokeMapper(mapper, value);
        });
        Intrinsics.checkNotNullExpressionValue(result, "get() = ParkingsReposito\u2026 itemsToAdd\n            }");
        return result;
    }

    /**
     * Bridges the Maybe map callback to the Function1 mapper.
     */
    private static final List invokeMapper(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (List) mapper.invoke(value);
    }

    /**
     * Each call delegates to loadVisitorAreas and so gets its own chain.
     */
    public final Maybe getVisitorAreas() {
        return this.loadVisitorAreas();
    }

    public final Maybe findArea(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Queries parkingsCache only, not parkingService, and observes the result on the main
        // thread before mapping.
        Maybe query = this.parkingsCache.findParkingById(id).observeOn(AndroidSchedulers.mainThread());
        // The shared FirstAreaMapper converts the first cached record. An empty result list makes
        // first throw, and the map call turns that into an error.
        Function1 mapper = FirstAreaMapper.INSTANCE;
        Maybe result = query.map(value -> {
            return invokeAreaMapper(mapper, value);
        });
        Intrinsics.checkNotNullExpressionValue(result, "mParkingsCache.findParki\u2026().toArea()\n            }");
        return result;
    }

    private static final GeographicArea invokeAreaMapper(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (GeographicArea) mapper.invoke(value);
    }

    /**
     * Static accessor that lets the local mapper class reach the cache to save records.
     */
    public static final ParkingRepository getParkingsCache(ParkingAreaRepository repo) {
        return repo.parkingsCache;
    }
}
