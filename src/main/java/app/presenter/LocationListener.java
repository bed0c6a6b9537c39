/*
 * Callbacks for a location being found or lost, without payload.
 */
package app.presenter;

public interface LocationListener {
    void onLocationFound();
    void onLocationLost();
}
