/*
 * Add, save and delete-request callbacks, plus BaseListener's onBaseEvent.
 */
package app.presenter;

public interface ItemActionListener extends BaseListener {
    void onAddClicked();
    void onSaveClicked();
    void onDeleteRequested();
}
