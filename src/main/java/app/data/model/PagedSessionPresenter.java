package app.data.model;

import java.util.List;

import t0.e_2;

import app.history.HistoryRepository;

/**
 * Loads session history in pages keyed by integer offset. Subclasses turn each page into display
 * rows through groupSessionsByMonth.
 */
public abstract class PagedSessionPresenter extends e_2 {
    private final l8.a_2 historyCache;
    private final HistoryRepository sessionSource;
    public final h9.a_2 loadState;
    public final h9.a_2 refreshState;
    public final h9.a_2 emptyState;

    h8.b_2 pendingTask;

    public PagedSessionPresenter(HistoryRepository repository, l8.a_2 cache) {
        this.sessionSource = repository;
        this.historyCache = cache;
        this.loadState = h9.a_2.O();
        this.refreshState = h9.a_2.O();
        this.emptyState = h9.a_2.O();
    }

    @Override
    public void n(f_2 params, a_2 callback) {
        loadState.d(LoadState.loading);
        historyCache.c(sessionSource.getSessionHistory((Integer) params.a, params.b)
            .z(
                (result) -> onPageLoaded(params, callback, (SessionPageResult)result),
                (error) -> onLoadError(params, callback, (Throwable)error)
            )
        );
    }

    /**
     * Empty, so the callback passed here is never invoked.
     */
    @Override
    public void o(f_2 params, a_2 callback) {

    }

    @Override
    public void p(e_3 params, c_2 callback) {
        loadState.d(LoadState.loading);
        refreshState.d(LoadState.loading);

        // A refresh always starts at offset 0, using the size in params.a.
        historyCache.c(sessionSource.getSessionHistory(0, params.a)
            .z(
                (result) -> onRefreshLoaded(callback, params, (SessionPageResult)result),
                (error) -> onRefreshError(params, callback, (Throwable)error)
        ));
    }

    public void reloadCurrent() {
        b();
    }

    protected abstract List groupSessionsByMonth(List sessionDetails);

    private void onPageLoaded(f_2 params, a_2 callback, SessionPageResult result) {
        List items = groupSessionsByMonth(result.items);
        // A next key is given only while more items remain. Example: offset 20 with 10 items
        // returned and a total of 35 gives 30 < 35, so the next key is 20 plus the page size. With
        // a total of 30 the key is null.
        int adjacentKey = (Integer) params.a + result.items.size();

        if (adjacentKey < result.total) {
            callback.a(items, (Integer) params.a + params.b);
        } else {
            callback.a(items, null);
        }

        loadState.d(LoadState.success);
    }

    private void onLoadError(f_2 params, a_2 callback, Throwable error) {
        // Stores a retry of this same page for cancelPending, then reports the failure.
        pendingTask = h8.b_2.j(() -> {
            retryLoad(params, callback);
        });
        loadState.d(LoadState.failed(error));
    }

    private void retryLoad(f_2 params, a_2 callback) {
        n(params, callback);
    }

    private void onRefreshLoaded(c_2 callback, e_3 params, SessionPageResult result) {
        List items = groupSessionsByMonth(result.items);
        int totalLoaded = result.items.size();

        // params.a is passed on as the next key only when the total exceeds the number of items
        // returned.
        if (result.total > totalLoaded) {
            callback.a(items, 0, params.a);
        } else {
            callback.a(items, null, null);
        }

        loadState.d(LoadState.success);
        refreshState.d(LoadState.success);
        emptyState.d(items.isEmpty());
    }

    private void onRefreshError(e_3 params, c_2 callback, Throwable error) {
        pendingTask = h8.b_2.j(() -> {
            retryRefresh(params, callback);
        });
        loadState.d(LoadState.failed(error));
        refreshState.d(LoadState.failed(error));
        // A failed refresh also pushes true to emptyState.
        emptyState.d(true);
    }

    private void retryRefresh(e_3 params, c_2 callback) {
        p(params, callback);
    }

    /**
     * Hands the last stored retry, wrapped with no-op completion and error handlers, to
     * historyCache. With no stored retry it does nothing. pendingTask is not cleared here.
     */
    public void cancelPending() {
        h8.b_2 cancelTask = pendingTask;

        if (cancelTask == null) {
            return;
        }

        historyCache.c(cancelTask
            .n(g9.a_2.c())
            .k(k8.a_2.c())
            .l(() -> doNothing(), (ignore) -> ignoreError((Throwable)ignore))
        );
    }

    private static void ignoreError(Throwable ignored) {

    }

    private static void doNothing() {

    }
}
