package se.obtelix.pbolaget.android.service.models.payments;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to preparing a card registration: the address of the hosted page where the card is
 * entered.
 */
public class PaymentCardRegistrationInfoV2 {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
