/*
 * Pause, start and stop playback callbacks, all without arguments.
 */
package app.presenter;

public interface PlaybackListener {
    void onPaused();
    void onStarted();
    void onStopped();
}
