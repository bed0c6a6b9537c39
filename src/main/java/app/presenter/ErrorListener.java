/*
 * Refresh, close and retry callbacks for an error state, without arguments.
 */
package app.presenter;

public interface ErrorListener {
    void onRefreshRequested();
    void onCloseClicked();
    void onRetryRequested();
}
