/*
 * Two no-argument callbacks, onLogin and onEdit.
 */
package app.presenter;

public interface LoadStateListener {
    void onLogin();
    void onEdit();
}
