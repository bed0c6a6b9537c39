package app.parking4;

import androidx.databinding.l_2;
import androidx.databinding.n_2;
import androidx.databinding.p_2;

import fa.k_2;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.parking.ElectricVehicleCharging;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

import app.res.BR;

/**
 * Form state for booking visitor parking with optional charging. Setters notify formComplete
 * because isFormComplete reads the values they change.
 */
public final class ParkingFormViewModel2 extends ParkingFormViewModel {
    private ObservableParcelState selectedPlug;
    private final n_2 parkingName = new n_2();
    private final n_2 parkingId = new n_2();
    private final n_2 parkingCode;
    private final p_2 visitorLots;
    private final p_2 capacity;
    private final n_2 unsupportedText;
    private final n_2 selectedArea;
    private final l_2 submitEnabled;
    private final n_2 priceText;
    private final l_2 formValid;
    private final p_2 electricLots;
    private final l_2 busy;
    private final l_2 saveEnabled;
    private l_2 termsAccepted;
    private l_2 chargingAccepted;
    private final p_2 chargingLots;
    private final n_2 chargingPrice;
    private final n_2 maxChargingPower;
    private final n_2 typeOfPlugs;

    public final n_2 getChargingPrice() {
        return this.chargingPrice;
    }

    public final p_2 getElectricLots() {
        return this.electricLots;
    }

    public final n_2 getUnsupportedText() {
        return this.unsupportedText;
    }

    public final p_2 getCapacity() {
        return this.capacity;
    }

    public final l_2 getSaveEnabled() {
        return this.saveEnabled;
    }

    public final n_2 getPriceText() {
        return this.priceText;
    }

    public final n_2 getParkingName() {
        return this.parkingName;
    }

    public final p_2 getChargingLots() {
        return this.chargingLots;
    }

    public final n_2 getSelectedArea() {
        return this.selectedArea;
    }

    public final n_2 getParkingCodeText() {
        return this.parkingCode;
    }

    public final l_2 getSubmitEnabled() {
        return this.submitEnabled;
    }

    public final p_2 getVisitorLots() {
        return this.visitorLots;
    }

    public final ObservableParcelState getSelectedPlug() {
        return this.selectedPlug;
    }

    public final l_2 getTermsAccepted() {
        return this.termsAccepted;
    }

    public final l_2 getFormValid() {
        return this.formValid;
    }

    /**
     * A plug is required only when both termsAccepted and chargingAccepted are true, and then the
     * query must be non-empty. Otherwise plugSelected is true. Payment method and zone must be
     * non-null in every case. For example, terms true, charging true and an empty query give
     * false.
     */
    public final boolean isFormComplete() {
        boolean plugSelected;
        if (this.termsAccepted.k() && this.chargingAccepted.k()) {
            if (this.getQuery() != null) {
                CharSequence plugId = this.getQuery();
                k_2.e(plugId, "selectedChargingPlugId");
                plugSelected = plugId.length() != 0;
            } else {
                plugSelected = false;
            }
        } else {
            plugSelected = true;
        }

        return this.getPaymentMethod() != null && this.getZone() != null && plugSelected;
    }

    public final void setChargingAccepted(boolean value) {
        this.chargingAccepted.l(value);
        this.notifyPropertyChanged(BR.chargingAccepted);
        this.notifyPropertyChanged(BR.formComplete);
    }

    /**
     * With null chargingInfo, price and lot count keep their previous values while power and plugs
     * are set to null. A null price also keeps the old one.
     */
    public final void bindChargingInfo(ChargingInfo chargingInfo) {
        if (chargingInfo != null) {
            String price = chargingInfo.price;
            if (price != null) {
                this.chargingPrice.l(price);
            }
        }

        this.maxChargingPower.l(chargingInfo != null ? chargingInfo.maxChargingPower : null);
        if (chargingInfo != null) {
            int numberOfChargingLots = chargingInfo.numberOfChargingLots;
            this.chargingLots.l(numberOfChargingLots);
        }

        this.typeOfPlugs.l(chargingInfo != null ? chargingInfo.typeOfPlugs : null);
    }

    public final void bindArea(GeographicArea area) {
        String price = null;
        this.parkingName.l(area != null ? area.getName() : null);
        // With a null area, String.valueOf gets null and stores the text "null".
        this.parkingId.l(String.valueOf(area != null ? area.getId() : null));

        VisitorParking visitorParking;
        List<ParkingCodes> codes;
        ParkingCodes code;
        String codeParkingId;
        // Only the first parking code is read, and an empty list makes get(0) throw. A null at any
        // step yields the text "null" for parkingCode.
        if (area != null && (visitorParking = area.getVisitorParking()) != null
                && (codes = visitorParking.getParkingCodes()) != null && (code = codes.get(0)) != null) {
            codeParkingId = code.getParkingId();
        } else {
            codeParkingId = null;
        }

        this.parkingCode.l(String.valueOf(codeParkingId));
        if (area != null) {
            VisitorParking priceParking = area.getVisitorParking();
            if (priceParking != null) {
                List<ParkingCodes> priceCodes = priceParking.getParkingCodes();
                if (priceCodes != null) {
                    ParkingCodes priceCode = priceCodes.get(0);
                    if (priceCode != null) {
                        price = priceCode.getPrice();
                    }
                }
            }
        }

        // Price is written even when null, clearing an earlier value. The lot counts below instead
        // keep their previous values when missing.
        this.priceText.l(price);
        if (area != null) {
            ElectricVehicleCharging electricCharging = area.getElectricVehicleCharging();
            if (electricCharging != null) {
                Number chargingLotCount = electricCharging.getNumberOfLots();
                if (chargingLotCount != null) {
                    int lots = chargingLotCount.intValue();
                    this.chargingLots.l(lots);
                }
            }
        }

        if (area != null) {
            VisitorParking lotsParking = area.getVisitorParking();
            if (lotsParking != null) {
                Number visitorLotCount = lotsParking.getNumberOfLots();
                if (visitorLotCount != null) {
                    int lots = visitorLotCount.intValue();
                    this.visitorLots.l(lots);
                }
            }
        }

        // Written on every bindArea call, null area included.
        this.unsupportedText.l("NoSupport");
        this.selectedArea.l(area);
    }

    public final void setSelectedPlug(ObservableParcelState plug) {
        this.selectedPlug = plug;
        this.notifyPropertyChanged(BR.selectedPlug);
        this.notifyPropertyChanged(BR.formComplete);
    }

    public final void setTermsAccepted(boolean value) {
        this.termsAccepted.l(value);
        // Only formComplete is notified here, not termsAccepted.
        this.notifyPropertyChanged(BR.formComplete);
    }

    public final n_2 getParkingId() {
        return this.parkingId;
    }

    public final l_2 getBusy() {
        return this.busy;
    }

    public final l_2 getChargingAccepted() {
        return this.chargingAccepted;
    }

    public ParkingFormViewModel2() {
        this.selectedArea = new n_2();
        this.submitEnabled = new l_2();
        this.priceText = new n_2();
        this.formValid = new l_2();
        this.electricLots = new p_2();
        this.busy = new l_2();
        this.saveEnabled = new l_2();
        // Both flags start false, so at first isFormComplete needs no plug.
        this.termsAccepted = new l_2(false);
        this.chargingAccepted = new l_2(false);
        this.parkingCode = new n_2();
        this.visitorLots = new p_2();
        this.capacity = new p_2();
        this.unsupportedText = new n_2();
        this.chargingLots = new p_2();
        this.chargingPrice = new n_2();
        this.maxChargingPower = new n_2();
        this.typeOfPlugs = new n_2();
    }
}
