// Stand-in for io.realm.se_obtelix_pbolaget_android_service_models_UsedParkingRealmProxyInterface:
// the accessor interface Realm's annotation processor generates for
// se.obtelix.pbolaget.android.service.models.UsedParking; the model implements these accessors on its own fields.
package io.realm;

public interface se_obtelix_pbolaget_android_service_models_UsedParkingRealmProxyInterface {
    String realmGet$areaName();
    int realmGet$parkingCode();
    String realmGet$parkingId();
    void realmSet$areaName(String areaName);
    void realmSet$parkingCode(int parkingCode);
    void realmSet$parkingId(String parkingId);
}
