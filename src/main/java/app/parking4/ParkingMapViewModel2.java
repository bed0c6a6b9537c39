/*
 * Drives the parking map screen: loads parking areas and restricted areas through the repository,
 * works out which visible areas still need restriction data, and turns location updater callbacks
 * into an Rx stream. The list loaded by loadParkings is cached in a field and is what
 * filterInBounds searches, so loadParkings has to succeed before bound queries return anything.
 * Loading and error flags reach data binding through a PropertyChangeRegistry, while count and pin
 * visibility use observable fields. A Realm instance is opened on construction and closed in
 * onCleared.
 */
package app.parking4;

import android.app.Application;
import android.location.Location;
import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.res.BR;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.geo.NearestAreaFinder;
import app.geo.SelectionResult;
import app.location.LocationUpdater;
import cd.ParkingQueries;
import app.parking2.ParkingArea;
import app.parking2.ParkingMarkerRenderer;
import app.parking2.ParkingsRepository;
import app.util2.FeatureFlags;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

import parking.permit.PermitRepository;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;

public class ParkingMapViewModel2 extends ViewModel implements Observable {
    private boolean loading = false;
    private boolean error = false;
    private boolean locationEnabled = true;

    /**
     * Listeners added by data binding; notifyChange sends property changes to them.
     */
    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
    public ObservableInt count = new ObservableInt(0);

    public ObservableBoolean countVisible = new ObservableBoolean(false);

    public ObservableBoolean showPins = new ObservableBoolean(false);

    private final NearestAreaFinder geoService;
    private final ParkingApi api;
    private final ParkingApi2 settings;
    private final LocationUpdater locationProvider;
    private final Application app;
    private final PermitRepository restrictions;
    private final ParkingsRepository parkingService;
    private final Realm realm;

    /**
     * Cached results of the two loads; null until the first success, after which later calls may
     * reuse them.
     */
    private List parkings;
    private List restrictedParkings;

    public ParkingMapViewModel2(Application app, ParkingsRepository parkingService,
                                NearestAreaFinder geoService,
                                ParkingApi api,
                                LocationUpdater locationProvider,
                                PermitRepository restrictions,
                                ParkingApi2 settings) {
        this.app = app;
        this.parkingService = parkingService;
        this.geoService = geoService;
        this.api = api;
        this.locationProvider = locationProvider;
        this.settings = settings;
        this.restrictions = restrictions;
        // The Realm belongs to this view model and is released in onCleared, so it stays open for
        // the view model's whole life.
        this.realm = Realm.getDefaultInstance();
    }

    /**
     * Runs when a fresh load is subscribed: shows loading and clears any earlier error.
     */
    private void onLoadStarted(io.reactivex.disposables.Disposable d) {
        setLoading(true);
        setError(false);
    }

    private void onParkingsLoaded(List list) {
        parkings = list;
        setLoading(false);
    }

    /**
     * Ends loading and raises the error flag; String.valueOf turns a null message into the text
     * null for the log.
     */
    private void onParkingsError(Throwable t) {
        setLoading(false);
        setError(true);
        Log.e("getParkings", String.valueOf(t.getMessage()));
    }

    private static void onLoadDisposed(io.reactivex.disposables.Disposable d) {
    }

    private void onRestrictedLoaded(List list) {
        restrictedParkings = list;
    }

    private static void onRestrictedError(Throwable e){
        Log.e("getRestrictedParkings", String.valueOf(e.getMessage()));
    }

    public boolean isError() {
        return error;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    /**
     * The cached list is reused only when parkings loaded earlier and the cache feature flag is
     * on. Otherwise the repository is asked again, fetching on the IO scheduler while flags and
     * cache update on the main thread.
     */
    public Maybe loadParkings() {
        if (parkings != null && FeatureFlags.Companion.getInstance().useCache()) {
            return Maybe.just(parkings);
        } else {
            return parkingService.getParkings()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> onLoadStarted((io.reactivex.disposables.Disposable) d))
                    .doOnSuccess(list -> onParkingsLoaded((List) list))
                    .doOnError(t -> onParkingsError((Throwable) t));
        }
    }

