package app.data.model;

import java.util.List;

import androidx.annotation.NonNull;

import app.history.HistoryRepository;

import app.parking4.ChargingSessionItem;
import app.parking4.ChargingSessionState;

import t0.e_2;

/**
 * Pages charging history with Integer keys; subclasses turn each page of ChargingSessionItem into
 * display rows through transformItems.
 */
public abstract class PageDataSource extends e_2<Integer, ChargingSessionState> {

    private final HistoryRepository api;
    private final l8.a_2 disposables;
    public final h9.a_2<LoadState> initialState;
    public final h9.a_2<LoadState> afterState;
    public final h9.a_2<Boolean> emptyState;
    /**
     * Set on every failure so that it re-runs the request that failed. It stays null until the
     * first failure and is not cleared on success.
     */
    h8.b_2 retryHandle;

    public PageDataSource(HistoryRepository api, l8.a_2 disposables) {
        this.api = api;
        this.disposables = disposables;
        initialState  = h9.a_2.O();
        afterState  = h9.a_2.O();
        emptyState  = h9.a_2.O();
    }

    public void retry() {
        b();
    }

    public void retryFailed() {
        // The handlers for this call do nothing; the re-run request reports its own outcome
        // through the state fields.
        if (retryHandle == null) { return; }
        disposables.c(retryHandle
                .n(g9.a_2.c())
                .k(k8.a_2.c())
                .l(PageDataSource::emptyAction, PageDataSource::ignoreError));
    }

    @Override
    public void n(@NonNull f_2<Integer> params, @NonNull a_2<Integer, ChargingSessionState> callback) {
        initialState.d(LoadState.loading);
        disposables.c(api
                .getChargingHistory(params.a, params.b, false)
                .z(r -> onAfterLoaded(params, callback, r), f -> onAfterError(params, callback, f))
        );
    }

    void onAfterLoaded(f_2<Integer> params, a_2<Integer, ChargingSessionState> callback, PageResult result) {
        var newItems = transformItems(result.items);
        // params.a plus this page's size, e.g. params.a 20 with 10 items against result.total 50
        // gives 30, so params.a + params.b is passed on.
        var total = params.a + result.items.size();
        if (total < result.total){
            callback.a(newItems, params.a + params.b);
        } else {
            // Once the total is reached, null is passed in place of a key.
            callback.a(newItems, null);
        }
        initialState.d(LoadState.success);
    }

    void onAfterError(f_2<Integer> params, a_2<Integer, ChargingSessionState> callback, Throwable throwable) {
        retryHandle = h8.b_2.j(() -> {
            retryAfterLoad(params, callback);});
        // Only initialState is updated here; the initial-load error path also updates afterState
        // and emptyState.
        initialState.d(LoadState.failed(throwable));
    }

    void retryAfterLoad(f_2<Integer> params, a_2<Integer, ChargingSessionState> callback) {
        n(params, callback);
    }

    protected abstract List<ChargingSessionState> transformItems(List<ChargingSessionItem> sessionItems);

    @Override
    public void o(@NonNull f_2<Integer> params, @NonNull a_2<Integer, ChargingSessionState> callback) {
        /* do nothing */
    }

    void onInitialLoaded(c_2<Integer, ChargingSessionState> callback,
                         e_3<Integer> request,
                         PageResult result) {
        var newItems = transformItems(result.items);
        // Only this page's size counts, e.g. total 50 with 20 items passes 0 and request.a; a
        // complete or empty first page passes nulls.
        var total = result.items.size();
        if (result.total > total) {
            callback.a(newItems, 0, request.a);
        } else {
            callback.a(newItems, null, null);
        }
        initialState.d(LoadState.success);
        afterState.d(LoadState.success);
        // This is true when transformItems yields no rows, and it is always true after an initial
        // error.
        emptyState.d(newItems.isEmpty());
    }

    void onInitialError(e_3<Integer> request,
                        c_2<Integer, ChargingSessionState> callback,
                        Throwable throwable) {
        retryHandle = h8.b_2.j(() -> {
            retryInitialLoad(request, callback);});
        initialState.d(LoadState.failed(throwable));
        afterState.d(LoadState.failed(throwable));
        emptyState.d(true);
    }

    void retryInitialLoad(e_3<Integer> request, c_2<Integer, ChargingSessionState> callback) {
        p(request, callback);
    }

    @Override
    public void p(@NonNull e_3<Integer> request, @NonNull c_2<Integer, ChargingSessionState> callback) {
        initialState.d(LoadState.loading);
        afterState.d(LoadState.loading);
        disposables.c(
                api
                    .getChargingHistory(0, request.a, false)
                    .z(
                            r -> onInitialLoaded(callback, request, r),
                            f -> onInitialError(request, callback, f))
        );
    }

    private static void ignoreError(Throwable throwable) {
        /* do nothing */
    }

    private static void emptyAction() {
        /* do nothing */
    }

}
