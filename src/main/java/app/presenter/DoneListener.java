/*
 * Single callback with no arguments, for a done event.
 */
package app.presenter;

public interface DoneListener {
    void onDone();
}
