/*
 * Base paging source for session history. Pages are fetched from HistoryRepository by integer
 * offset, and a subclass turns each page of sessions into display entries through
 * groupSessionsByMonth. Loading, refresh and empty status go out on BehaviorSubjects, and a failed
 * load leaves a retry in pendingTask that cancelPending subscribes. No schedulers are set here, so
 * results arrive on whatever threads getSessionHistory uses.
 */
package app.data.model;

import java.util.List;

import androidx.paging.PageKeyedDataSource;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import app.history.HistoryRepository;

public abstract class PagedSessionPresenter extends PageKeyedDataSource {
    private final CompositeDisposable historyCache;
    private final HistoryRepository sessionSource;
    public final BehaviorSubject loadState;
    public final BehaviorSubject refreshState;
    /**
     * Set only after the first page: true when the first load produced no entries or failed.
     */
    public final BehaviorSubject emptyState;

    /**
     * Package-visible, and holds only the retry for the latest failure.
     */
    Completable pendingTask;

    public PagedSessionPresenter(HistoryRepository repository, CompositeDisposable cache) {
        this.sessionSource = repository;
        this.historyCache = cache;
        this.loadState = BehaviorSubject.create();
        this.refreshState = BehaviorSubject.create();
        this.emptyState = BehaviorSubject.create();
    }

    @Override
    public void loadAfter(LoadParams params, LoadCallback callback) {
        loadState.onNext(LoadState.loading);
        historyCache.add(sessionSource.getSessionHistory((Integer) params.key, params.requestedLoadSize)
            .subscribe(
                (result) -> onPageLoaded(params, callback, result),
                (error) -> onLoadError(params, callback, error)
            )
        );
    }

    @Override
    public void loadBefore(LoadParams params, LoadCallback callback) {

    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback callback) {
        loadState.onNext(LoadState.loading);
        refreshState.onNext(LoadState.loading);

        historyCache.add(sessionSource.getSessionHistory(0, params.requestedLoadSize)
            .subscribe(
                (result) -> onRefreshLoaded(callback, params, result),
                (error) -> onRefreshError(params, callback, error)
        ));
    }

    public void reloadCurrent() {
        invalidate();
    }

    protected abstract List groupSessionsByMonth(List sessionDetails);

    private void onPageLoaded(LoadParams params, LoadCallback callback, SessionPageResult result) {
        // items can hold more entries than the page had sessions, because the subclass adds
        // headers; the offsets below use the raw session count.
        List items = groupSessionsByMonth(result.items);
        // Example: key 40 with 5 items and total 45 gives 45, which is not below 45, so null ends
        // paging; key 20 with 10 items gives 30, so paging goes on at key plus requestedLoadSize.
        int adjacentKey = (Integer) params.key + result.items.size();

        if (adjacentKey < result.total) {
            callback.onResult(items, (Integer) params.key + params.requestedLoadSize);
        } else {
            callback.onResult(items, null);
        }

        loadState.onNext(LoadState.success);
    }

    private void onLoadError(LoadParams params, LoadCallback callback, Throwable error) {
        pendingTask = Completable.fromAction(() -> {
            retryLoad(params, callback);
        });
        // A later-page failure is reported only through loadState; refreshState and emptyState
        // keep their first-page values.
        loadState.onNext(LoadState.failed(error));
    }

    private void retryLoad(LoadParams params, LoadCallback callback) {
        loadAfter(params, callback);
    }

    private void onRefreshLoaded(LoadInitialCallback callback, LoadInitialParams params, SessionPageResult result) {
        List items = groupSessionsByMonth(result.items);
        int totalLoaded = result.items.size();

        // When the whole history fits in the first page, both keys are null and no further page is
        // requested; otherwise the next page starts at requestedLoadSize.
        if (result.total > totalLoaded) {
            callback.onResult(items, 0, params.requestedLoadSize);
        } else {
            callback.onResult(items, null, null);
        }

        loadState.onNext(LoadState.success);
        refreshState.onNext(LoadState.success);
        // Tests the grouped entries, not the raw sessions.
        emptyState.onNext(items.isEmpty());
    }

    private void onRefreshError(LoadInitialParams params, LoadInitialCallback callback, Throwable error) {
        pendingTask = Completable.fromAction(() -> {
            retryRefresh(params, callback);
        });
        loadState.onNext(LoadState.failed(error));
        refreshState.onNext(LoadState.failed(error));
        emptyState.onNext(true);
    }

    private void retryRefresh(LoadInitialParams params, LoadInitialCallback callback) {
        loadInitial(params, callback);
    }

    /**
     * Hands the last stored retry, wrapped with no-op completion and error handlers, to
     * historyCache. With no stored retry it does nothing. pendingTask is cleared once handed over.
     */
    public void cancelPending() {
        Completable cancelTask = pendingTask;
        pendingTask = null;

        if (cancelTask == null) {
            return;
        }

        // Subscribing runs the retry on the io scheduler; the rerun load reports through the
        // subjects, so these handlers are empty.
        historyCache.add(cancelTask
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> doNothing(), (ignore) -> ignoreError(ignore))
        );
    }

    private static void ignoreError(Throwable ignored) {

    }

    private static void doNothing() {

    }
}
