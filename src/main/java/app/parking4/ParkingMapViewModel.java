/*
 * Drives a parking map screen: it loads visitor parking areas once and caches them, turns a
 * LocationUpdater into an Rx stream of location events, and combines visible bounds, map clusters
 * and remote queries to fetch vacancy data for areas on screen. Loading, error and first-load
 * flags are plain fields published through a PropertyChangeRegistry with BR ids, so bound views
 * redraw when getParkings starts, succeeds or fails. The cached list is shared state:
 * parkingsWithin, and so loadParkingsAround, see no areas until getParkings has completed once. A
 * default Realm instance is opened with the view model and closed in onCleared.
 */
package app.parking4;

import android.app.Application;
import android.location.Location;
import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.res.BR;
import cd.ParkingQueries;
import app.api.ParkingApi;
import app.location.LocationUpdater;
import app.parking2.ParkingArea;
import app.parking2.ParkingAreaRepository;
import app.parking2.ParkingMarkerRenderer;
import app.geo.NearestAreaFinder;
import app.geo.SelectionResult;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

/**
 * Implements Observable by hand with a PropertyChangeRegistry, since it already extends ViewModel
 * and cannot also extend BaseObservable.
 */
public class ParkingMapViewModel extends ViewModel implements Observable {

    private final Application application;

    private final ParkingAreaRepository repository;

    private final NearestAreaFinder nearestAreaFinder;

    private final ParkingApi parkingApi;

    private final LocationUpdater locationUpdater;

    /**
     * Null until the first successful load; getParkings then returns this list directly instead of
     * querying the repository again.
     */
    private List parkings;

    /**
     * Opened when the view model is created and closed only in onCleared, so it lives exactly as
     * long as the view model.
     */
    private final Realm realm = Realm.getDefaultInstance();

    private boolean loading = false;

    /**
     * Starts true and changes only through setFirstLoad; nothing in this class clears it by
     * itself.
     */
    private boolean firstLoad = true;

    private boolean error = false;

    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    public static class LocationEvent {

        private final Location location;

        final Type2 type;

        /**
         * WAITING_FOR_FIX and TURNED_OFF events carry a null location; only LOCATION events have
         * one.
         */
        public enum Type2 {
            WAITING_FOR_FIX,
            LOCATION,
            TURNED_OFF
        }

        public LocationEvent(Type2 type, Location location) {
            this.type = type;
            this.location = location;
        }

        public Location getLocation() {
            return this.location;
        }

        public Type2 getType() {
            return this.type;
        }
    }

    /**
     * Bridges the callback-based LocationUpdater to an Rx emitter: updates start on subscribe, and
     * disposing the subscription stops them.
     */
    public static class LocationSource implements ObservableOnSubscribe {

        private final LocationUpdater locationUpdater;

        public LocationSource(LocationUpdater locationUpdater) {
            this.locationUpdater = locationUpdater;
        }

        static LocationUpdater locationUpdaterOf(LocationSource locationSource) {
            return locationSource.locationUpdater;
        }

        @Override
        public void subscribe(final ObservableEmitter emitter) {
            // Each callback checks isDisposed first, so no event reaches a subscriber that has
            // already disposed.
            LocationUpdater.LocationListener locationListener = new LocationUpdater.LocationListener() {
                @Override
                public void onFailure() {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new LocationEvent(LocationEvent.Type2.TURNED_OFF, null));
                    }
                }

