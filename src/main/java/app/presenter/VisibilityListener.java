/*
 * Shown and hidden callbacks, both without arguments.
 */
package app.presenter;

public interface VisibilityListener {
    void onShown();
    void onHidden();
}
