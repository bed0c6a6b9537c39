/*
 * Supplies parking areas for the map, from either a local cache or the parking service, and turns
 * restricted-area records into restricted parking entries. getParkings and getParkingById pick
 * their source from the FeatureFlags useCache switch. The service path splits each geographic area
 * into one entry per visitor parking code, writes every split entry to the cache and then reports
 * the write through onParkingsCached. getRestrictedAreas fetches restricted areas from the user
 * service and matches them by parking code against the cached parkings, so it depends on the cache
 * having been filled earlier. Every chain observes on the Android main thread, and the mappers are
 * attached after that switch, so they run there.
 */
package app.parking2;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import app.parking5.ParkingRepository;

import cd.ParkingQueries;

import app.api.ParkingApi;
import app.api.ParkingApi2;

import app.util2.FeatureFlags;

import se.obtelix.pbolaget.android.service.models.parking.ElectricVehicleCharging;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.RestrictedArea;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

/**
 * Holds no state besides its three dependencies; each public call builds a fresh reactive chain.
 */
public final class ParkingsRepository {

    private final ParkingApi mParkingService;
    private final ParkingApi2 mUserService;
    /**
     * Cache that every path goes through. The service and convert paths write to it, and the cache
     * paths, the id lookup and the restricted matching read from it.
     */
    private final ParkingRepository mParkingsCache;

    /**
     * Null dependencies are rejected here, at construction, instead of failing later inside a
     * stream.
     */
    public ParkingsRepository(ParkingApi mParkingService, ParkingApi2 mUserService, ParkingRepository mParkingsCache) {
        Intrinsics.checkNotNullParameter(mParkingService, "mParkingService");
        Intrinsics.checkNotNullParameter(mUserService, "mUserService");
        Intrinsics.checkNotNullParameter(mParkingsCache, "mParkingsCache");
        this.mParkingService = mParkingService;
        this.mUserService = mUserService;
        this.mParkingsCache = mParkingsCache;
    }

    /**
     * If the cache completes empty, this completes empty too; otherwise the cached entities are
     * filtered by CachedParkingsMapper.
     */
    private final Maybe loadParkingsFromCache() {
        Maybe cachedParkings = this.mParkingsCache.findAllParkings().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Function1 mapper = CachedParkingsMapper.INSTANCE;
        return cachedParkings.map(o -> mapper.invoke(o));
    }

