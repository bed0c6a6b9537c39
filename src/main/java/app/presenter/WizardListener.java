/*
 * Session start, end and timeout callbacks, attach and detach callbacks, and previous, next and
 * reset steps.
 */
package app.presenter;

public interface WizardListener {
    void onSessionStarted();
    void onSessionEnded();

    void onTimeoutReached();

    void onAttached();
    void onDetached();
    void onPrevious();
    void onNext();
    void onReset();
}
