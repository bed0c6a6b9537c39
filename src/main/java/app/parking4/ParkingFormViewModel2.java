/*
 * Form view model that extends ParkingFormViewModel with observable fields for a chosen parking
 * area, its charging details and two acceptance flags. isFormComplete reports whether the form may
 * be submitted. bindArea and bindChargingInfo copy model data into the fields, and because both
 * write chargingLots, the later call wins. The setters for the acceptance flags and the selected
 * plug fire formComplete notifications, so views bound to it re-read isFormComplete whenever one
 * of those inputs changes.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.parking.ElectricVehicleCharging;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

import app.res.BR;

public final class ParkingFormViewModel2 extends ParkingFormViewModel {
    /**
     * A plain reference rather than an observable, so setSelectedPlug must raise BR.selectedPlug
     * itself for bindings to see a new value.
     */
    private ObservableParcelState selectedPlug;
    private final ObservableField parkingName = new ObservableField();
    private final ObservableField parkingId = new ObservableField();
    private final ObservableField parkingCode;
    private final ObservableInt visitorLots;
    private final ObservableInt capacity;
    private final ObservableField unsupportedText;
    private final ObservableField selectedArea;
    private final ObservableBoolean submitEnabled;
    private final ObservableField priceText;
    private final ObservableBoolean formValid;
    private final ObservableInt electricLots;
    private final ObservableBoolean busy;
    private final ObservableBoolean saveEnabled;
    private ObservableBoolean termsAccepted;
    private ObservableBoolean chargingAccepted;
    private final ObservableInt chargingLots;
    private final ObservableField chargingPrice;
    private final ObservableField maxChargingPower;
    private final ObservableField typeOfPlugs;

    public final ObservableField getChargingPrice() {
        return this.chargingPrice;
    }

    public final ObservableInt getElectricLots() {
        return this.electricLots;
    }

    public final ObservableField getUnsupportedText() {
        return this.unsupportedText;
    }

    public final ObservableInt getCapacity() {
        return this.capacity;
    }

    public final ObservableBoolean getSaveEnabled() {
        return this.saveEnabled;
    }

    public final ObservableField getPriceText() {
        return this.priceText;
    }

    public final ObservableField getParkingName() {
        return this.parkingName;
    }

    public final ObservableInt getChargingLots() {
        return this.chargingLots;
    }

    public final ObservableField getSelectedArea() {
        return this.selectedArea;
    }

    public final ObservableField getParkingCodeText() {
        return this.parkingCode;
    }

    public final ObservableBoolean getSubmitEnabled() {
        return this.submitEnabled;
    }

    public final ObservableInt getVisitorLots() {
        return this.visitorLots;
    }

    public final ObservableParcelState getSelectedPlug() {
        return this.selectedPlug;
    }

    public final ObservableBoolean getTermsAccepted() {
        return this.termsAccepted;
    }

    public final ObservableBoolean getFormValid() {
        return this.formValid;
    }

    /**
     * Complete when a payment method and a zone are set and the plug check passes. The plug check
     * applies only when terms and charging are both accepted; getQuery must then be non-null and
     * non-empty. Example: terms true, charging false, payment and zone set gives true; terms and
     * charging true with an empty query gives false.
     */
    public final boolean isFormComplete() {
        boolean plugSelected;
        if (this.termsAccepted.get() && this.chargingAccepted.get()) {
            if (this.getQuery() != null) {
                CharSequence plugId = this.getQuery();
                Intrinsics.checkNotNullExpressionValue(plugId, "selectedChargingPlugId");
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
        this.chargingAccepted.set(value);
        // Two notifications are sent: one for views bound to this flag as a property, and one
        // because isFormComplete reads it.
        this.notifyPropertyChanged(BR.chargingAccepted);
        this.notifyPropertyChanged(BR.formComplete);
    }

    public final void bindChargingInfo(ChargingInfo chargingInfo) {
        // A null chargingInfo or price leaves chargingPrice unchanged, and chargingLots also keeps
        // its value, while maxChargingPower and typeOfPlugs below are set to null in the same
        // case.
        if (chargingInfo != null) {
            String price = chargingInfo.price;
            if (price != null) {
                this.chargingPrice.set(price);
            }
        }

        this.maxChargingPower.set(chargingInfo != null ? chargingInfo.maxChargingPower : null);
        if (chargingInfo != null) {
            int numberOfChargingLots = chargingInfo.numberOfChargingLots;
            this.chargingLots.set(numberOfChargingLots);
        }

        this.typeOfPlugs.set(chargingInfo != null ? chargingInfo.typeOfPlugs : null);
    }

    /**
     * Accepts a null area: text fields then receive null, or the text "null" where String.valueOf
     * wraps them, and both lot counts keep their earlier values.
     */
    public final void bindArea(GeographicArea area) {
        String price = null;
        this.parkingName.set(area != null ? area.getName() : null);
        // String.valueOf turns a missing id into the four-letter text "null" rather than a null
        // field value; an id of 42 becomes "42".
        this.parkingId.set(String.valueOf(area != null ? area.getId() : null));

        VisitorParking visitorParking;
        List<ParkingCodes> codes;
        ParkingCodes code;
        String codeParkingId;
        // Reads only the first parking code, which must exist when the list is non-null; its
        // parking id, not its numeric id, becomes the code text.
        if (area != null && (visitorParking = area.getVisitorParking()) != null
                && (codes = visitorParking.getParkingCodes()) != null && (code = codes.get(0)) != null) {
            codeParkingId = code.getParkingId();
        } else {
            codeParkingId = null;
        }

        // Wrapped the same way as the id, so a missing code shows as the text "null".
        this.parkingCode.set(String.valueOf(codeParkingId));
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

        // Unlike the lot counts, price is written even when it is missing, which clears an earlier
        // value.
        this.priceText.set(price);
        if (area != null) {
            ElectricVehicleCharging electricCharging = area.getElectricVehicleCharging();
            if (electricCharging != null) {
                Number chargingLotCount = electricCharging.getNumberOfLots();
                if (chargingLotCount != null) {
                    int lots = chargingLotCount.intValue();
                    this.chargingLots.set(lots);
                }
            }
        }

        if (area != null) {
            VisitorParking lotsParking = area.getVisitorParking();
            if (lotsParking != null) {
                Number visitorLotCount = lotsParking.getNumberOfLots();
                if (visitorLotCount != null) {
                    int lots = visitorLotCount.intValue();
                    this.visitorLots.set(lots);
                }
            }
        }

        // Fixed text, set on every call whatever the area holds.
        this.unsupportedText.set("NoSupport");
        // Stored last, so anything observing selectedArea sees the other fields already updated
        // for this area.
        this.selectedArea.set(area);
    }

    /**
     * Replaces the reference and raises both the plug and formComplete notifications so bound
     * views refresh.
     */
    public final void setSelectedPlug(ObservableParcelState plug) {
        this.selectedPlug = plug;
        this.notifyPropertyChanged(BR.selectedPlug);
        this.notifyPropertyChanged(BR.formComplete);
    }

    public final void setTermsAccepted(boolean value) {
        this.termsAccepted.set(value);
        // Only formComplete is notified here; views bound to termsAccepted itself get the
        // ObservableBoolean's own callback from set.
        this.notifyPropertyChanged(BR.formComplete);
    }

    public final ObservableField getParkingId() {
        return this.parkingId;
    }

    public final ObservableBoolean getBusy() {
        return this.busy;
    }

    public final ObservableBoolean getChargingAccepted() {
        return this.chargingAccepted;
    }

    /**
     * Both acceptance flags start false, so at first isFormComplete depends only on the payment
     * method and zone.
     */
    public ParkingFormViewModel2() {
        this.selectedArea = new ObservableField();
        this.submitEnabled = new ObservableBoolean();
        this.priceText = new ObservableField();
        this.formValid = new ObservableBoolean();
        this.electricLots = new ObservableInt();
        this.busy = new ObservableBoolean();
        this.saveEnabled = new ObservableBoolean();
        this.termsAccepted = new ObservableBoolean(false);
        this.chargingAccepted = new ObservableBoolean(false);
        this.parkingCode = new ObservableField();
        this.visitorLots = new ObservableInt();
        this.capacity = new ObservableInt();
        this.unsupportedText = new ObservableField();
        this.chargingLots = new ObservableInt();
        this.chargingPrice = new ObservableField();
        this.maxChargingPower = new ObservableField();
        this.typeOfPlugs = new ObservableField();
    }
}
