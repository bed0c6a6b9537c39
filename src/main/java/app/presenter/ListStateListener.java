/*
 * List callbacks for load-more, pull refresh, show, hide and empty, plus a loading flag setter.
 */
package app.presenter;

public interface ListStateListener {
    void onLoadMore();
    void onPullRefresh();
    void setLoading(boolean isLoading);
    void onShow();
    void onHide();

    void onEmpty();
}