    private final Maybe loadParkingsFromService() {
        // The conversion is attached after observeOn, so the splitting, the cache write and the
        // flag callback all run on the main thread for each emitted list.
        Maybe rxFlowableSubscribeOn = ParkingQueries.getParkings(this.mParkingService).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // A local class so that it can reach the repository's cache. It returns only public,
        // unrestricted entries but caches all of them.
        final class ServiceParkingsMapper extends Lambda implements Function1 {
            ServiceParkingsMapper() {
                super(1);
            }

            public final List toParkingAreas(List parkings) {
                Intrinsics.checkNotNullParameter(parkings, "parkings");
                ArrayList itemsToAdd = new ArrayList();
                ArrayList cachedItems = new ArrayList();
                // An area is skipped entirely when it has no visitor parking or no code list.
                // Otherwise each code yields one cached entry. Example: codes A (public), B
                // (restricted) and C (not public) give a returned list [A] and a cached list [A,
                // B, C], with B stored shifted west.
                for (GeographicArea geographicArea : (List<GeographicArea>) parkings) {
                    if (geographicArea.getVisitorParking() != null) {
                        VisitorParking visitorParking = geographicArea.getVisitorParking();
                        Intrinsics.checkNotNull(visitorParking);
                        if (visitorParking.getParkingCodes() != null) {
                            VisitorParking visitorParking2 = geographicArea.getVisitorParking();
                            Intrinsics.checkNotNull(visitorParking2);
                            List<ParkingCodes> parkingCodes = visitorParking2.getParkingCodes();
                            Intrinsics.checkNotNull(parkingCodes);
                            // Read before the loop because a restricted code shifts the shared
                            // area's longitude, and each later code must start again from the
                            // unshifted value.
                            Double originalLongitude = geographicArea.getLongitude();
                            for (ParkingCodes parkingCodes2 : parkingCodes) {
                                geographicArea.setLongitude(originalLongitude);
                                VisitorParking visitorParking3 = geographicArea.getVisitorParking();
                                Intrinsics.checkNotNull(visitorParking3);
                                // Narrows the area to the current code alone, so that the lookups
                                // below and fromGeographicArea see only this code. The loop still
                                // walks the original list it captured. After the loop, the area
                                // object is left holding only its last code.
                                visitorParking3.setParkingCodes(kotlin.collections.CollectionsKt.listOf(parkingCodes2));
                                String parkingId = String.valueOf(parkingCodes2.getParkingId());
                                String areaId = String.valueOf(geographicArea.getId());
                                Double latitude = geographicArea.getLatitude();
                                double posLon = 0.0;
                                // A missing latitude or longitude becomes 0.0 instead of failing,
                                // so such an entry is placed at that coordinate.
                                double posLat = latitude != null ? latitude.doubleValue() : 0.0;
                                Double longitude = geographicArea.getLongitude();
                                if (longitude != null) {
                                    posLon = longitude;
                                }
                                LatLng position = new LatLng(posLat, posLon);
                                String name = geographicArea.getName();
                                VisitorParking visitorParking4 = geographicArea.getVisitorParking();
                                Intrinsics.checkNotNull(visitorParking4);
                                List<ParkingCodes> parkingList = visitorParking4.getParkingCodes();
                                Intrinsics.checkNotNull(parkingList);
                                // get(0) is the single code set above. The entry's parking id
                                // comes from getParkingId, while this code id comes from getId.
                                String parkingCodeId = String.valueOf(parkingList.get(0).getId());
                                String areaLabel = geographicArea.getArea();
                                boolean hasVacancyData = geographicArea.getHasVacancyData();
                                boolean hasElectricCharging;
                                if (geographicArea.getElectricVehicleCharging() != null) {
                                    ElectricVehicleCharging electricVehicleCharging = geographicArea.getElectricVehicleCharging();
                                    Intrinsics.checkNotNull(electricVehicleCharging);
                                    Integer numberOfLots = electricVehicleCharging.getNumberOfLots();
                                    // Charging data that is present but has no lot count fails
                                    // here instead of counting as zero. Only a count above zero
                                    // marks the entry as having charging.
                                    Intrinsics.checkNotNull(numberOfLots);
                                    if (numberOfLots.intValue() > 0) {
                                        hasElectricCharging = true;
                                    } else {
                                        hasElectricCharging = false;
                                    }
                                } else {
                                    hasElectricCharging = false;
                                }
                                VisitorParking visitorParking5 = geographicArea.getVisitorParking();
                                List<ParkingCodes> parkingCodes3;
                                ParkingCodes firstParkingCodes;
                                Boolean restrictedValue;
                                boolean restricted;
                                // A null anywhere along this chain counts as unrestricted.
                                if (visitorParking5 != null
                                        && (parkingCodes3 = visitorParking5.getParkingCodes()) != null
                                        && (firstParkingCodes = parkingCodes3.get(0)) != null
                                        && (restrictedValue = firstParkingCodes.getRestricted()) != null) {
                                    restricted = restrictedValue;
                                } else {
                                    restricted = false;
                                }

                                ParkingArea parkingArea2 = new ParkingArea(parkingId, areaId, position, name, parkingCodeId, areaLabel, hasVacancyData, hasElectricCharging, restricted);

                                if (!parkingArea2.isRestricted()) {
                                    // Only an explicit TRUE passes. A null or false public flag
                                    // keeps the entry out of the returned list, but it is still
                                    // cached below.
                                    if (Intrinsics.areEqual(parkingCodes2.getPublic(), Boolean.TRUE)) {
                                        itemsToAdd.add(parkingArea2);
                                    }
                                } else {
                                    // Restricted parkings are moved slightly west on the map
                                    Double longitude1 = geographicArea.getLongitude();
                                    // The shift mutates the shared area object after parkingArea2
                                    // was built, so the returned item keeps the unshifted position
                                    // while only the cached entity moves. The same object is
                                    // reused for every code of the area, so its longitude is reset
                                    // at the start of each code and each restricted code moves it
                                    // once: 11.9700 becomes about 11.9695. The float literal widens to
                                    // about 0.000500000024. A null longitude is left as it is.
                                    if (longitude1 != null) {
                                        geographicArea.setLongitude(longitude1 - 5.0E-4f);
                                    }
                                }
                                // Added for every code whatever its restricted or public state,
                                // and after any shift, so the cache receives the full split set.
                                cachedItems.add(app.parking5.ParkingArea.Companion.fromGeographicArea(geographicArea));
                            }
                        }
                    }
                }
                // Written once per emitted list, after all areas are split. When the service emits
                // nothing, no write happens and the flag is not signalled.
                ParkingsRepository.this.mParkingsCache.saveParkings(cachedItems);
                FeatureFlags.Companion.getInstance().onParkingsCached();

                // Holds only the public, unrestricted entries, in service order.
                return itemsToAdd;
            }

            @Override
            public Object invoke(Object obj) {
                return toParkingAreas((List) obj);
            }
        }

        Function1 mapper = new ServiceParkingsMapper();
        return rxFlowableSubscribeOn.map(o -> mapper.invoke(o));
    }

