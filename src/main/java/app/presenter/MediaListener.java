/*
 * Pause and play click callbacks, neither of which takes arguments.
 */
package app.presenter;

public interface MediaListener {
    void onPauseClicked();
    void onPlayClicked();
}
