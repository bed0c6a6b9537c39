/*
 * Adds a ParkingPermitItem cell selection callback to TimeSlotListener's slot events.
 */
package app.presenter;

import app.parking4.ParkingPermitItem;

public interface ParkingSlotListener extends TimeSlotListener {
    void onParkingCellSelected(ParkingPermitItem item);
}
