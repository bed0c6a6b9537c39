/*
 * A toggle state callback, plus refresh and dismiss requests.
 */
package app.presenter;

public interface ToggleListener {
    void onToggled(boolean isOn);
    void onRefreshRequested();
    void onDismissRequested();
}
