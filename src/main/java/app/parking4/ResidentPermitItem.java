/*
 * Permit list entry for a single-location permit. It appends the given sessions to the base item's
 * list and reports its layout as the view type.
 */
package app.parking4;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.permit.Permit;

import se.obtelix.pbolaget.android.R;

public final class ResidentPermitItem extends PermitItemBase {
    
    public ResidentPermitItem(Permit permit, List goneSessions) {
        super(permit);
        // Adds to the base item's live list. A null argument makes addAll throw.
        getItems().addAll(goneSessions);
    }
    
    @Override
    public int getType() {
        return R.layout.view_single_location_permit;
    }

}
