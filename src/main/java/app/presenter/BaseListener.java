/*
 * Root callback with one no-argument event, which several listeners here extend.
 */
package app.presenter;

public interface BaseListener {
    void onBaseEvent();
}