    /**
     * Returns null when the user service gives back no Single, and also if observeOn were to yield
     * null. getRestrictedAreas turns a null into an immediate failure.
     */
    private final Single loadRestrictedAreas() {
        Single<List<RestrictedArea>> restrictedAreasSingle = this.mUserService.getRestrictedAreas();

        if (restrictedAreasSingle != null) {
            Single rxFlowableSubscribeOn = restrictedAreasSingle.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            if (rxFlowableSubscribeOn != null) {
                final class RestrictedAreasMapper extends Lambda implements Function1 {
                    RestrictedAreasMapper() {
                        super(1);
                    }

                    public final SingleSource toRestrictedParkings(List restrictedAreaList) {
                        // Each list of restricted areas triggers a fresh read of all cached
                        // parkings. subscribeOn(io) keeps that read off the main thread, while the
                        // matching itself runs on the main thread.
                        Maybe areaList = ParkingsRepository.this.mParkingsCache.findAllParkings().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                        Function1 matcher = new RestrictedParkingsMatcher(restrictedAreaList);
                        // toSingle turns an empty cache read into a NoSuchElementException error,
                        // so with no cached parkings the result fails instead of emitting an empty
                        // list.
                        return areaList.flatMap(o -> matcher.invoke(o)).toSingle();
                    }

                    @Override
                    public Object invoke(Object obj) {
                        return toRestrictedParkings((List) obj);
                    }
                }

                Function1 mapper = new RestrictedAreasMapper();
                // The outer Single ends with whatever the inner cache match produces, including
                // its error.
                return rxFlowableSubscribeOn.flatMap(o -> mapper.invoke(o));
            }
        }
        return null;
    }

