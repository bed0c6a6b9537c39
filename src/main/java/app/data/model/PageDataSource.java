/*
 * Loads charging history in forward-only pages keyed by the offset of each page's first server
 * item, turning each page into list rows through the subclass's transformItems. loadInitial and
 * loadAfter subscribe to the repository and report progress on the BehaviorSubjects initialState,
 * afterState and emptyState. Every failure stores a retryHandle that retryFailed re-runs, while
 * retry invalidates the source so its factory builds a new one. All subscriptions go into the
 * CompositeDisposable passed in, which the caller owns and clears.
 */
package app.data.model;

import java.util.List;

import androidx.annotation.NonNull;

import app.history.HistoryRepository;

import app.parking4.ChargingSessionItem;
import app.parking4.ChargingSessionState;

import androidx.paging.PageKeyedDataSource;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public abstract class PageDataSource extends PageKeyedDataSource<Integer, ChargingSessionState> {

    private final HistoryRepository api;
    private final CompositeDisposable disposables;
    /**
     * Receives loading, success and failure for both the first and later pages.
     */
    public final BehaviorSubject<LoadState> initialState;
    /**
     * Set only by the first page's load.
     */
    public final BehaviorSubject<LoadState> afterState;
    /**
     * True when the first page came back with no rows or failed.
     */
    public final BehaviorSubject<Boolean> emptyState;
    /**
     * Set on every failure so that it re-runs the request that failed. It stays null until the
     * first failure and is cleared once retryFailed re-runs it.
     */
    Completable retryHandle;

    public PageDataSource(HistoryRepository api, CompositeDisposable disposables) {
        this.api = api;
        this.disposables = disposables;
        initialState  = BehaviorSubject.create();
        afterState  = BehaviorSubject.create();
        emptyState  = BehaviorSubject.create();
    }

    public void retry() {
        // Invalidation makes the paging library ask the factory for a new source, which starts
        // again from offset 0.
        invalidate();
    }

    public void retryFailed() {
        if (retryHandle == null) { return; }
        // The handle is cleared before it runs, so a second call before the retry ends does
        // nothing; a new failure stores a fresh handle.
        Completable retry = retryHandle;
        retryHandle = null;
        // Errors are dropped here because the retried load reports its own outcome through the
        // state subjects.
        disposables.add(retry
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageDataSource::emptyAction, PageDataSource::ignoreError));
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ChargingSessionState> callback) {
        initialState.onNext(LoadState.loading);
        // Asks for requestedLoadSize items starting at offset params.key.
        disposables.add(api
                .getChargingHistory(params.key, params.requestedLoadSize, false)
                .subscribe(r -> onAfterLoaded(params, callback, r), f -> onAfterError(params, callback, f))
        );
    }

    void onAfterLoaded(LoadParams<Integer> params, LoadCallback<Integer, ChargingSessionState> callback, PageResult result) {
        // Offsets count server items only; newItems may be longer because it also holds header
        // rows.
        var newItems = transformItems(result.items);
        // params.key plus this page's size, e.g. params.key 20 with 10 items against result.total 50
        // gives 30, so params.key + params.requestedLoadSize is passed on.
        var total = params.key + result.items.size();
        if (total < result.total){
            callback.onResult(newItems, params.key + params.requestedLoadSize);
        } else {
            callback.onResult(newItems, null);
        }
        initialState.onNext(LoadState.success);
    }

    void onAfterError(LoadParams<Integer> params, LoadCallback<Integer, ChargingSessionState> callback, Throwable throwable) {
        // Keeps the same params and callback, so a retry asks for the same page and delivers it to
        // the waiting list.
        retryHandle = Completable.fromAction(() -> {
            retryAfterLoad(params, callback);});
        initialState.onNext(LoadState.failed(throwable));
    }

    void retryAfterLoad(LoadParams<Integer> params, LoadCallback<Integer, ChargingSessionState> callback) {
        loadAfter(params, callback);
    }

    protected abstract List<ChargingSessionState> transformItems(List<ChargingSessionItem> sessionItems);

    /**
     * Pages only grow forward, since the first page always starts at offset 0.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ChargingSessionState> callback) {
        /* do nothing */
    }

    void onInitialLoaded(LoadInitialCallback<Integer, ChargingSessionState> callback,
                         LoadInitialParams<Integer> request,
                         PageResult result) {
        var newItems = transformItems(result.items);
        // Only this page's size counts, e.g. total 50 with 20 items passes 0 and request.requestedLoadSize; a
        // complete or empty first page passes nulls.
        var total = result.items.size();
        if (result.total > total) {
            callback.onResult(newItems, 0, request.requestedLoadSize);
        } else {
            callback.onResult(newItems, null, null);
        }
        initialState.onNext(LoadState.success);
        afterState.onNext(LoadState.success);
        emptyState.onNext(newItems.isEmpty());
    }

    void onInitialError(LoadInitialParams<Integer> request,
                        LoadInitialCallback<Integer, ChargingSessionState> callback,
                        Throwable throwable) {
        // Retrying reloads the first page into the original callback.
        retryHandle = Completable.fromAction(() -> {
            retryInitialLoad(request, callback);});
        initialState.onNext(LoadState.failed(throwable));
        afterState.onNext(LoadState.failed(throwable));
        // A failed first page leaves the list with no rows, so the empty flag is set.
        emptyState.onNext(true);
    }

    void retryInitialLoad(LoadInitialParams<Integer> request, LoadInitialCallback<Integer, ChargingSessionState> callback) {
        loadInitial(request, callback);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> request, @NonNull LoadInitialCallback<Integer, ChargingSessionState> callback) {
        initialState.onNext(LoadState.loading);
        afterState.onNext(LoadState.loading);
        disposables.add(
                api
                    .getChargingHistory(0, request.requestedLoadSize, false)
                    .subscribe(
                            r -> onInitialLoaded(callback, request, r),
                            f -> onInitialError(request, callback, f))
        );
    }

    /**
     * No-op error handler for retryFailed's subscription.
     */
    private static void ignoreError(Throwable throwable) {
        /* do nothing */
    }

    /**
     * No-op completion handler for retryFailed's subscription.
     */
    private static void emptyAction() {
        /* do nothing */
    }

}
