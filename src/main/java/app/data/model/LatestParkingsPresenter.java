/*
 * Pages a list of used parkings for the Android paging library. Each page request fetches
 * used-parking records from the remote source, matches their parking ids against areas read from
 * the local store, and turns the matches into ParkingItem rows. Work runs on the io scheduler and
 * results are delivered on the main thread. Two BehaviorSubjects report loading, success and
 * failure to observers, and a failed load leaves a retry in pendingTask that cancelPending
 * subscribes. Every subscription goes into the CompositeDisposable passed in, which the owner
 * shares across presenters.
 */
package app.data.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.LatestParkingsResponse;
import se.obtelix.pbolaget.android.service.models.UsedParking;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;

import androidx.paging.PageKeyedDataSource;
import io.reactivex.subjects.BehaviorSubject;

import app.api.ParkingApi;
import app.history.ParkingRemoteSource;
import app.parking4.ParkingItem;
import app.parking5.ParkingRepository;

/**
 * Keys are integer offsets into the remote list: the first page starts at 0, and each following
 * page starts at the previous key plus the requested size.
 */
public class LatestParkingsPresenter extends PageKeyedDataSource<Integer, ParkingItem> {

    private final ParkingRemoteSource repository;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Replays the latest load status to new subscribers and is fed on every page request, first or
     * later.
     */
    public final BehaviorSubject loadState;
    /**
     * Gets loading and success only from the first-page load, but gets failures from every load.
     */
    public final BehaviorSubject refreshState;
    private final ParkingApi apiService;
    private final ParkingRepository localStore;
    private final Context context;
    /**
     * Holds only the retry for the most recent failure: a newer failure replaces it, and
     * cancelPending clears it.
     */
    private io.reactivex.Completable pendingTask;

