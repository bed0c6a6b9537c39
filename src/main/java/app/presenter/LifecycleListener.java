package app.presenter;

/**
 * Start and stop requests carry no arguments or state.
 */
public interface LifecycleListener {
    void onStartRequested();
    void onStopRequested();
}
