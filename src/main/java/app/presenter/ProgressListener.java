/*
 * Finished and refreshed callbacks, plus BaseListener's onBaseEvent.
 */
package app.presenter;

public interface ProgressListener extends BaseListener {
    void onFinished();
    void onRefreshed();
}
