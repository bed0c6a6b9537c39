/*
 * A home click callback on top of BaseListener's onBaseEvent.
 */
package app.presenter;

public interface HomeListener extends BaseListener {
    void onHomeClicked();
}
