/*
 * Permit list entry for a permit with several locations. It appends the given sessions to the base
 * item's list and reports its layout as the view type.
 */
package app.parking4;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.permit.Permit;

import se.obtelix.pbolaget.android.R;

public final class ParkingPermitItem extends PermitItemBase {
    
    public ParkingPermitItem(Permit permit, List goneSessions) {
        super(permit);
        // Adds to the live list from the base class. Passing a null list makes addAll throw.
        getItems().addAll(goneSessions);
    }
    
    @Override
    public int getType() {
        return R.layout.view_multi_location_permit;
    }
}
