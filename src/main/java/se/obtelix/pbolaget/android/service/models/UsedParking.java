/*
 * Realm model for a used parking, with parkingId, parkingCode and areaName. The final getters and
 * setters go through the realmGet$ and realmSet$ accessors. On a Realm-managed proxy subclass,
 * which overrides those accessors, reads and writes therefore reach the database instead of the
 * plain fields.
 */
package se.obtelix.pbolaget.android.service.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.se_obtelix_pbolaget_android_service_models_UsedParkingRealmProxyInterface;

public class UsedParking extends RealmObject implements se_obtelix_pbolaget_android_service_models_UsedParkingRealmProxyInterface {
    public String parkingId;
    private int parkingCode;
    private String areaName;

    public UsedParking() {
        // Only a managed proxy subclass instance passes this check, and it gets its Realm context
        // injected. A plain new UsedParking stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    public final String getAreaName() {
        return this.realmGet$areaName();
    }

    public final int getParkingCode() {
        return this.realmGet$parkingCode();
    }

    public final void setAreaName(String areaName) {
        this.realmSet$areaName(areaName);
    }

    public final void setParkingCode(int parkingCode) {
        this.realmSet$parkingCode(parkingCode);
    }

    /**
     * On an unmanaged object these accessors just read and write the fields.
     */
    @Override
    public String realmGet$areaName() {
        return this.areaName;
    }

    @Override
    public int realmGet$parkingCode() {
        return this.parkingCode;
    }

    @Override
    public String realmGet$parkingId() {
        return this.parkingId;
    }

    @Override
    public void realmSet$areaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public void realmSet$parkingCode(int parkingCode) {
        this.parkingCode = parkingCode;
    }

    @Override
    public void realmSet$parkingId(String parkingId) {
        this.parkingId = parkingId;
    }
}
