/*
 * Time slot callbacks keyed by PermitItemBase: update, enable with a boxed flag, remove, select,
 * and slider change with its tracking flag. Clear and day change carry no item.
 * ParkingSlotListener and SlotChangeListener extend it.
 */
package app.presenter;

import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

import app.parking4.PermitItemBase;

public interface TimeSlotListener extends BaseListener {
    void onSlotUpdated(PermitItemBase item);
    void onSlotEnabled(Boolean enabled, PermitItemBase item);
    void onSlotRemoved(PermitItemBase item);
    void onSlotSelected(PermitItemBase item);
    void onSlotSliderChanged(PermitItemBase item, ParkingSlider slider, boolean tracking);

    void onSlotsCleared();
    void onDayChanged();
}