    /**
     * Splits service areas the same way as the service mapper, but with two differences. It uses
     * the area id for both of the first two ParkingArea fields, and it returns the cached form of
     * every code with no public filter. The list is saved and the flag is signalled before it is
     * returned, so every id lookup through the service rewrites the cache.
     */
    private final List convertAreas(List list) {
        ArrayList arrayList = new ArrayList();
        for (GeographicArea geographicArea : (List<GeographicArea>) list) {
            if (geographicArea.getVisitorParking() != null) {
                VisitorParking visitorParking = geographicArea.getVisitorParking();
                Intrinsics.checkNotNull(visitorParking);
                if (visitorParking.getParkingCodes() != null) {
                    VisitorParking visitorParking2 = geographicArea.getVisitorParking();
                    Intrinsics.checkNotNull(visitorParking2);
                    List<ParkingCodes> parkingCodes = visitorParking2.getParkingCodes();
                    Intrinsics.checkNotNull(parkingCodes);
                    Double originalLongitude = geographicArea.getLongitude();
                    for (ParkingCodes parkingCodes2 : parkingCodes) {
                        geographicArea.setLongitude(originalLongitude);
                        VisitorParking visitorParking3 = geographicArea.getVisitorParking();
                        Intrinsics.checkNotNull(visitorParking3);
                        visitorParking3.setParkingCodes(kotlin.collections.CollectionsKt.listOf(parkingCodes2));
                        String strValueOf = String.valueOf(geographicArea.getId());
                        String strValueOf2 = String.valueOf(geographicArea.getId());
                        Double latitude = geographicArea.getLatitude();
                        double dLongitude = 0.0d;
                        double dLatitude = latitude != null ? latitude.doubleValue() : 0.0d;
                        Double longitude = geographicArea.getLongitude();
                        if (longitude != null) {
                            dLongitude = longitude;
                        }
                        LatLng position = new LatLng(dLatitude, dLongitude);
                        String name = geographicArea.getName();
                        VisitorParking visitorParking4 = geographicArea.getVisitorParking();
                        Intrinsics.checkNotNull(visitorParking4);
                        List<ParkingCodes> parkingCodes3 = visitorParking4.getParkingCodes();
                        Intrinsics.checkNotNull(parkingCodes3);
                        String strValueOf3 = String.valueOf(parkingCodes3.get(0).getId());
                        String area = geographicArea.getArea();
                        boolean hasVacancyData = geographicArea.getHasVacancyData();
                        // Stays false both when charging data is absent and when the lot count is
                        // zero or negative.
                        boolean z = false;
                        if (geographicArea.getElectricVehicleCharging() != null) {
                            ElectricVehicleCharging electricVehicleCharging = geographicArea.getElectricVehicleCharging();
                            Intrinsics.checkNotNull(electricVehicleCharging);
                            Integer numberOfLots = electricVehicleCharging.getNumberOfLots();
                            Intrinsics.checkNotNull(numberOfLots);
                            if (numberOfLots.intValue() > 0) {
                                z = true;
                            }
                        }
                        VisitorParking visitorParking5 = geographicArea.getVisitorParking();
                        List<ParkingCodes> parkingCodes4;
                        ParkingCodes firstParkingCodes;
                        Boolean restrictedValue;
                        boolean restricted;
                        if (visitorParking5 != null
                                && (parkingCodes4 = visitorParking5.getParkingCodes()) != null
                                && (firstParkingCodes = parkingCodes4.get(0)) != null
                                && (restrictedValue = firstParkingCodes.getRestricted()) != null) {
                            restricted = restrictedValue;
                        } else {
                            restricted = false;
                        }
                        // Built only for the restricted check below and then discarded; the
                        // returned items are the cached forms.
                        ParkingArea parkingArea = new ParkingArea(strValueOf, strValueOf2, position, name, strValueOf3, area, hasVacancyData, z, restricted);
                        if (parkingArea.isRestricted()) {
                            // Restricted parkings are moved slightly west on the map
                            Double longitude1 = geographicArea.getLongitude();
                            // As in the service mapper, the shift is applied once from the
                            // area's original longitude, and a null longitude is left as it is.
                            if (longitude1 != null) {
                                geographicArea.setLongitude(longitude1 - 5.0E-4f);
                            }
                        }
                        // Added after any shift, so restricted codes appear in the result and in
                        // the cache with the shifted longitude.
                        arrayList.add(app.parking5.ParkingArea.Companion.fromGeographicArea(geographicArea));
                    }
                }
            }
        }
        this.mParkingsCache.saveParkings(arrayList);
        FeatureFlags.Companion.getInstance().onParkingsCached();
        return arrayList;
    }

