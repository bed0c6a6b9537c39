/*
 * Retry and reload callbacks, with onRefresh inherited from RefreshListener.
 */
package app.presenter;

public interface ErrorRetryListener extends RefreshListener {
    void onRetryClicked();
    void onReload();
}
