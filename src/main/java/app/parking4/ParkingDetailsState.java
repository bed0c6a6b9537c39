/*
 * Holds observable fields that data-bound views read to show one parking area's details: name,
 * code, position, lot counts, fill ratio, time limits and charging figures. bindArea fills most of
 * them from a GeographicArea, bindVacancy adds live free lots and fill ratio, and bindChargingInfo
 * adds charging price, power, lot count and plug types. Each bind call overwrites only the fields
 * it touches, so where two calls write the same field (fillRatio, numberOfChargingLots) the order
 * of calls decides which value is shown.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.parking.ElectricVehicleCharging;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

public final class ParkingDetailsState {
    private final ObservableField areaName = new ObservableField();
    private final ObservableField parkingCode = new ObservableField();

    public final ObservableField maxParkingTime = new ObservableField();
    /**
     * Read through getMaxParkingTimeLimitation; unlike the other area fields, bindArea writes null
     * here when the chain to the first parking code is broken, rather than keeping the earlier
     * value.
     */
    private ObservableField maxParkingTimeLimitation = new ObservableField();

    private final ObservableDouble latitude = new ObservableDouble();
    private final ObservableDouble longitude = new ObservableDouble();
    private final ObservableField areaId = new ObservableField();

    public final ObservableInt numberOfLots = new ObservableInt();
    public final ObservableInt freeLots = new ObservableInt();
    public final ObservableField fillRatio = new ObservableField();

    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableField visible = new ObservableField();

    public final ObservableInt numberOfChargingLots = new ObservableInt();
    public final ObservableField price = new ObservableField();
    public final ObservableField maxChargingPower = new ObservableField();
    public final ObservableField typeOfPlugs = new ObservableField();

    public final ObservableBoolean enabled = new ObservableBoolean();
    public ObservableField hint = new ObservableField();

    public ObservableBoolean chargingAvailable = new ObservableBoolean();
    public ObservableBoolean paymentValid = new ObservableBoolean();
    /**
     * Created and set to false in the constructor; no method in this class changes it afterwards.
     */
    public ObservableBoolean hasChargingInfo;

    public final ObservableDouble getLatitude() {
        return this.latitude;
    }

    public final ObservableDouble getLongitude() {
        return this.longitude;
    }

    public final ObservableField getMaxParkingTimeLimitation() {
        return this.maxParkingTimeLimitation;
    }

    public final ObservableField getAreaName() {
        return this.areaName;
    }

    public final ObservableField getParkingCode(){
        return this.parkingCode;
    }


    /**
     * Only hasChargingInfo gets explicit setup; every other field is created at its declaration
     * with the observable type's default: null, 0 or false.
     */
    public ParkingDetailsState() {
        super();
        this.hasChargingInfo = new ObservableBoolean();
        this.hasChargingInfo.set(false);
    }

    /**
     * Copies the four charging values straight across, a null price or plug type included; a null
     * chargingInfo is rejected with an exception before anything is written.
     */
    public final void bindChargingInfo(ChargingInfo chargingInfo) {
        Intrinsics.checkNotNullParameter(chargingInfo, "chargingInfo");
        this.price.set(chargingInfo.price);
        this.maxChargingPower.set(chargingInfo.maxChargingPower);
        // Replaces any lot count bindArea took from the area's electric charging data, and a later
        // bindArea replaces this in turn.
        this.numberOfChargingLots.set(chargingInfo.numberOfChargingLots);
        this.typeOfPlugs.set(chargingInfo.typeOfPlugs);
    }

    /**
     * Writes the live free-lot count and fill ratio; a later bindArea replaces fillRatio with the
     * NoSupport text, so this must run after bindArea for the vacancy ratio to stay visible.
     */
    public final void bindVacancy(ParkingVacancy parkingVacancy) {
        Intrinsics.checkNotNullParameter(parkingVacancy, "parkingVacancy");
        this.freeLots.set(parkingVacancy.freeLots);
        this.fillRatio.set(parkingVacancy.fillRatio);
    }

    // Bind data from GeographicArea
    public final void bindArea(GeographicArea parking) {
        // Most lookups below re-read the visitor parking and skip their field when any link in the
        // chain is null, so missing data leaves the earlier value in place.
        Intrinsics.checkNotNullParameter(parking, "parking");
        this.areaName.set(parking.getName());
        // assuming there is only one element inside parkingCodes array
        VisitorParking codeParking = parking.getVisitorParking();
        if (codeParking != null){
            List<ParkingCodes> codes = codeParking.getParkingCodes();
            if (codes != null) {
                // The list must hold at least one entry, because get(0) on an empty list throws
                // IndexOutOfBoundsException.
                ParkingCodes singularCode = codes.get(0);
                if (singularCode != null) {
                    Number id = singularCode.getId();
                    if (id != null) {
                        // intValue drops any fraction, so an id of 1234 becomes the text "1234"
                        // and a decimal id is truncated before conversion.
                        int idInt = id.intValue();
                        this.parkingCode.set(String.valueOf(idInt));
                    }
                }
            }
        }

        // Latitude and longitude keep their earlier values, 0.0 on a fresh state, when the area
        // reports none.
        Number latitude = parking.getLatitude();
        if (latitude != null) {
            double latitudeDouble = latitude.doubleValue();
            this.latitude.set(latitudeDouble);
        }

        Number longitude = parking.getLongitude();
        if (longitude != null) {
            double longitudeDouble = longitude.doubleValue();
            this.longitude.set(longitudeDouble);
        }

        this.areaId.set(String.valueOf(parking.getId()));

        VisitorParking visitorParking = parking.getVisitorParking();
        if (visitorParking != null) {
            // A null lot count leaves numberOfLots unchanged, 0 on a fresh state.
            Number numberofLots = visitorParking.getNumberOfLots();
            if (numberofLots != null) {
                int lots = numberofLots.intValue();
                this.numberOfLots.set(lots);
            }
        }

        // Always replaces fillRatio with the fixed text NoSupport, overwriting whatever
        // bindVacancy stored before this call.
        this.fillRatio.set("NoSupport");
        ObservableField maxTimeField = this.maxParkingTime;
        VisitorParking timeParking = parking.getVisitorParking();
        // Like the blocks around it, this path skips a null visitor parking or code list and
        // leaves maxParkingTime as it was.
        if (timeParking != null) {
            List<ParkingCodes> timeCodes = timeParking.getParkingCodes();
            if (timeCodes != null) {
                maxTimeField.set(timeCodes.get(0).getMaxParkingTime());
            }
        }

        ObservableField limitationField = this.maxParkingTimeLimitation;
        VisitorParking limitationParking = parking.getVisitorParking();
        String limitation;
        // Unlike the blocks above, every missing link here yields null, and that null is then
        // written, so the limitation is cleared rather than left stale.
        if (limitationParking != null) {
            List<ParkingCodes> limitationCodes = limitationParking.getParkingCodes();
            if (limitationCodes != null) {
                ParkingCodes limitationCode = limitationCodes.get(0);
                if (limitationCode != null) {
                    limitation = limitationCode.getMaxParkingTimeLimitation();
                } else {
                    limitation = null;
                }
            } else {
                limitation = null;
            }
        } else {
            limitation = null;
        }

        limitationField.set(limitation);


        // The area's electric charging lot count replaces numberOfChargingLots, including any
        // value bindChargingInfo wrote earlier.
        ElectricVehicleCharging electricCharging = parking.getElectricVehicleCharging();
        if (electricCharging != null) {
            Number chargingLots = electricCharging.getNumberOfLots();
            if (chargingLots != null) {
                int chargingLotCount = chargingLots.intValue();
                this.numberOfChargingLots.set(chargingLotCount);
            }
        }
    }

}
