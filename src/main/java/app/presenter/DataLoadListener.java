/*
 * Success and failure callbacks for a data load, with no payload.
 */
package app.presenter;

public interface DataLoadListener {
    void onDataLoaded();
    void onDataFailed();
}
