// Stand-in for io.realm.app_parking5_ParkingAreaRealmProxyInterface:
// the accessor interface Realm's annotation processor generates for
// app.parking5.ParkingArea; the model implements these accessors on its own fields.
package io.realm;

public interface app_parking5_ParkingAreaRealmProxyInterface {
    void realmSet$id(String str);
    void realmSet$numberOfLots(Integer num);
    void realmSet$maxParkingTime(String str);
    void realmSet$parkingCode(Integer num);
    void realmSet$name(String str);
    void realmSet$latitude(Double d);
    void realmSet$longitude(Double d);
    void realmSet$price(String str);
    void realmSet$parkingId(String str);
    void realmSet$publicFlag(Boolean bool);
    void realmSet$restricted(Boolean bool);
    void realmSet$maxParkingTimeLimitation(String str);
    void realmSet$area(String str);
    void realmSet$costBearer(Integer num);
    void realmSet$hasVacancyData(boolean z);
    void realmSet$hasCharging(boolean z);
    void realmSet$flag(boolean z);
    void realmSet$chargingPrice(String str);
    void realmSet$chargingLots(Integer num);
    void realmSet$typeOfPlugs(String str);
    void realmSet$chargingPower(String str);
    String realmGet$id();
    String realmGet$area();
    Integer realmGet$costBearer();
    String realmGet$chargingPrice();
    Integer realmGet$chargingLots();
    String realmGet$typeOfPlugs();
    String realmGet$chargingPower();
    Integer realmGet$numberOfLots();
    String realmGet$maxParkingTime();
    Integer realmGet$parkingCode();
    String realmGet$name();
    Double realmGet$latitude();
    Double realmGet$longitude();
    String realmGet$price();
    String realmGet$parkingId();
    Boolean realmGet$publicFlag();
    Boolean realmGet$restricted();
    String realmGet$maxParkingTimeLimitation();
    boolean realmGet$hasVacancyData();
    boolean realmGet$hasCharging();
    boolean realmGet$flag();
}
