package app.parking4;

import androidx.databinding.l_2;
import androidx.databinding.m_2;
import androidx.databinding.n_2;
import androidx.databinding.p_2;

import fa.k_2;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.parking.ElectricVehicleCharging;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

/**
 * Holds one parking area's details in separate fields filled by bindArea, bindVacancy and
 * bindChargingInfo. Each bind call writes only its own fields, so the call that runs last decides
 * any field two of them share.
 */
public final class ParkingDetailsState {
    private final n_2 areaName = new n_2();
    private final n_2 parkingCode = new n_2();

    public final n_2 maxParkingTime = new n_2();
    private n_2 maxParkingTimeLimitation = new n_2();

    private final m_2 latitude = new m_2();
    private final m_2 longitude = new m_2();
    private final n_2 areaId = new n_2();

    public final p_2 numberOfLots = new p_2();
    public final p_2 freeLots = new p_2();
    public final n_2 fillRatio = new n_2();

    public final l_2 loading = new l_2();
    public final n_2 visible = new n_2();

    public final p_2 numberOfChargingLots = new p_2();
    public final n_2 price = new n_2();
    public final n_2 maxChargingPower = new n_2();
    public final n_2 typeOfPlugs = new n_2();

    public final l_2 enabled = new l_2();
    public n_2 hint = new n_2();

    public l_2 chargingAvailable = new l_2();
    public l_2 paymentValid = new l_2();
    public l_2 hasChargingInfo;

    public final m_2 getLatitude() {
        return this.latitude;
    }

    public final m_2 getLongitude() {
        return this.longitude;
    }

    public final n_2 getMaxParkingTimeLimitation() {
        return this.maxParkingTimeLimitation;
    }

    public final n_2 getAreaName() {
        return this.areaName;
    }

    public final n_2 getParkingCode(){
        return this.parkingCode;
    }


    public ParkingDetailsState() {
        super();
        // hasChargingInfo is set to false here so it starts false; no bind method in this class
        // changes it.
        this.hasChargingInfo = new l_2();
        this.hasChargingInfo.l(false);
    }

    /**
     * Copies the four charging values as they are and leaves the area fields untouched.
     */
    public final void bindChargingInfo(ChargingInfo chargingInfo) {
        k_2.f(chargingInfo, "chargingInfo");
        this.price.l(chargingInfo.price);
        this.maxChargingPower.l(chargingInfo.maxChargingPower);
        this.numberOfChargingLots.l(chargingInfo.numberOfChargingLots);
        this.typeOfPlugs.l(chargingInfo.typeOfPlugs);
    }

    /**
     * bindArea also writes fillRatio, with "NoSupport", so calling bindArea after this replaces
     * the vacancy ratio.
     */
    public final void bindVacancy(ParkingVacancy parkingVacancy) {
        k_2.f(parkingVacancy, "parkingVacancy");
        this.freeLots.l(parkingVacancy.freeLots);
        this.fillRatio.l(parkingVacancy.fillRatio);
    }

    // Bind data from GeographicArea
    public final void bindArea(GeographicArea parking) {
        k_2.f(parking, "parking");
        this.areaName.l(parking.getName());
        // assuming there is only one element inside parkingCodes array
        VisitorParking codeParking = parking.getVisitorParking();
        // An empty code list makes get(0) throw. A null visitor parking, code list, code or id
        // leaves parkingCode as it was.
        if (codeParking != null){
            List<ParkingCodes> codes = codeParking.getParkingCodes();
            if (codes != null) {
                ParkingCodes singularCode = codes.get(0);
                if (singularCode != null) {
                    Number id = singularCode.getId();
                    if (id != null) {
                        // intValue truncates, so an id of 12.7 is shown as "12".
                        int idInt = id.intValue();
                        this.parkingCode.l(String.valueOf(idInt));
                    }
                }
            }
        }

        Number latitude = parking.getLatitude();
        if (latitude != null) {
            double latitudeDouble = latitude.doubleValue();
            this.latitude.l(latitudeDouble);
        }

        Number longitude = parking.getLongitude();
        if (longitude != null) {
            double longitudeDouble = longitude.doubleValue();
            this.longitude.l(longitudeDouble);
        }

        this.areaId.l(String.valueOf(parking.getId()));

        VisitorParking visitorParking = parking.getVisitorParking();
        if (visitorParking != null) {
            Number numberofLots = visitorParking.getNumberOfLots();
            if (numberofLots != null) {
                int lots = numberofLots.intValue();
                this.numberOfLots.l(lots);
            }
        }

        // This runs on every bindArea call, whether or not bindVacancy ran before.
        this.fillRatio.l("NoSupport");
        n_2 maxTimeField = this.maxParkingTime;
        VisitorParking timeParking = parking.getVisitorParking();
        // Unlike the blocks around it, this path does not branch on a null visitor parking or code
        // list before reading the first code.
        k_2.c(timeParking);
        List<ParkingCodes> timeCodes = timeParking.getParkingCodes();
        k_2.c(timeCodes);
        maxTimeField.l(timeCodes.get(0).getMaxParkingTime());

        // Any missing step gives null, and that null is written, clearing an earlier limitation.
        // parkingCode above instead keeps its old value.
        n_2 limitationField = this.maxParkingTimeLimitation;
        VisitorParking limitationParking = parking.getVisitorParking();
        String limitation;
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

        limitationField.l(limitation);


        // numberOfChargingLots is also written by bindChargingInfo, so the later of the two calls
        // wins. A missing count leaves the field unchanged.
        ElectricVehicleCharging electricCharging = parking.getElectricVehicleCharging();
        if (electricCharging != null) {
            Number chargingLots = electricCharging.getNumberOfLots();
            if (chargingLots != null) {
                int chargingLotCount = chargingLots.intValue();
                this.numberOfChargingLots.l(chargingLotCount);
            }
        }
    }

}
