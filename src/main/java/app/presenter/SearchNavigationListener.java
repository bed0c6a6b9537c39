/*
 * Start and stop search callbacks, plus onRefresh from RefreshListener.
 */
package app.presenter;

public interface SearchNavigationListener extends RefreshListener {
    void onStartSearch();
    void onStopSearch();
}