                @Override
                public void onLocation(Location location) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new LocationEvent(LocationEvent.Type2.LOCATION, location));
                    }
                }

                @Override
                public void onStart() {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new LocationEvent(LocationEvent.Type2.WAITING_FOR_FIX, null));
                    }
                }
            };
            // The disposed flag makes dispose idempotent, so stop is called on the updater at most
            // once per subscription.
            emitter.setDisposable(new Disposable() {

                boolean disposed = false;

                @Override
                public boolean isDisposed() {
                    return this.disposed;
                }

                @Override
                public void dispose() {
                    if (!isDisposed()) {
                        LocationSource.locationUpdaterOf(LocationSource.this).stop();
                        this.disposed = true;
                    }
                }
            });
            // Started only after the disposable is registered, so a dispose arriving during or
            // right after start still stops the updater.
            this.locationUpdater.start(locationListener);
        }
    }

    public ParkingMapViewModel(Application application, ParkingAreaRepository repository, NearestAreaFinder nearestAreaFinder, ParkingApi parkingApi, LocationUpdater locationUpdater) {
        this.application = application;
        this.repository = repository;
        this.nearestAreaFinder = nearestAreaFinder;
        this.parkingApi = parkingApi;
        this.locationUpdater = locationUpdater;
    }

    /**
     * Keeps only areas with vacancy data and parses their string ids as integers; a non-numeric id
     * throws NumberFormatException and fails the surrounding stream.
     */
    private static List allAreaNumbers(Collection parkings) {
        List list = new ArrayList<>();
        for (ParkingArea parkingArea : (Collection<ParkingArea>) parkings) {
            if (parkingArea.hasVacancyData()) {
                list.add(Integer.valueOf(Integer.parseInt(parkingArea.getAreaId())));
            }
        }
        return list;
    }

    private SelectionResult calculateDistances(Location location, List parks) {
        return this.nearestAreaFinder.findNearest(location, parks);
    }

    /**
     * Expands each clustered marker into its items through the renderer, so one marker standing
     * for three areas adds three entries to the flat list.
     */
    private static List fetchParkings(ParkingMarkerRenderer parkingRenderer, Collection clusteredParkings) {
        List list = new ArrayList<>();
        for (com.google.android.gms.maps.model.Marker cluster : (Collection<com.google.android.gms.maps.model.Marker>) clusteredParkings) {
            list.addAll(parkingRenderer.getCluster(cluster).getItems());
        }
        return list;
    }

    /**
     * For two areas and a location, the builder takes all three points and returns the smallest
     * box containing them. Null areas are skipped, so a non-empty list of only nulls still yields
     * a box around the location alone; an empty list returns null.
     */
    private static LatLngBounds computeBounds(Location location, List areas) {
        if (areas.size() > 0) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (GeographicArea geographicArea : (List<GeographicArea>) areas) {
                if (geographicArea != null) {
                    builder.include(new LatLng(geographicArea.getLatitude(), geographicArea.getLongitude()));
                }
            }
            builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            return builder.build();
        }
        return null;
    }

    /**
     * An area counts only if its position lies inside the bounds and it has vacancy data, matching
     * the filter used in allAreaNumbers.
     */
    private static boolean isInBounds(LatLngBounds bounds, ParkingArea area) {
        return bounds.contains(area.getPosition()) && area.hasVacancyData();
    }

    /**
     * Clears loading before raising the error so a view never shows both states together.
     */
    private void onLoadFailed(Throwable error) {
        setLoading(false);
        setError(true);
        Log.e("getParkings", String.valueOf(error.getMessage()));
    }

    /**
     * Runs on subscribe, so a retry clears an earlier error flag as it starts.
     */
    private void onLoadStarted(Disposable disposable) {
        setLoading(true);
        setError(false);
    }

    /**
     * Caching here means later getParkings calls complete at once with this same list.
     */
    private void onParkingsLoaded(List parkings) {
        this.parkings = parkings;
        setLoading(false);
    }

    private static Integer parseParkingId(ParkingArea parking) {
        return Integer.parseInt(parking.getAreaId());
    }

    private Single queryParkings(Integer[] parkingIds) {
        return ParkingQueries.getParkingsByIds(this.application, this.parkingApi, parkingIds);
    }

    /**
     * An empty id list yields an empty map without calling the API.
     */
    private Single loadParkingsOrEmpty(List parkingIds) {
        return parkingIds.size() == 0 ? Single.just(new HashMap<>()) : queryParkings((Integer[]) parkingIds.toArray(new Integer[parkingIds.size()]));
    }

    public io.reactivex.Observable<LocationEvent> createLocationObservable() {
        return io.reactivex.Observable.create(new LocationSource(this.locationUpdater));
    }

    /**
     * The filter drops empty results, so the Maybe completes empty instead of passing an empty
     * list to computeBounds, which would return null.
     */
    public Maybe<LatLngBounds> findNearby(Location location) {
        return ParkingQueries.getNearbyParkings(this.parkingApi, new LatLng(location.getLatitude(), location.getLongitude()), 5)
                .filter(areas -> ((List) areas).size() > 0)
                .map(areas -> computeBounds(location, (List) areas));
    }

    /**
     * Returns the cached list if present; otherwise it queries the repository and caches the
     * result on success.
     */
    public Maybe<List<ParkingArea>> getParkings() {
        List parkings = this.parkings;
        if (parkings != null) {
            return Maybe.just(parkings);
        }
        // The doOn callbacks sit above subscribeOn, so they run on the io scheduler; only the
        // downstream result is delivered on the main thread.
        return this.repository.getVisitorAreas()
                .doOnSubscribe(disposable -> onLoadStarted((Disposable) disposable))
                .doOnSuccess(loaded -> onParkingsLoaded((List) loaded))
                .doOnError(throwable -> onLoadFailed((Throwable) throwable))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.callbacks.remove(callback);
    }

    public boolean isFirstLoadNow() {
        return this.firstLoad;
    }

    public boolean isLoadingNow() {
        return this.loading;
    }

    public boolean hasErrorNow() {
        return this.error;
    }

    /**
     * The payload is always null, so callbacks learn which property changed but must read its new
     * value through the getter.
     */
    void notifyChange(int propertyId) {
        this.callbacks.notifyCallbacks(this, propertyId, null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.realm.close();
    }

    /**
     * Returns the numeric ids of cached areas inside the bounds that have vacancy data, for
     * example areas 7 and 12 inside and area 9 outside give [7, 12]; before the first load it
     * returns an empty list.
     */
    public Single parkingsWithin(LatLngBounds bounds) {
        List list = this.parkings;
        if (list == null) {
            return Single.just(Collections.emptyList());
        }
        return Flowable.fromIterable(list).filter(area -> isInBounds(bounds, (ParkingArea) area))
                .map(area -> parseParkingId((ParkingArea) area)).toList();
    }

    public Maybe<GeographicArea> searchAddress(String term) {
        return this.repository.findArea(term);
    }

    /**
     * Each setter fires the BR id that matches its getter name (hasErrorNow to errorNow,
     * isFirstLoadNow to firstLoadNow, isLoadingNow to loadingNow), so those getters must keep
     * their names.
     */
    public void setError(boolean error) {
        this.error = error;
        notifyChange(BR.errorNow);
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
        notifyChange(BR.firstLoadNow);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyChange(BR.loadingNow);
    }

    /**
     * Combines the ids of visible areas with the ids already inside map clusters, removes the
     * clustered ones and queries vacancy for the rest. Example: visible [1, 2, 3] and clustered
     * [2] give [1, 3], which are queried; if nothing remains, an empty map is emitted. The result
     * is delayed by two seconds before it reaches the main thread.
     */
    public Single<HashMap<Integer, se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy>> loadParkingsAround(LatLngBounds bounds, Collection clusteredParkings, ParkingMarkerRenderer parkingRenderer) {
        return Single.zip(parkingsWithin(bounds).subscribeOn(Schedulers.computation()), loadParkingsForIds(clusteredParkings, parkingRenderer).subscribeOn(Schedulers.computation()), new io.reactivex.functions.BiFunction() {
            @Override
            public Object apply(Object left, Object right) {
                return subtract((List) left, (List) right);
            }

            // Mutates left in place; left is the fresh list built by toList in parkingsWithin, or
            // the shared empty list when nothing is cached, in which case removeAll finds nothing
            // to remove.
            public List subtract(List left, List right) {
                left.removeAll(right);
                return left;
            }
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(ids -> loadParkingsOrEmpty((List) ids)).delay(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Turns clustered markers into the numeric ids of their areas that have vacancy data, using
     * fetchParkings then allAreaNumbers.
     */
    public Single loadParkingsForIds(Collection parkings, ParkingMarkerRenderer parkingRenderer) {
        return Single.just(parkings).map(clusters -> fetchParkings(parkingRenderer, clusters))
                .map(areas -> allAreaNumbers((Collection) areas));
    }

    /**
     * Distance work runs on the computation scheduler and the nearest-area result is delivered on
     * the main thread.
     */
    public Maybe<SelectionResult> observeNearby(Location location) {
        return ParkingQueries.getAllParkings(this.parkingApi).observeOn(Schedulers.computation())
                .map(areas -> calculateDistances(location, (List) areas)).observeOn(AndroidSchedulers.mainThread());
    }
}
