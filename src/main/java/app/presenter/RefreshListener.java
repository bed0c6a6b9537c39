/*
 * Single refresh callback, which ErrorRetryListener and SearchNavigationListener extend.
 */
package app.presenter;

public interface RefreshListener {
    void onRefresh();
}
