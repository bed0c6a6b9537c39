/*
 * Menu open, close and selection callbacks, all without arguments.
 */
package app.presenter;

public interface MenuListener {
    void onCloseMenu();
    void onOpenMenu();
    void onMenuSelected();
}
