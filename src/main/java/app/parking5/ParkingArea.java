/*
 * Defines the Realm row for one parking area and converts it to and from the nested GeographicArea
 * network model. fromGeographicArea flattens the visitor parking's first parking code and the
 * optional electric vehicle charging block into flat columns, joining list values with "|".
 * toGeographicArea rebuilds the nesting, splits those strings back, and adds the charging block
 * only when hasCharging is set.
 */
package app.parking5;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_parking5_ParkingAreaRealmProxyInterface;

import java.util.List;

import kotlin.text.StringsKt;

import se.obtelix.pbolaget.android.service.models.parking.ElectricVehicleCharging;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

import kotlin.collections.CollectionsKt;

/**
 * Row type for the parking Realm. FindByIdFunction's query names the parkingId column by its field
 * name as a string, so renaming that field breaks the query without a compile error.
 */
public class ParkingArea extends RealmObject implements app_parking5_ParkingAreaRealmProxyInterface {
    /**
     * The one holder of the conversion from the network model.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Area id kept as text, written by fromGeographicArea with String.valueOf of the network
     * model's numeric id.
     */
    private String id;
    /**
     * Visitor lot count, taken from VisitorParking.numberOfLots rather than from a parking code.
     */
    private Integer numberOfLots;
    /**
     * maxParkingTime, parkingCode, price, parkingId, publicFlag, restricted and
     * maxParkingTimeLimitation all come from the first entry of VisitorParking's parkingCodes
     * list; any further entries are not stored.
     */
    private String maxParkingTime;
    private Integer parkingCode;
    private String name;
    /**
     * The coordinates are boxed, so the full constructor can store null; the no-argument
     * constructor starts them at 0.0.
     */
    private Double latitude;
    private Double longitude;
    private String price;
    /**
     * Looked up by FindByIdFunction and FilterByIdsFunction. Nothing here makes it unique, so
     * several rows may share one value.
     */
    private String parkingId;
    private Boolean publicFlag;
    private Boolean restricted;
    private String maxParkingTimeLimitation;
    private String area;
    /**
     * Copied as-is from GeographicArea.costBearer in both directions.
     */
    private Integer costBearer;
    private boolean hasVacancyData;
    /**
     * True exactly when the source GeographicArea had an electric vehicle charging block;
     * toGeographicArea uses it to decide whether to rebuild that block.
     */
    private boolean hasCharging;
    /**
     * Set by neither constructor and not read by toGeographicArea or the public getters; it
     * changes only through realmSet$flag.
     */
    private boolean flag;
    /**
     * chargingPrice and chargingLots are the charging block's price and lot count, and they are
     * null when that block was absent.
     */
    private String chargingPrice;
    private Integer chargingLots;
    // Lists are stored joined with "|"
    private String typeOfPlugs;
    /**
     * Joined the same way as typeOfPlugs: ["11", "22"] is stored as "11|22" and split back to the
     * same two strings. An element that itself contains "|" comes back as two elements.
     */
    private String chargingPower;

