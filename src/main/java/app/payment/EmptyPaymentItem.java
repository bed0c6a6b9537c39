/*
 * Represents "no payment selected". It holds no state and reports an UNKNOWN key with id -1, an
 * empty title and subtitle, null expiry and type texts, and a missing-payment icon. Writing to a
 * Parcel does nothing and reading just builds a fresh instance, so the object survives parcelling
 * with nothing to restore.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import se.obtelix.pbolaget.android.R;

public class EmptyPaymentItem implements PaymentItem, Parcelable {

    /**
     * Each call returns a new instance, so compare placeholders by their PaymentKeys, which are
     * equal, rather than by reference.
     */
    public static EmptyPaymentItem empty() {
        return new EmptyPaymentItem();
    }

    private EmptyPaymentItem() {
    }

    @Override
    public String getExpiryYearText() {
        return null;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public PaymentKey getPaymentKey() {
        return new PaymentKey(-1, PaymentKey.PaymentType.UNKNOWN);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public int getLabelResId() {
        return R.drawable.imac_missing_payment_empty;
    }

    @Override
    public String getExpiryMonthText() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected EmptyPaymentItem(Parcel in) {
    }

    public static final Creator<EmptyPaymentItem> CREATOR = new Creator<EmptyPaymentItem>() {
        @Override
        public EmptyPaymentItem createFromParcel(Parcel source) {
            return new EmptyPaymentItem(source);
        }

        @Override
        public EmptyPaymentItem[] newArray(int size) {
            return new EmptyPaymentItem[size];
        }
    };
}
