package melvenor.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import se.obtelix.pbolaget.android.service.models.VtCategory;
import se.obtelix.pbolaget.android.service.models.VtFares;
import se.obtelix.pbolaget.android.service.models.VtProduct;

/**
 * One ticket product as a card in the product list: its title, the category icon and the price.
 * It travels to the checkout as an intent extra.
 */
public class CardState implements Parcelable, Comparable<CardState> {
    private final String id;
    private final String title;
    private final int icon;
    private final String categoryId;
    private final String categoryDescription;
    private final String validityPeriod;
    private final String currency;
    private final float price;

    public CardState(VtProduct product, int icon, VtCategory category) {
        this.id = product.productId;
        this.title = product.productTitle;
        this.icon = icon;
        this.categoryId = category.productCategoryId;
        this.categoryDescription = category.productCategoryDescription;
        this.validityPeriod = product.validityPeriod;
        VtFares fare = product.fares != null && !product.fares.isEmpty() ? product.fares.get(0) : null;
        this.price = fare != null ? fare.amountIncVat : 0f;
        this.currency = fare != null ? fare.currency : null;
    }

    private CardState(Parcel in) {
        id = in.readString();
        title = in.readString();
        icon = in.readInt();
        categoryId = in.readString();
        categoryDescription = in.readString();
        validityPeriod = in.readString();
        currency = in.readString();
        price = in.readFloat();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    /**
     * The price, for the checkout's pay button.
     */
    public float getValue() {
        return price;
    }

    public int getIconRes() {
        return icon;
    }

    /**
     * The price including VAT, as the card shows it; empty when the product has no fare.
     */
    public String getBalance() {
        return currency == null ? "" : String.format(Locale.getDefault(), "%.2f", price);
    }

    /**
     * The price as the card's title fills it into currency_format (the binding adds the unit).
     */
    public String getBalanceText(Context context) {
        return getBalance();
    }

    /**
     * Cheapest first; equal prices by title.
     */
    @Override
    public int compareTo(CardState other) {
        int byPrice = Float.compare(price, other.price);
        if (byPrice != 0) return byPrice;
        return String.valueOf(title).compareTo(String.valueOf(other.title));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(icon);
        dest.writeString(categoryId);
        dest.writeString(categoryDescription);
        dest.writeString(validityPeriod);
        dest.writeString(currency);
        dest.writeFloat(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardState> CREATOR = new Creator<CardState>() {
        @Override
        public CardState createFromParcel(Parcel in) {
            return new CardState(in);
        }

        @Override
        public CardState[] newArray(int size) {
            return new CardState[size];
        }
    };
}