    public LatestParkingsPresenter(Context context, ParkingRemoteSource repo, io.reactivex.disposables.CompositeDisposable disposables,  ParkingApi api, ParkingRepository store) {
        this.repository = repo;
        this.disposables = disposables;
        this.loadState = BehaviorSubject.create();
        this.refreshState = BehaviorSubject.create();
        this.apiService = api;
        this.localStore = store;
        this.context = context;
    }

    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Integer, ParkingItem> callback) {
        loadState.onNext(LoadState.loading);
        // The remote response becomes rows through a second asynchronous step, so a failure in
        // either the remote call or the local lookup reaches onFetchError.
        disposables.add(repository.fetchLatestParkings(params.key, params.requestedLoadSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap((data) -> mapResponseToParkings((LatestParkingsResponse) data))
                .subscribe((items) -> onLatestLoaded(callback, params, (List) items),
                        (error) -> onFetchError(params, callback, (Throwable) error))
        );
    }

    private void onLatestLoaded(LoadCallback<Integer, ParkingItem> callback, LoadParams<Integer> params, List items) {
        // The next key is the current key plus the requested size whatever the number of matched
        // rows, so key 20 with size 10 gives 30; fewer rows come back when some ids have no local
        // area.
        callback.onResult(items, params.key + params.requestedLoadSize);
        loadState.onNext(LoadState.success);
    }

    private void onFetchError(final LoadParams<Integer> params, final LoadCallback<Integer, ParkingItem> callback, Throwable error) {
        // The callback is not called on failure, so the paging library waits; the stored action
        // reruns loadAfter with the same key and callback once cancelPending subscribes it.
        pendingTask = io.reactivex.Completable.fromAction(() -> {
            retryFetch(params, callback);
        });
        loadState.onNext(LoadState.failed(error));
        // A successful later page leaves refreshState alone, but a failed one updates it here too.
        refreshState.onNext(LoadState.failed(error));
    }

    private void retryFetch(LoadParams<Integer> params, LoadCallback<Integer, ParkingItem> callback) {
        loadAfter(params, callback);
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, ParkingItem> callback) {
        loadState.onNext(LoadState.loading);
        refreshState.onNext(LoadState.loading);

        // The first page always starts at offset 0, whatever initial key was requested.
        disposables.add(repository.fetchLatestParkings(0, params.requestedLoadSize)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap((data) -> toParkingList((LatestParkingsResponse) data))
            .subscribe((items) -> onSearchLoaded(callback, params, (List) items),
                (error) -> onSearchError(params, callback, (Throwable) error))
        );
    }

    private void onSearchLoaded(LoadInitialCallback<Integer, ParkingItem> callback, LoadInitialParams<Integer> params, List items) {
        // The previous key is 0 and the next key is requestedLoadSize, so with a size of 30 the
        // first loadAfter asks for offset 30; loadBefore does nothing, so the previous key is
        // never used.
        callback.onResult(items, 0, params.requestedLoadSize);
        loadState.onNext(LoadState.success);
        refreshState.onNext(LoadState.success);
    }

    private void onSearchError(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, ParkingItem> callback, Throwable error) {
        // Uses the same retry scheme as onFetchError, except that the stored action reruns
        // loadInitial.
        pendingTask = io.reactivex.Completable.fromAction(() -> {
            retrySearch(params, callback);
        });
        loadState.onNext(LoadState.failed(error));
        refreshState.onNext(LoadState.failed(error));
    }

    private void retrySearch(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, ParkingItem> callback) {
        loadInitial(params, callback);
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, ParkingItem> callback) {

    }

    /**
     * Invalidating makes the paging library drop this source and ask its factory for a fresh one,
     * which loads again from offset 0.
     */
    public void reload() {
        invalidate();
    }

    /**
     * Hands the last stored retry, with no-op handlers, to disposables. With no stored retry it
     * does nothing. pendingTask is cleared once handed over.
     */
    public void cancelPending() {
        // Reading and clearing the field before subscribing means a retry that fails again can
        // store a new task without this call wiping it.
        io.reactivex.Completable cancelTask = pendingTask;
        pendingTask = null;

        if (cancelTask == null) {
            return;
        }

        // Subscribing runs the stored action on the io scheduler, which calls loadAfter or
        // loadInitial again; that load reports its own outcome through the state subjects, so the
        // handlers here do nothing.
        disposables.add(cancelTask
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> doNothing(), (ignore) -> ignoreError(ignore))
        );
    }

    private static void doNothing() {

    }

    private static void ignoreError(Throwable ignored) {

    }

    /**
     * Collects the parkingId of each UsedParking, then reads the local areas and keeps only those
     * that match the ids.
     */
    private io.reactivex.Single fetchParkingsById(List parkings) {
        final List ids = new ArrayList();
        
        for (Iterator it = parkings.iterator(); it.hasNext();) {
            UsedParking parkingEntry = (UsedParking)it.next();
            ids.add(parkingEntry.parkingId);
        }

        // Only the first emission of the local store stream is used, and firstOrError fails the
        // result if the stream completes without emitting anything.
        io.reactivex.Single parkingListSingle = localStore
                .getRealmSingle()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map((areaList) -> buildVisitorAreas(ids, (List) areaList))
                .firstOrError();
        return parkingListSingle;
    }

    /**
     * Keeps an area only when its visitor parking has codes and the first code's parking id is
     * among the requested ids. An area with an empty codes list is skipped.
     */
    private List buildVisitorAreas(List ids, List realmResults) {
        List List = new ArrayList();

        for (Iterator it = realmResults.iterator(); it.hasNext();) {
            app.parking5.ParkingArea realmArea = (app.parking5.ParkingArea) it.next();
            GeographicArea area = realmArea.toGeographicArea();

            if (area.getVisitorParking() != null && area.getVisitorParking().getParkingCodes() != null && !area.getVisitorParking().getParkingCodes().isEmpty()) {
                List<ParkingCodes> parkingCodes = area.getVisitorParking().getParkingCodes();

                // Rows follow the order of the local results, not the order of the remote ids, and
                // an id listed twice still yields at most one row per area.
                if (ids.contains(parkingCodes.get(0).getParkingId())) {
                    // EV charging counts only for a lot count above zero; a null charging block or
                    // a null count counts as none.
                    boolean evCharging = area.getElectricVehicleCharging() != null && area.getElectricVehicleCharging().getNumberOfLots() != null && area.getElectricVehicleCharging().getNumberOfLots().intValue() > 0;
                    List.add(new ParkingItem(context, area, area.getName(), false, true, evCharging));
                }
            }
        }

        return List;
    }

    /**
     * Used by loadAfter; toParkingList takes the same path for loadInitial.
     */
    private io.reactivex.SingleSource mapResponseToParkings(LatestParkingsResponse items) {
        io.reactivex.SingleSource parkingListSingle = fetchParkingsById(items.getParkings());
        return parkingListSingle;
    }

    private io.reactivex.SingleSource toParkingList(LatestParkingsResponse items) {
        io.reactivex.SingleSource resultSingle = fetchParkingsById(items.getParkings());
        return resultSingle;
    }
}
