package app.parking4;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.permit.Permit;

import app.res.StringIds;

public final class ResidentPermitItem extends PermitItemBase {
    
    public ResidentPermitItem(Permit permit, List goneSessions) {
        super(permit);
        getItems().addAll(goneSessions);
    }
    
    @Override
    public int getType() {
        return StringIds.residentPermit;
    }

}
