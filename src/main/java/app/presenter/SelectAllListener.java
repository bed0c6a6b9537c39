/*
 * Select-all callback, plus onBaseEvent inherited from BaseListener.
 */
package app.presenter;

public interface SelectAllListener extends BaseListener {
    void onSelectAll();
}
