/*
 * Edit start and finish, details shown or hidden, and clear-all callbacks.
 */
package app.presenter;

public interface EditListener {
    void onEditStarted();
    void onEditFinished();
    void onDetailsHidden();
    void onDetailsShown();

    void onClearAll();
}
