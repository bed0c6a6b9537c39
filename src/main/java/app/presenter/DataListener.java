/*
 * A data refresh callback on top of BaseListener's onBaseEvent.
 */
package app.presenter;

public interface DataListener extends BaseListener {
    void onDataRefresh();
}
