/*
 * Update and remove callbacks, neither carrying an item or any arguments.
 */
package app.presenter;

public interface ItemUpdateListener {
    void onUpdate();
    void onRemove();
}
