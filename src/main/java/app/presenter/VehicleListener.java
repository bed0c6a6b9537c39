/*
 * Vehicle add, remove, update and search callbacks on top of ItemListener; remove takes a
 * PaymentItem, while add and update take a PaymentItem2.
 */
package app.presenter;

import app.parking4.PaymentItem;
import app.parking4.PaymentItem2;

import adapters.ItemListener;

public interface VehicleListener extends ItemListener {
    void onVehicleAdded(PaymentItem2 item);
    void onVehicleRemoved(PaymentItem item);
    void onVehicleUpdated(PaymentItem2 item);
    void onSearchOpened();
}