    /**
     * Resolves one parking as a geographic area. With the cache switch on, the first cached match
     * is converted directly. A cache reply that holds an empty list fails at first() instead of
     * completing empty.
     */
    public final Maybe getParkingById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (FeatureFlags.Companion.getInstance().useCache()) {
            Maybe cachedParking = this.mParkingsCache.findParkingById(id).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            Function1 mapper = FirstCachedAreaMapper.INSTANCE;
            return cachedParking.map(o -> mapper.invoke(o));
        }
        // With the switch off, the cache is still read first. When it completes empty, the service
        // is never called and the result is empty. Otherwise the cached list supplies the parking
        // id to look for in fresh service data.
        Maybe cachedParking = this.mParkingsCache.findParkingById(id).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class ServiceParkingLookup extends Lambda implements Function1 {
            ServiceParkingLookup() {
                super(1);
            }

            public final MaybeSource findInService(List parkings) {
                Intrinsics.checkNotNullParameter(parkings, "parkings");
                // The whole parking list is fetched and converted for a single lookup, and
                // convertAreas also rewrites the cache as it does so.
                Maybe observableSubscribeOn = ParkingQueries.getParkings(ParkingsRepository.this.mParkingService).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                Function1 finder = new CachedParkingFinder(parkings);
                return observableSubscribeOn.flatMap(o -> finder.invoke(o));
            }

            @Override
            public Object invoke(Object obj) {
                return findInService((List) obj);
            }
        }
        Function1 lookup = new ServiceParkingLookup();
        // The service result replaces the cached one. If no converted item matches, the finder
        // completes empty.
        return cachedParking.flatMap(o -> lookup.invoke(o));
    }

    public final Maybe getParkings() {
        // The flag is read on each call, so flipping it changes the source from the next call on.
        if (FeatureFlags.Companion.getInstance().useCache()) {
            return loadParkingsFromCache();
        }
        return loadParkingsFromService();
    }

    public final Single getRestrictedAreas() {
        Single restrictedAreas = loadRestrictedAreas();
        // Fails at once, before any subscription, when loadRestrictedAreas returned null.
        Intrinsics.checkNotNull(restrictedAreas);
        return restrictedAreas;
    }

    /**
     * A shared, stateless instance that converts cached entities back into map entries.
     */
    private static final class CachedParkingsMapper extends Lambda implements Function1 {
        static final CachedParkingsMapper INSTANCE = new CachedParkingsMapper();

        CachedParkingsMapper() {
            super(1);
        }

        public final List toParkingAreas(List parkings) {
            Intrinsics.checkNotNullParameter(parkings, "parkings");
            ArrayList itemsToAdd = new ArrayList();
            for (app.parking5.ParkingArea parking : (List<app.parking5.ParkingArea>) parkings) {
                String parkingId = String.valueOf(parking.getParkingId());
                String areaId = String.valueOf(parking.getId());
                Double latitude = parking.getLatitude();
                double posLon = 0.0;
                double posLat = latitude != null ? latitude.doubleValue() : 0.0;
                Double longitude = parking.getLongitude();
                if (longitude != null) {
                    posLon = longitude;
                }
                LatLng position = new LatLng(posLat, posLon);
                String name = parking.getName();
                String parkingCode = String.valueOf(parking.getParkingCode());
                String area = parking.getArea();
                boolean hasVacancyData = parking.getHasVacancyData();
                boolean hasElectricCharging;
                // Unlike the service path, a missing lot count here means no charging instead of a
                // failure.
                if (parking.getChargingLots() != null) {
                    Integer numberOfLots = parking.getChargingLots();
                    Intrinsics.checkNotNull(numberOfLots);
                    if (numberOfLots.intValue() > 0) {
                        hasElectricCharging = true;
                    } else {
                        hasElectricCharging = false;
                    }
                } else {
                    hasElectricCharging = false;
                }
                Boolean restrictedValue = parking.getRestricted();
                // A null restricted value counts as unrestricted.
                boolean restricted = restrictedValue != null ? restrictedValue.booleanValue() : false;
                ParkingArea parkingArea = new ParkingArea(parkingId, areaId, position, name, parkingCode, area, hasVacancyData, hasElectricCharging, restricted);
                // Restricted entries are dropped, as are those whose public flag is null or false.
                // For example, cached A (public, unrestricted), B (restricted) and C (public flag
                // null) yield only A.
                if (!parkingArea.isRestricted() && Intrinsics.areEqual(parking.getPublicFlag(), Boolean.TRUE)) {
                    itemsToAdd.add(parkingArea);
                }
            }
            return itemsToAdd;
        }

        @Override
        public Object invoke(Object obj) {
            return toParkingAreas((List) obj);
        }
    }

    /**
     * Takes the first entity from a cache reply. first() throws NoSuchElementException on an empty
     * list, and any further entities are ignored.
     */
    private static final class FirstCachedAreaMapper extends Lambda implements Function1 {
        static final FirstCachedAreaMapper INSTANCE = new FirstCachedAreaMapper();

        FirstCachedAreaMapper() {
            super(1);
        }

        public final GeographicArea toGeographicArea(List parkings) {
            Intrinsics.checkNotNullParameter(parkings, "parkings");
            return ((app.parking5.ParkingArea) kotlin.collections.CollectionsKt.first(parkings)).toGeographicArea();
        }

        @Override
        public Object invoke(Object obj) {
            return toGeographicArea((List) obj);
        }
    }

    /**
     * An inner class rather than a static one because it calls the repository's convertAreas. The
     * cached reply it holds gives, through its first entity, the parking id to search for.
     */
    private final class CachedParkingFinder extends Lambda implements Function1 {
        private final List cachedParkings;

        CachedParkingFinder(List cachedParkings) {
            super(1);
            this.cachedParkings = cachedParkings;
        }

        public final MaybeSource find(List result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // Converting here saves the whole converted service list to the cache before the match
            // is made.
            Iterable convertedAreaList = convertAreas(result);
            app.parking5.ParkingArea parkingUiItem = null;
            for (Object item : convertedAreaList) {
                // Compares parking ids with equals and takes the first match in service order. The
                // cached list's first entry is read on every pass, so an empty cached list fails
                // as soon as the converted list has any item.
                if (Intrinsics.areEqual(((app.parking5.ParkingArea) item).getParkingId(), ((app.parking5.ParkingArea) kotlin.collections.CollectionsKt.first(cachedParkings)).getParkingId())) {
                    parkingUiItem = (app.parking5.ParkingArea) item;
                    break;
                }
            }
            // When nothing matches, the lookup completes empty instead of an error being raised.
            return parkingUiItem != null ? Maybe.just(parkingUiItem.toGeographicArea()) : Maybe.empty();
        }

        @Override
        public Object invoke(Object obj) {
            return find((List) obj);
        }
    }

    /**
     * Builds restricted map entries by pairing each restricted area with a cached parking that has
     * the same parking code.
     */
    private static final class RestrictedParkingsMatcher extends Lambda implements Function1 {
        private final List restrictedAreas;

        RestrictedParkingsMatcher(List restrictedAreas) {
            super(1);
            this.restrictedAreas = restrictedAreas;
        }

        public final MaybeSource match(List cachedItems) {
            Intrinsics.checkNotNullParameter(cachedItems, "cachedItems");
            ArrayList arrayList = new ArrayList();
            List restrictedAreaList = restrictedAreas;
            // A null restricted list, or a null entry within it, produces no entries instead of
            // failing.
            if (restrictedAreaList != null) {
                for (RestrictedArea restrictedArea : (List<RestrictedArea>) restrictedAreaList) {
                    if (restrictedArea != null) {
                        app.parking5.ParkingArea item = null;
                        for (Object cachedItem : cachedItems) {
                            // Only the first cached entity with an equal code is used. Each
                            // restricted area therefore yields at most one entry, but two
                            // restricted areas with the same code yield two entries.
                            if (Intrinsics.areEqual(((app.parking5.ParkingArea) cachedItem).getParkingCode(), restrictedArea.getParkingCode())) {
                                item = (app.parking5.ParkingArea) cachedItem;
                                break;
                            }
                        }
                        // A restricted area with no cached counterpart is dropped without any
                        // error.
                        if (item != null) {
                            GeographicArea geoArea = item.toGeographicArea();
                            VisitorParking visitorParking = geoArea.getVisitorParking();
                            Intrinsics.checkNotNull(visitorParking);
                            List<ParkingCodes> parkingList = visitorParking.getParkingCodes();
                            Intrinsics.checkNotNull(parkingList);
                            // Used as it is, whereas the other ids here are passed through
                            // String.valueOf.
                            String stringParkingCode = parkingList.get(0).getParkingId();
                            String stringGeoAreaId = String.valueOf(geoArea.getId());
                            Double latitude = geoArea.getLatitude();
                            double posLon = 0.0d;
                            double posLat = latitude != null ? latitude.doubleValue() : 0.0d;
                            Double longitude = geoArea.getLongitude();
                            if (longitude != null) {
                                posLon = longitude;
                            }
                            LatLng position = new LatLng(posLat, posLon);
                            String geoAreaName = geoArea.getName();

                            VisitorParking visitorPark = geoArea.getVisitorParking();
                            Intrinsics.checkNotNull(visitorPark);
                            List<ParkingCodes> visitorParkingList = visitorPark.getParkingCodes();
                            Intrinsics.checkNotNull(visitorParkingList);

                            String visitorParkingId = String.valueOf(visitorParkingList.get(0).getId());
                            String description = geoArea.getArea();
                            boolean validStatus = geoArea.getHasVacancyData();
                            boolean isElectricCharging = false;
                            if (geoArea.getElectricVehicleCharging() != null) {
                                ElectricVehicleCharging electricItem = geoArea.getElectricVehicleCharging();
                                Intrinsics.checkNotNull(electricItem);
                                Integer numberOfLots = electricItem.getNumberOfLots();
                                Intrinsics.checkNotNull(numberOfLots);
                                if (numberOfLots.intValue() > 0) {
                                    isElectricCharging = true;
                                }
                            }

                            // The restricted flag is set to true here regardless of what the
                            // cached code holds, and the status text is added after construction.
                            ParkingArea parkingArea = new ParkingArea(stringParkingCode, stringGeoAreaId, position, geoAreaName, visitorParkingId, description, validStatus, isElectricCharging, true);
                            parkingArea.setStatus("Restricted");
                            arrayList.add(parkingArea);
                        }
                    }
                }
            }
            // Always emits a list, which may be empty, so this Maybe never completes empty, and
            // the caller's toSingle succeeds whenever the cache read itself emitted.
            return Maybe.just(arrayList);
        }

        @Override
        public Object invoke(Object obj) {
            return match((List) obj);
        }
    }
}
