/*
 * Adds a ResidentPermitItem slot change callback to TimeSlotListener's slot events.
 */
package app.presenter;

import app.parking4.ResidentPermitItem;

public interface SlotChangeListener extends TimeSlotListener {
    void onSlotChanged(ResidentPermitItem item);
}
