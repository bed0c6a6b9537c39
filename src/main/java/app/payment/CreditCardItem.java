/*
 * Adapts a CreditCard model, or a bare id, number and type, into an immutable PaymentItem that
 * supplies display text, a PaymentKey and an icon. Title and subtitle depend on whether a custom
 * name is present: a named card shows the name over the masked number, and an unnamed one shows
 * only the masked number. Expiry month and year are each formatted to two digits. The instance
 * round-trips through a Parcel by writing and reading its six fields in one fixed order.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import se.obtelix.pbolaget.android.service.models.payments.CreditCard;

import se.obtelix.pbolaget.android.R;

public final class CreditCardItem implements PaymentItem {

    private final long cardId;
    private final String cardName;
    private final String maskedCardNumber;
    private final String cardType;
    private final int expiryYear;
    private final int expiryMonth;

    /**
     * Fills only id, number and type; the name is empty and both expiry fields are zero, so
     * getTitle falls back to the masked number.
     */
    public CreditCardItem(long cardId, String maskedCardNumber, String cardType) {
        this.cardId = cardId;
        this.cardName = "";
        this.maskedCardNumber = maskedCardNumber;
        this.cardType = cardType;
        this.expiryYear = 0;
        this.expiryMonth = 0;
    }

    private CreditCardItem(long cardId, String cardName, String maskedCardNumber, String cardType, int expiryYear, int expiryMonth) {
        this.cardId = cardId;
        this.cardName = cardName;
        this.maskedCardNumber = maskedCardNumber;
        this.cardType = cardType;
        this.expiryYear = expiryYear;
        this.expiryMonth = expiryMonth;
    }

    // Reformats the four-digit expiry year as two digits
    @Override
    public String getExpiryYearText() {
        // Worked case: expiryYear 2027 is parsed as the year 2027 and then printed with the yy
        // pattern, giving "27".
        DateFormat f = new SimpleDateFormat("yyyy");
        Date expiryDate = null;
        try {
            expiryDate = f.parse(String.valueOf(expiryYear));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat formatter = new SimpleDateFormat("yy");
        return formatter.format(expiryDate);
    }

    @Override
    public String getTypeName() {
        return this.cardType;
    }

    @Override
    public PaymentKey getPaymentKey() {
        // The key holds the card id with type CREDIT_CARD, so an invoice that has the same numeric
        // id yields an unequal key.
        return new PaymentKey(this.cardId, PaymentKey.PaymentType.CREDIT_CARD);
    }

    public static CreditCardItem fromCreditCard(CreditCard card) {
        // Unlike the public constructor, this keeps the model's custom name and expiry month and
        // year.
        return new CreditCardItem(card.creditCardId, card.customCreditCardName, card.maskedCardNumber, card.creditCardType, card.expYear, card.expMonth);
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getMaskedNumber() {
        // Strips every non-digit before prefixing four dots and a space, so "XXXX-1234" becomes
        // "•••• 1234".
        return "••••" + " " + maskedCardNumber.replaceAll("[^0-9]", "");
    }

    public boolean hasCustomName() {
        // Treats null and empty alike, since the model or a Parcel can supply either.
        return cardName != null && !cardName.isEmpty();
    }

    @Override
    public String getTitle() {
        return hasCustomName() ? cardName : getMaskedNumber();
    }

    @Override
    public String getSubtitle() {
        return hasCustomName() ? getMaskedNumber() : "";
    }

    @Override
    public int getLabelResId() {
        return R.drawable.credit_card;
    }

    @Override
    public String getExpiryMonthText() {
        // The char '0' joined to a String yields a String, so month 3 gives "03" while 12 stays
        // "12".
        return expiryMonth < 10 ? '0' + String.valueOf(expiryMonth) : String.valueOf(expiryMonth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because Parcel values
        // are read back by position.
        dest.writeLong(this.cardId);
        dest.writeString(this.cardName);
        dest.writeString(this.maskedCardNumber);
        dest.writeString(this.cardType);
        dest.writeInt(this.expiryYear);
        dest.writeInt(this.expiryMonth);
    }

    protected CreditCardItem(Parcel in) {
        this.cardId = in.readLong();
        this.cardName = in.readString();
        this.maskedCardNumber = in.readString();
        this.cardType = in.readString();
        this.expiryYear = in.readInt();
        this.expiryMonth = in.readInt();
    }

    public static final Parcelable.Creator<CreditCardItem> CREATOR = new Parcelable.Creator<CreditCardItem>() {
        @Override
        public CreditCardItem createFromParcel(Parcel source) {
            return new CreditCardItem(source);
        }

        @Override
        public CreditCardItem[] newArray(int size) {
            return new CreditCardItem[size];
        }
    };
}
