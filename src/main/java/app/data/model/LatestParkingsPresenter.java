package app.data.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.LatestParkingsResponse;
import se.obtelix.pbolaget.android.service.models.UsedParking;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;

import t0.e_2;

import app.api.ParkingApi;
import app.history.ParkingRemoteSource;
import app.parking4.ParkingItem;
import parking.ParkingAreaEntity;
import parking.ParkingRepository;

/**
 * Pages the user's latest used parkings, turning their parking ids into ParkingItems built from
 * the local area store. Keys are integer offsets.
 */
public class LatestParkingsPresenter extends e_2 {

    private final ParkingRemoteSource repository;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    public final h9.a_2 loadState;
    public final h9.a_2 refreshState;
    private final ParkingApi apiService;
    private final ParkingRepository localStore;
    private final Context context;
    private io.reactivex.Completable pendingTask;

    public LatestParkingsPresenter(Context context, ParkingRemoteSource repo, io.reactivex.disposables.CompositeDisposable disposables,  ParkingApi api, ParkingRepository store) {
        this.repository = repo;
        this.disposables = disposables;
        this.loadState = h9.a_2.O();
        this.refreshState = h9.a_2.O();
        this.apiService = api;
        this.localStore = store;
        this.context = context;
    }

    @Override
    public void n(final f_2 params, final a_2 callback) {
        loadState.d(LoadState.loading);
        // The response goes through a second query of the local store before the callback receives
        // ParkingItems.
        disposables.c(repository.fetchLatestParkings((Integer) params.a, params.b)
                .B(io.reactivex.schedulers.Schedulers.io())
                .u(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .n((data) -> mapResponseToParkings((LatestParkingsResponse) data))
                .z((items) -> onLatestLoaded(callback, params, (List) items),
                        (error) -> onFetchError(params, callback, (Throwable) error))
        );
    }

    /**
     * The next key is always offset plus page size. This path never passes null, even for a short
     * or empty page.
     */
    private void onLatestLoaded(a_2 callback, f_2 params, List items) {
        callback.a(items, (Integer) params.a + params.b);
        loadState.d(LoadState.success);
    }

    /**
     * A page load error marks refreshState as failed as well as loadState, and stores a retry for
     * cancelPending.
     */
    private void onFetchError(final f_2 params, final a_2 callback, Throwable error) {
        pendingTask = io.reactivex.Completable.j(() -> {
            retryFetch(params, callback);
        });
        loadState.d(LoadState.failed(error));
        refreshState.d(LoadState.failed(error));
    }

    private void retryFetch(f_2 params, a_2 callback) {
        n(params, callback);
    }

    @Override
    public void p(e_3 params, final c_2 callback) {
        loadState.d(LoadState.loading);
        refreshState.d(LoadState.loading);

        // A refresh reads from offset 0 using the size in params.a.
        disposables.c(repository.fetchLatestParkings(0, params.a)
            .B(io.reactivex.schedulers.Schedulers.io())
            .u(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .n((data) -> toParkingList((LatestParkingsResponse) data))
            .z((items) -> onSearchLoaded(callback, params, (List) items),
                (error) -> onSearchError(params, callback, (Throwable) error))
        );
    }

    /**
     * The next key after a refresh is always params.a.
     */
    private void onSearchLoaded(c_2 callback, e_3 params, List items) {
        callback.a(items, 0, params.a);
        loadState.d(LoadState.success);
        refreshState.d(LoadState.success);
    }

    private void onSearchError(e_3 params, c_2 callback, Throwable error) {
        pendingTask = io.reactivex.Completable.j(() -> {
            retrySearch(params, callback);
        });
        loadState.d(LoadState.failed(error));
        refreshState.d(LoadState.failed(error));
    }

    private void retrySearch(e_3 params, c_2 callback) {
        p(params, callback);
    }

    @Override
    public void o(f_2 params, a_2 callback) {

    }

    public void reload() {
        b();
    }

    /**
     * Hands the last stored retry, with no-op handlers, to disposables. With no stored retry it
     * does nothing. pendingTask stays set.
     */
    public void cancelPending() {
        io.reactivex.Completable cancelTask = pendingTask;

        if (cancelTask == null) {
            return;
        }

        disposables.c(cancelTask
                .n(io.reactivex.schedulers.Schedulers.io())
                .k(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .l(() -> doNothing(), (ignore) -> ignoreError((Throwable) ignore))
        );
    }

    private static void doNothing() {

    }

    private static void ignoreError(Throwable ignored) {

    }

    /**
     * Collects the parking ids from the response, then filters every stored area against them.
     * Result order follows the store, not the response.
     */
    private io.reactivex.Single fetchParkingsById(List parkings) {
        final List ids = new ArrayList();
        
        for (Iterator it = parkings.iterator(); it.hasNext();) {
            UsedParking parkingEntry = (UsedParking)it.next();
            ids.add(parkingEntry.realmGet$parkingId());
        }

        io.reactivex.Single parkingListSingle = localStore
                .getRealmSingle()
                .p(io.reactivex.schedulers.Schedulers.io())
                .k(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .j((areaList) -> buildVisitorAreas(ids, (List) areaList))
                .r();
        return parkingListSingle;
    }

    /**
     * Keeps an area only when its visitor parking has codes and the first code's parking id is
     * among the requested ids. An empty codes list throws at get(0).
     */
    private List buildVisitorAreas(List ids, List realmResults) {
        List List = new ArrayList();

        for (Iterator it = realmResults.iterator(); it.hasNext();) {
            ParkingAreaEntity realmArea = (ParkingAreaEntity) it.next();
            GeographicArea area = realmArea.toGeographicArea();

            if (area.getVisitorParking() != null && area.getVisitorParking().getParkingCodes() != null) {
                List<ParkingCodes> parkingCodes = area.getVisitorParking().getParkingCodes();

                if (ids.contains(parkingCodes.get(0).getParkingId())) {
                    // EV charging counts only when the number of lots is present and above zero.
                    boolean evCharging = area.getElectricVehicleCharging() != null && area.getElectricVehicleCharging().getNumberOfLots() != null && area.getElectricVehicleCharging().getNumberOfLots().intValue() > 0;
                    List.add(new ParkingItem(context, area, area.getName(), false, true, evCharging));
                }
            }
        }

        return List;
    }

    private io.reactivex.SingleSource mapResponseToParkings(LatestParkingsResponse items) {
        io.reactivex.SingleSource parkingListSingle = fetchParkingsById(items.getParkings());
        return parkingListSingle;
    }

    /**
     * Same mapping as mapResponseToParkings, used by the refresh path.
     */
    private io.reactivex.SingleSource toParkingList(LatestParkingsResponse items) {
        io.reactivex.SingleSource resultSingle = fetchParkingsById(items.getParkings());
        return resultSingle;
    }
}
