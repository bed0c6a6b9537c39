/*
 * Callbacks for adding or removing a TintedIcon zone, picking a MarkerIcon location, and clearing.
 */
package app.presenter;

import app.parking4.MarkerIcon;
import app.parking4.TintedIcon;

public interface AddressListener {
    void onAddressSelected(TintedIcon zone);
    void onAddressRemoved(TintedIcon zone);
    void onLocationSelected(MarkerIcon m);

    void onClear();
}