    public Single loadRestrictedParkings() {
        // A cached restricted list is returned at once; it is filled only by a successful load and
        // never cleared here.
        if (restrictedParkings != null) {
            return Single.just(restrictedParkings);
        }

        return parkingService.getRestrictedAreas()
            .doOnSubscribe(d -> onLoadDisposed((io.reactivex.disposables.Disposable) d))
            .doOnSuccess(list -> onRestrictedLoaded((List) list))
            .doOnError(e -> onRestrictedError((Throwable) e))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    void notifyChange(int propertyId) {
        callbacks.notifyCallbacks(this, propertyId, null);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Each setter stores the value, then notifies listeners under its generated binding id so the
     * bound view re-reads the getter.
     */
    public void setLoading(boolean isLoading) {
        loading = isLoading;
        notifyChange(BR.loading);
    }

    public void setError(boolean hasError) {
        error = hasError;
        notifyChange(BR.error);
    }

    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
        notifyChange(BR.locationEnabled);
    }

    public void updatePinMode(int zoom) {
        // Pins show from a zoom value of 500 upward: 499 hides them, 500 shows them.
        this.showPins.set(zoom >= 500);
    }

    public void setCount(int n) {
        this.count.set(n);
        // The counter is shown only for counts of 5 or more; 4 updates the number but keeps it
        // hidden.
        this.countVisible.set(n >= 5);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        callbacks.add(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        callbacks.remove(onPropertyChangedCallback);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        realm.close();
    }

    // Ids of visible areas minus those already shown, then their restrictions
    public Single loadParkingsInBounds(LatLngBounds bounds, Collection markers, ParkingMarkerRenderer renderer) {
        // Step one: ids of areas inside the bounds that have vacancy data, taken from the cached
        // parking list.
        Single inBox = filterInBounds(bounds)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation());

        // Step two: ids of areas already behind the given markers; both steps run on the
        // computation scheduler.
        Single trimmer = loadDetails(markers, renderer)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation());

        // Waits for both lists, then drops the shown ids from the visible ones; visible [3, 5, 7]
        // and shown [5] leave [3, 7] to fetch.
        Single zipper = Single.zip(inBox, trimmer, (inside, existing) -> subtractLists((List) inside, (List) existing))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // The restriction lookup result is held back 2 seconds before delivery on the main thread.
        return zipper
                .flatMap(list -> loadRestrictions((List) list))
                .delay(2L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static List subtractLists(List a, List b) {
        // removeAll edits a in place and a itself is returned, with every element equal to one in
        // b dropped.
        a.removeAll(b);
        return a;
    }

    private Single loadRestrictions(List unrestricted) {
        // An empty id list short-circuits to an empty map, so no request is made.
        if (unrestricted.size() == 0) {
            return Single.just(new HashMap());
        }

        return fetchRestrictionsByIds((Integer[]) unrestricted.toArray(new Integer[unrestricted.size()]));
    }

    public Single searchParking(String query) {
        // toSingle turns an empty Maybe into a NoSuchElementException error, so an unknown id
        // reaches the subscriber as a failure.
        return parkingService.getParkingById(query).toSingle();
    }

    public Maybe loadNearbyParkings(Location location) {
        LatLng origin = new LatLng(location.getLatitude(), location.getLongitude());

        // An empty result is filtered out, so the Maybe completes without a value instead of
        // producing bounds.
        return ParkingQueries.getNearbyParkings(api, origin, 5)
                .filter(list -> ((List) list).size() > 0)
                .map(list -> boundsFor(location, (List) list));
    }

    private static LatLngBounds boundsFor(Location location, List list) {
        // Includes every area and the user's own position, so the bounds contain both;
        // loadNearbyParkings drops empty lists first, so it never gets the null branch.
        if (list.size() > 0) {
            LatLngBounds.Builder builder = LatLngBounds.builder();

            for (Object o : list) {
                GeographicArea area = (GeographicArea) o;
                builder.include(new LatLng(area.getLatitude(), area.getLongitude()));
            }

            LatLng me = new LatLng(location.getLatitude(), location.getLongitude());
            builder.include(me);
            return builder.build();
        }

        return null;
    }

    public io.reactivex.Observable observeLocation() {
        // Each subscription starts its own location updates through LocationSubscription.
        return io.reactivex.Observable.create(new LocationSubscription(locationProvider));
    }

    public Single filterInBounds(LatLngBounds bounds) {
        // Before loadParkings has succeeded there is nothing to search, so the result is an empty
        // list.
        if (parkings == null) {
            return Single.just(Collections.<Integer>emptyList());
        } else {
            // Keeps areas inside the bounds that have vacancy data, converts their ids to integers
            // and drops duplicate ids.
            return Flowable
                    .fromIterable(parkings)
                    .filter(area -> isInside(bounds, (ParkingArea) area))
                    .map(area -> parseId((ParkingArea) area))
                    .distinct()
                    .toList();
        }
    }

    public Single loadDetails(Collection markers, ParkingMarkerRenderer renderer) {
        // Collects the items of every marker's cluster, then keeps ids of those with vacancy data,
        // the same filter filterInBounds uses, so the two lists are comparable.
        return Single.just(markers)
                .map(list -> flattenDetails(renderer, list))
                .map(list -> extractFilteredIds((Collection) list));
    }

    private static List flattenDetails(ParkingMarkerRenderer renderer, Collection markers) {
        List list = new ArrayList();

        for (Object m : markers) {
            // Every element of markers must be a Marker, or the cast throws ClassCastException.
            com.google.android.gms.maps.model.Marker marker = (com.google.android.gms.maps.model.Marker) m;
            // A marker stands for a cluster and all its items are added, so one marker can
            // contribute many areas.
            Collection details = renderer.getCluster(marker).getItems();
            list.addAll(details);
        }

        return list;
    }

    private Single fetchRestrictionsByIds(Integer[] ids) {
        return ParkingQueries.getParkingsByIds(app, api, ids);
    }

    private SelectionResult fetchNearestParking(Location location, List list) {
        return this.geoService.findNearest(location, list);
    }

    public Maybe loadSpaces(Location location) {
        // Fetches all parkings, then moves to the computation scheduler for the nearest-area
        // search and back to the main thread for the result.
        Maybe remote = ParkingQueries.getAllParkings(api)
                .observeOn(io.reactivex.schedulers.Schedulers.computation());

        return remote
                .map(list -> fetchNearestParking(location, (List) list))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static Integer parseId(ParkingArea area) {
        // Area ids must be numeric strings; anything else throws NumberFormatException and fails
        // the stream.
        return Integer.parseInt(area.getAreaId());
    }

    private static boolean isInside(LatLngBounds bounds, ParkingArea area) {
        return bounds.contains(area.getPosition()) && area.hasVacancyData();
    }

    private static List extractFilteredIds(Collection areas) {
        List ids = new ArrayList();

        for (Object item : areas) {
            ParkingArea area = (ParkingArea) item;

            if (area.hasVacancyData()) {
                int id = Integer.parseInt(area.getAreaId());
                ids.add(id);
            }
        }

        return ids;
    }

    /**
     * Bridges LocationUpdater callbacks to an Rx emitter: start maps to WAITING_FOR_FIX, each fix
     * to LOCATION and failure to TURNED_OFF. The stream never completes on its own; it ends when
     * the subscriber disposes.
     */
    public static class LocationSubscription implements ObservableOnSubscribe {
        private final LocationUpdater provider;

        public LocationSubscription(LocationUpdater provider) {
            this.provider = provider;
        }

        @Override
        public void subscribe(ObservableEmitter e) {
            LocationUpdater.LocationListener listener = new LocationUpdater.LocationListener() {
                @Override
                public void onLocation(Location location) {
                    // Checks disposal before emitting so callbacks arriving after the subscriber
                    // left are dropped; the other two callbacks do the same.
                    if (!e.isDisposed()) {
                        e.onNext(new ParkingMapViewModel2.LocationUpdate(ParkingMapViewModel2.LocationUpdate.UpdateType.LOCATION, location));
                    }
                }

                @Override
                public void onStart() {
                    if (!e.isDisposed()) {
                        e.onNext(new ParkingMapViewModel2.LocationUpdate(ParkingMapViewModel2.LocationUpdate.UpdateType.WAITING_FOR_FIX,
                                null));
                    }
                }

                @Override
                public void onFailure() {
                    if (!e.isDisposed()) {
                        e.onNext(new ParkingMapViewModel2.LocationUpdate(ParkingMapViewModel2.LocationUpdate.UpdateType.TURNED_OFF, null));
                    }
                }
            };

            // Stops location updates once the subscriber goes away
            io.reactivex.disposables.Disposable d = new io.reactivex.disposables.Disposable() {
                boolean disposed = false;

                @Override
                public boolean isDisposed() {
                    return disposed;
                }

                @Override
                public void dispose() {
                    // The flag makes stop run at most once even if dispose is called repeatedly.
                    if (!isDisposed()) {
                        provider.stop();
                        this.disposed = true;
                    }
                }
            };
            // The disposable is registered before start, so a dispose arriving during or after
            // start still stops the provider.
            e.setDisposable(d);
            provider.start(listener);
        }
    }

    /**
     * One emission of the location stream; location is null for WAITING_FOR_FIX and TURNED_OFF.
     */
    public static class LocationUpdate {
        final ParkingMapViewModel2.LocationUpdate.UpdateType type;
        private final Location location;

        public LocationUpdate(ParkingMapViewModel2.LocationUpdate.UpdateType type, Location location) {
            this.type = type;
            this.location = location;
        }

        public Location getLocation() {
            return this.location;
        }

        public ParkingMapViewModel2.LocationUpdate.UpdateType getType() {
            return this.type;
        }

        public enum UpdateType {
            WAITING_FOR_FIX,
            LOCATION,
            TURNED_OFF;
        }
    }
}
