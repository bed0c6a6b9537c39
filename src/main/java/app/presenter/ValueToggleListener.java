/*
 * Boxed checked-state change, done and clear callbacks, plus onBaseEvent.
 */
package app.presenter;

public interface ValueToggleListener extends BaseListener {
    void onStateChanged(Boolean isChecked);
    void onDone();
    void onClear();
}
