/*
 * Single no-argument selection callback.
 */
package app.presenter;

public interface SelectionListener {
    void onSelected();
}