    /**
     * Parameter order differs from field order: name comes after maxParkingTimeLimitation.
     * fromGeographicArea passes arguments by position and several neighbours share a type, so
     * swapped arguments still compile and put values into the wrong columns.
     */
    public ParkingArea(String id, Integer numberOfLots, String maxParkingTime, Integer parkingCode, String price, String parkingId, Boolean publicFlag, Boolean restricted, String maxParkingTimeLimitation, String name, Double latitude, Double longitude, String area, Integer costBearer, boolean hasVacancyData, boolean hasCharging, String chargingPrice, Integer chargingLots, List<String> typeOfPlugs, List<String> chargingPower) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$numberOfLots(numberOfLots);
        realmSet$maxParkingTime(maxParkingTime);
        realmSet$parkingCode(parkingCode);
        realmSet$name(name);
        realmSet$latitude(latitude);
        realmSet$longitude(longitude);
        realmSet$price(price);
        realmSet$parkingId(parkingId);
        realmSet$publicFlag(publicFlag);
        realmSet$restricted(restricted);
        realmSet$maxParkingTimeLimitation(maxParkingTimeLimitation);
        realmSet$area(area);
        realmSet$costBearer(costBearer);
        realmSet$hasVacancyData(hasVacancyData);
        realmSet$hasCharging(hasCharging);
        realmSet$chargingPrice(chargingPrice);
        realmSet$chargingLots(chargingLots);
        // A null list stays null and an empty list becomes "", which toGeographicArea turns back
        // into an empty list; ["Type 2", "CCS"] becomes "Type 2|CCS".
        realmSet$typeOfPlugs(typeOfPlugs != null ? String.join("|", typeOfPlugs) : null);
        realmSet$chargingPower(chargingPower != null ? String.join("|", chargingPower) : null);
    }

    /**
     * Realm needs a public no-argument constructor to create instances itself. Every field other
     * than the coordinates keeps its default: null, or false for the primitive flags.
     */
    public ParkingArea() {
        // Realm proxies set up their state before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Coordinates start at 0.0 rather than null, so a row created this way and never filled
        // reads as latitude 0.0, longitude 0.0.
        realmSet$latitude(0.0);
        realmSet$longitude(0.0);
    }

    /**
     * The realmSet$ and realmGet$ methods implement the proxy interface with plain field access.
     * On a managed object the Realm proxy subclass overrides them to reach the stored row, so the
     * constructors and getters here go through them rather than through the fields.
     */
    @Override
    public void realmSet$id(String str) {
        this.id = str;
    }

    @Override
    public void realmSet$numberOfLots(Integer num) {
        this.numberOfLots = num;
    }

    @Override
    public void realmSet$maxParkingTime(String str) {
        this.maxParkingTime = str;
    }

    @Override
    public void realmSet$parkingCode(Integer num) {
        this.parkingCode = num;
    }

    @Override
    public void realmSet$name(String str) {
        this.name = str;
    }

    @Override
    public void realmSet$latitude(Double d) {
        this.latitude = d;
    }

    @Override
    public void realmSet$longitude(Double d) {
        this.longitude = d;
    }

    @Override
    public void realmSet$price(String str) {
        this.price = str;
    }

    @Override
    public void realmSet$parkingId(String str) {
        this.parkingId = str;
    }

    @Override
    public void realmSet$publicFlag(Boolean bool) {
        this.publicFlag = bool;
    }

    @Override
    public void realmSet$restricted(Boolean bool) {
        this.restricted = bool;
    }

    @Override
    public void realmSet$maxParkingTimeLimitation(String str) {
        this.maxParkingTimeLimitation = str;
    }

    @Override
    public void realmSet$area(String str) {
        this.area = str;
    }

    @Override
    public void realmSet$costBearer(Integer num) {
        this.costBearer = num;
    }

    @Override
    public void realmSet$hasVacancyData(boolean z) {
        this.hasVacancyData = z;
    }

    @Override
    public void realmSet$hasCharging(boolean z) {
        this.hasCharging = z;
    }

    /**
     * The only writer of flag in this class.
     */
    @Override
    public void realmSet$flag(boolean z) {
        this.flag = z;
    }

    @Override
    public void realmSet$chargingPrice(String str) {
        this.chargingPrice = str;
    }

    @Override
    public void realmSet$chargingLots(Integer num) {
        this.chargingLots = num;
    }

    @Override
    public void realmSet$typeOfPlugs(String str) {
        this.typeOfPlugs = str;
    }

    @Override
    public void realmSet$chargingPower(String str) {
        this.chargingPower = str;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$area() {
        return this.area;
    }

    @Override
    public Integer realmGet$costBearer() {
        return this.costBearer;
    }

    @Override
    public String realmGet$chargingPrice() {
        return this.chargingPrice;
    }

    @Override
    public Integer realmGet$chargingLots() {
        return this.chargingLots;
    }

    @Override
    public String realmGet$typeOfPlugs() {
        return this.typeOfPlugs;
    }

    @Override
    public String realmGet$chargingPower() {
        return this.chargingPower;
    }

    @Override
    public Integer realmGet$numberOfLots() {
        return this.numberOfLots;
    }

    @Override
    public String realmGet$maxParkingTime() {
        return this.maxParkingTime;
    }

    @Override
    public Integer realmGet$parkingCode() {
        return this.parkingCode;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public Double realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return this.longitude;
    }

    @Override
    public String realmGet$price() {
        return this.price;
    }

    @Override
    public String realmGet$parkingId() {
        return this.parkingId;
    }

    @Override
    public Boolean realmGet$publicFlag() {
        return this.publicFlag;
    }

    @Override
    public Boolean realmGet$restricted() {
        return this.restricted;
    }

    @Override
    public String realmGet$maxParkingTimeLimitation() {
        return this.maxParkingTimeLimitation;
    }

    @Override
    public boolean realmGet$hasVacancyData() {
        return this.hasVacancyData;
    }

    @Override
    public boolean realmGet$hasCharging() {
        return this.hasCharging;
    }

    @Override
    public boolean realmGet$flag() {
        return this.flag;
    }

    /**
     * Public getters exist for only some columns. numberOfLots, maxParkingTime,
     * maxParkingTimeLimitation, costBearer, flag, chargingPrice, typeOfPlugs and chargingPower are
     * read through their realmGet$ methods.
     */
    public final String getArea() {
        return realmGet$area();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final boolean getHasCharging() {
        return realmGet$hasCharging();
    }

    public final boolean getHasVacancyData() {
        return realmGet$hasVacancyData();
    }

    public final String getPrice() {
        return realmGet$price();
    }

    /**
     * Can return null for rows built by the full constructor from a GeographicArea without
     * coordinates.
     */
    public final Double getLatitude() {
        return realmGet$latitude();
    }

    public final Double getLongitude() {
        return realmGet$longitude();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final Integer getChargingLots() {
        return realmGet$chargingLots();
    }

    public final Integer getParkingCode() {
        return realmGet$parkingCode();
    }

    public final String getParkingId() {
        return realmGet$parkingId();
    }

    public final Boolean getRestricted() {
        return realmGet$restricted();
    }

    public final Boolean getPublicFlag() {
        return realmGet$publicFlag();
    }

    /**
     * Rebuilds the nested network model from this row. For example, id "42", parkingCode 7 and
     * price "20" give id 42 and a VisitorParking whose single ParkingCodes entry has id 7 and
     * price "20".
     */
    public final GeographicArea toGeographicArea() {
        List<String> list;
        // list2 starts null so chargingPower stays null when the stored string is null.
        List<String> list2 = null;
        GeographicArea model = new GeographicArea();
        String idValue = realmGet$id();
        // A null id stays null. Any other text must parse as an int, or Integer.parseInt throws
        // NumberFormatException, as it does for "A1".
        model.setId(idValue == null ? null : Integer.valueOf(Integer.parseInt(idValue)));
        model.setName(realmGet$name());
        model.setCostBearer(realmGet$costBearer());
        model.setLatitude(realmGet$latitude());
        model.setLongitude(realmGet$longitude());
        model.setArea(realmGet$area());
        model.setHasVacancyData(realmGet$hasVacancyData());
        // A VisitorParking is always created, even when the row came from a model without one; its
        // nested values are then null.
        model.setVisitorParking(new VisitorParking());
        // Each step re-reads the nested objects through the model's getters and null-checks them,
        // which relies on GeographicArea and VisitorParking returning what was just set.
        VisitorParking visitorParking = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking);
        visitorParking.setNumberOfLots(realmGet$numberOfLots());
        VisitorParking visitorParking2 = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking2);
        // listOf with one element gives a one-entry list, so exactly one ParkingCodes is rebuilt
        // even if the source had several, and the get(0) calls below address it.
        visitorParking2.setParkingCodes(CollectionsKt.listOf(new ParkingCodes()));
        VisitorParking visitorParking3 = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking3);
        List<ParkingCodes> parkingCodes = visitorParking3.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes);
        parkingCodes.get(0).setId(realmGet$parkingCode());
        VisitorParking visitorParking4 = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking4);
        List<ParkingCodes> parkingCodes2 = visitorParking4.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes2);
        parkingCodes2.get(0).setPrice(realmGet$price());
        VisitorParking visitorParking5 = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking5);
        List<ParkingCodes> parkingCodes3 = visitorParking5.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes3);
        parkingCodes3.get(0).setParkingId(realmGet$parkingId());
        VisitorParking visitorParking6 = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking6);
        List<ParkingCodes> parkingCodes4 = visitorParking6.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes4);
        parkingCodes4.get(0).setPublic(realmGet$publicFlag());
        VisitorParking visitorParking7 = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking7);
        List<ParkingCodes> parkingCodes5 = visitorParking7.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes5);
        parkingCodes5.get(0).setRestricted(realmGet$restricted());
        VisitorParking visitorParking8 = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking8);
        List<ParkingCodes> parkingCodes6 = visitorParking8.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes6);
        parkingCodes6.get(0).setMaxParkingTime(realmGet$maxParkingTime());
        VisitorParking visitorParking9 = model.getVisitorParking();
        Intrinsics.checkNotNull(visitorParking9);
        List<ParkingCodes> parkingCodes7 = visitorParking9.getParkingCodes();
        Intrinsics.checkNotNull(parkingCodes7);
        parkingCodes7.get(0).setMaxParkingTimeLimitation(realmGet$maxParkingTimeLimitation());
        // The charging block is rebuilt only when hasCharging is true; otherwise
        // electricVehicleCharging is not set here at all.
        if (realmGet$hasCharging()) {
            model.setElectricVehicleCharging(new ElectricVehicleCharging());
            ElectricVehicleCharging electricVehicleCharging = model.getElectricVehicleCharging();
            Intrinsics.checkNotNull(electricVehicleCharging);
            electricVehicleCharging.setPrice(realmGet$chargingPrice());
            ElectricVehicleCharging electricVehicleCharging2 = model.getElectricVehicleCharging();
            Intrinsics.checkNotNull(electricVehicleCharging2);
            electricVehicleCharging2.setNumberOfLots(realmGet$chargingLots());
            ElectricVehicleCharging electricVehicleCharging3 = model.getElectricVehicleCharging();
            Intrinsics.checkNotNull(electricVehicleCharging3);
            String typeOfPlugs = realmGet$typeOfPlugs();
            if (typeOfPlugs == null) {
                list = null;
            } else {
                // The empty-string check matters because splitting "" would yield [""], one empty
                // plug type, instead of an empty list. "Type 2|CCS" splits to ["Type 2", "CCS"],
                // and the separator is matched literally, not as a regex.
                list = typeOfPlugs.isEmpty() ? CollectionsKt.emptyList() : StringsKt.split(typeOfPlugs, new String[]{"|"}, false, 0);
            }
            electricVehicleCharging3.setTypeOfPlugs(list);
            ElectricVehicleCharging electricVehicleCharging4 = model.getElectricVehicleCharging();
            Intrinsics.checkNotNull(electricVehicleCharging4);
            String chargingPower = realmGet$chargingPower();
            if (chargingPower != null) {
                // The same rule holds for chargingPower: null stays null, "" gives an empty list,
                // and "11|22" gives ["11", "22"].
                list2 = chargingPower.isEmpty() ? CollectionsKt.emptyList() : StringsKt.split(chargingPower, new String[]{"|"}, false, 0);
            }
            electricVehicleCharging4.setChargingPower(list2);
        }
        return model;
    }

    /**
     * Holds the factory method; the outer class keeps its single instance in Companion.
     */
    public static final class Companion {
        /**
         * The marker argument is unused and only selects this constructor, which delegates to the
         * private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Flattens the network model into one row. Each nested value is null when VisitorParking,
         * its parkingCodes list or that list's first entry is null, or the list is empty.
         */
        public final ParkingArea fromGeographicArea(GeographicArea parking) {
            ParkingCodes parkingCodes;
            List<ParkingCodes> parkingCodes1;
            ParkingCodes parkingCodes2;
            List<ParkingCodes> parkingCodes3;
            ParkingCodes parkingCodes4;
            List<ParkingCodes> parkingCodes5;
            ParkingCodes parkingCodes6;
            List<ParkingCodes> parkingCodes7;
            ParkingCodes parkingCodes8;
            List<ParkingCodes> parkingCodes9;
            ParkingCodes parkingCodes10;
            List<ParkingCodes> parkingCodes11;
            ParkingCodes parkingCodes12;
            List<ParkingCodes> parkingCodes13;
            List<String> typeOfPlugs;
            List<String> chargingPower;
            Intrinsics.checkNotNullParameter(parking, "parking");
            // Stores the numeric id as decimal text, so 42 becomes "42", which toGeographicArea
            // parses back.
            String valueOf = parking.getId() == null ? null : String.valueOf(parking.getId());
            VisitorParking visitorParking = parking.getVisitorParking();
            Integer num = null;
            // numberOfLots needs only VisitorParking to be non-null, unlike the parking-code
            // values below, which also need a first list entry.
            Integer numberOfLots = visitorParking == null ? null : visitorParking.getNumberOfLots();
            VisitorParking visitorParking2 = parking.getVisitorParking();
            // Each parking-code value repeats the same guard chain and reads from firstOrNull, so
            // only the first entry's values are kept. The chain short-circuits, so its temporaries
            // are assigned only up to the first null.
            String maxParkingTime = (visitorParking2 == null || (parkingCodes13 = visitorParking2.getParkingCodes()) == null || (parkingCodes12 = CollectionsKt.firstOrNull(parkingCodes13)) == null) ? null : parkingCodes12.getMaxParkingTime();
            VisitorParking visitorParking3 = parking.getVisitorParking();
            // Written as a negated guard, but it sets num to the first entry's id under the same
            // conditions as the other values.
            if (!(visitorParking3 == null || (parkingCodes11 = visitorParking3.getParkingCodes()) == null || (parkingCodes10 = CollectionsKt.firstOrNull(parkingCodes11)) == null)) {
                num = parkingCodes10.getId();
            }
            VisitorParking visitorParking4 = parking.getVisitorParking();
            String price = (visitorParking4 == null || (parkingCodes9 = visitorParking4.getParkingCodes()) == null || (parkingCodes8 = CollectionsKt.firstOrNull(parkingCodes9)) == null) ? null : parkingCodes8.getPrice();
            VisitorParking visitorParking5 = parking.getVisitorParking();
            String parkingId = (visitorParking5 == null || (parkingCodes7 = visitorParking5.getParkingCodes()) == null || (parkingCodes6 = CollectionsKt.firstOrNull(parkingCodes7)) == null) ? null : parkingCodes6.getParkingId();
            VisitorParking visitorParking6 = parking.getVisitorParking();
            Boolean publicFlag = (visitorParking6 == null || (parkingCodes5 = visitorParking6.getParkingCodes()) == null || (parkingCodes4 = CollectionsKt.firstOrNull(parkingCodes5)) == null) ? null : parkingCodes4.getPublic();
            VisitorParking visitorParking7 = parking.getVisitorParking();
            Boolean restricted = (visitorParking7 == null || (parkingCodes3 = visitorParking7.getParkingCodes()) == null || (parkingCodes2 = CollectionsKt.firstOrNull(parkingCodes3)) == null) ? null : parkingCodes2.getRestricted();
            VisitorParking visitorParking8 = parking.getVisitorParking();
            String maxParkingTimeLimitation = (visitorParking8 == null || (parkingCodes1 = visitorParking8.getParkingCodes()) == null || (parkingCodes = CollectionsKt.firstOrNull(parkingCodes1)) == null) ? null : parkingCodes.getMaxParkingTimeLimitation();
            String name = parking.getName();
            Double latitude = parking.getLatitude();
            Double longitude = parking.getLongitude();
            String area = parking.getArea();
            Integer costBearer = parking.getCostBearer();
            boolean hasVacancyData = parking.getHasVacancyData();
            // hasCharging records only whether the charging block exists; a block whose fields are
            // all null still sets it to true.
            boolean hasCharging = parking.getElectricVehicleCharging() != null;
            ElectricVehicleCharging electricVehicleCharging = parking.getElectricVehicleCharging();
            String price2 = electricVehicleCharging == null ? null : electricVehicleCharging.getPrice();
            ElectricVehicleCharging electricVehicleCharging2 = parking.getElectricVehicleCharging();
            Integer numberOfLots2 = electricVehicleCharging2 == null ? null : electricVehicleCharging2.getNumberOfLots();
            ElectricVehicleCharging electricVehicleCharging3 = parking.getElectricVehicleCharging();
            if (electricVehicleCharging3 == null) {
                typeOfPlugs = null;
            } else {
                // The lists go to the full constructor unchanged, and it joins them with "|"; a
                // null list stays null.
                typeOfPlugs = electricVehicleCharging3.getTypeOfPlugs();
            }
            ElectricVehicleCharging electricVehicleCharging4 = parking.getElectricVehicleCharging();
            if (electricVehicleCharging4 == null) {
                chargingPower = null;
            } else {
                chargingPower = electricVehicleCharging4.getChargingPower();
            }
            // The new object is unmanaged and is not stored until it is passed to a Realm write,
            // such as the insertOrUpdate in saveParkings.
            return new ParkingArea(valueOf, numberOfLots, maxParkingTime, num, price, parkingId, publicFlag, restricted, maxParkingTimeLimitation, name, latitude, longitude, area, costBearer, hasVacancyData, hasCharging, price2, numberOfLots2, typeOfPlugs, chargingPower);
        }
    }
}
