package app.presenter;

/**
 * Cancel and confirm clicks carry no arguments or state.
 */
public interface LifecycleListener {
    void onCancelClicked();
    void onConfirmClicked();
}
