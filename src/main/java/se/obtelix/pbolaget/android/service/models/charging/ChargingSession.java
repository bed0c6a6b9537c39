/*
 * Gson model of one charging session. It holds identifiers, the charge area, energy and cost
 * figures, start and end as raw strings, status, payment details, and up to three nested
 * associated-product records. Every field is private with a plain getter and setter and no derived
 * values or validation, so each getter returns exactly what was deserialized or last set. Boxed
 * types let absent JSON keys stay null. receiptNumber is the only primitive and falls back to 0.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import com.google.gson.annotations.SerializedName;

public final class ChargingSession {
    @SerializedName("chargingSessionId")
    private String chargingSessionId;
    @SerializedName("chargeCode")
    private String chargeCode;
    @SerializedName("geographicAreaId")
    private Long geographicAreaId;
    @SerializedName("cost")
    private Double cost;
    /**
     * Reads either "costBearer" or "ChargeAreaNumber". If both appear, Gson keeps the one it reads
     * last, and serialization writes "costBearer".
     */
    @SerializedName(value = "costBearer", alternate = "ChargeAreaNumber")
    private Integer chargeAreaNumber;
    @SerializedName("chargeAreaName")
    private String chargeAreaName;
    @SerializedName("consumedEnergyInKwh")
    private Double consumedEnergyInKwh;
    /**
     * start and end keep the strings exactly as received, and no date parsing happens here.
     */
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;
    @SerializedName("status")
    private String status;
    @SerializedName("associatedProductType")
    private String associatedProductType;
    /**
     * The three associated-info objects are separate fields, and nothing in this class links which
     * one is set to associatedProductType.
     */
    @SerializedName("associatedParkingPermitInfo")
    private AssociatedParkingPermitInfo associatedParkingPermitInfo;
    @SerializedName("associatedVisitorParkingInfo")
    private AssociatedVisitorParkingInfo associatedVisitorParkingInfo;
    @SerializedName("associatedRentalParkingInfo")
    private AssociatedRentalParkingInfo associatedRentalParkingInfo;
    @SerializedName("paymentId")
    private Long paymentId;
    @SerializedName("paymentTitle")
    private String paymentTitle;
    /**
     * Boxed Boolean, so null means the key was absent, which is different from false.
     */
    @SerializedName("isPaid")
    private Boolean isPaid;
    /**
     * The field name differs from its JSON key: both reading and writing use "paymentType".
     */
    @SerializedName("paymentType")
    private String paymentCardType;
    @SerializedName("paymentTypeName")
    private String paymentTypeName;
    /**
     * Primitive int, so Gson leaves it at 0 when the key is missing or null. A real 0 cannot be
     * told apart from an absent value.
     */
    @SerializedName("receiptNumber")
    private int receiptNumber;

    public final AssociatedParkingPermitInfo getAssociatedParkingPermitInfo() {
        return this.associatedParkingPermitInfo;
    }

    public final String getAssociatedProductType() {
        return this.associatedProductType;
    }

    public final AssociatedRentalParkingInfo getAssociatedRentalParkingInfo() {
        return this.associatedRentalParkingInfo;
    }

    public final AssociatedVisitorParkingInfo getAssociatedVisitorParkingInfo() {
        return this.associatedVisitorParkingInfo;
    }

    public final String getChargeAreaName() {
        return this.chargeAreaName;
    }

    /**
     * Returns null when neither costBearer nor ChargeAreaNumber was present, so unbox it with
     * care.
     */
    public final Integer getChargeAreaNumber() {
        return this.chargeAreaNumber;
    }

    public final String getChargeCode() {
        return this.chargeCode;
    }

    public final String getChargingSessionId() {
        return this.chargingSessionId;
    }

    public final Double getConsumedEnergyInKwh() {
        return this.consumedEnergyInKwh;
    }

    /**
     * cost and consumedEnergyInKwh are Double and may be null if the server leaves them out.
     */
    public final Double getCost() {
        return this.cost;
    }

    public final String getEnd() {
        return this.end;
    }

    public final Long getGeographicAreaId() {
        return this.geographicAreaId;
    }

    public final String getPaymentCardType() {
        return this.paymentCardType;
    }

    public final Long getPaymentId() {
        return this.paymentId;
    }

    public final String getPaymentTitle() {
        return this.paymentTitle;
    }

    public final String getPaymentTypeName() {
        return this.paymentTypeName;
    }

    public final int getReceiptNumber() {
        return this.receiptNumber;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Returns the boxed value. Unboxing it into a boolean throws NullPointerException when the key
     * was absent.
     */
    public final Boolean isPaid() {
        return this.isPaid;
    }

    public final void setAssociatedParkingPermitInfo(AssociatedParkingPermitInfo associatedParkingPermitInfo) {
        this.associatedParkingPermitInfo = associatedParkingPermitInfo;
    }

    public final void setAssociatedProductType(String associatedProductType) {
        this.associatedProductType = associatedProductType;
    }

    public final void setAssociatedRentalParkingInfo(AssociatedRentalParkingInfo associatedRentalParkingInfo) {
        this.associatedRentalParkingInfo = associatedRentalParkingInfo;
    }

    public final void setAssociatedVisitorParkingInfo(AssociatedVisitorParkingInfo associatedVisitorParkingInfo) {
        this.associatedVisitorParkingInfo = associatedVisitorParkingInfo;
    }

    public final void setChargeAreaName(String chargeAreaName) {
        this.chargeAreaName = chargeAreaName;
    }

    public final void setChargeAreaNumber(Integer chargeAreaNumber) {
        this.chargeAreaNumber = chargeAreaNumber;
    }

    public final void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public final void setChargingSessionId(String chargingSessionId) {
        this.chargingSessionId = chargingSessionId;
    }

    public final void setConsumedEnergyInKwh(Double consumedEnergyInKwh) {
        this.consumedEnergyInKwh = consumedEnergyInKwh;
    }

    public final void setCost(Double cost) {
        this.cost = cost;
    }

    public final void setEnd(String end) {
        this.end = end;
    }

    public final void setGeographicAreaId(Long geographicAreaId) {
        this.geographicAreaId = geographicAreaId;
    }

    /**
     * The setter is named setPaid while the getter is isPaid, and both act on the isPaid field.
     */
    public final void setPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    public final void setPaymentCardType(String paymentCardType) {
        this.paymentCardType = paymentCardType;
    }

    public final void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public final void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public final void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public final void setReceiptNumber(int receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
