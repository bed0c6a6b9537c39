/*
 * Payload that pairs a charge code with a payment card id, set through the constructor and written
 * by Gson as "chargeCode" and "paymentCardId". Gson leaves out null fields by default, so a null
 * card id drops that key from the output.
 */
package se.obtelix.pbolaget.android.service.models.charging;

import com.google.gson.annotations.SerializedName;

public class StartChargingSession {

    @SerializedName("chargeCode")
    private String mChargeCode;

    @SerializedName("paymentCardId")
    private Long mPaymentCardId;

    public StartChargingSession(String mChargeCode, Long mPaymentCardId) {
        this.mChargeCode = mChargeCode;
        this.mPaymentCardId = mPaymentCardId;
    }

    public String getChargeCode() {
        return mChargeCode;
    }

    public Long getPaymentCardId() {
        return mPaymentCardId;
    }

    public void setChargeCode(String mChargeCode) {
        this.mChargeCode = mChargeCode;
    }

    public void setPaymentCardId(Long mPaymentCardId) {
        this.mPaymentCardId = mPaymentCardId;
    }

}
