/*
 * Flattens one VtHistoryTicket into display fields for a history list: title, payment card
 * details, validity times, the first traveller category, the first fare's amounts, and a drawable
 * chosen from the first product's category. The constructor reads everything up front, so the
 * getters and date formatters only read stored values. As a Parcelable it writes just these
 * derived fields. The source ticket is not written, so an item rebuilt from a parcel has a null
 * ticket.
 */
package app.tickets;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import se.obtelix.pbolaget.android.R;
import app.util2.DateFormats;
import se.obtelix.pbolaget.android.service.models.IVtHistoryItem;
import se.obtelix.pbolaget.android.service.models.VtFares;
import se.obtelix.pbolaget.android.service.models.VtHistoryTicket;
import se.obtelix.pbolaget.android.service.models.VtTicketProduct;

public class HistoryTicketItem implements IVtHistoryItem, Parcelable {
    public VtHistoryTicket ticket;
    private final String title;
    private final String header;
    private final String paymentType;
    private final String validFrom;
    private final String validTo;
    private final String paymentDescription;
    private final String travellerCategory;
    private final String ticketId;
    /**
     * Drawable resource id; it stays 0 when the ticket has no products.
     */
    private int ticketType;
    private float amountIncVat;
    private float vatAmount;
    private float amount;
    private String categoryDescription;



	/**
	 * The ticket must have a payment card transaction and at least one ticket id, since both are
	 * dereferenced directly; the products and fares lists may be empty.
	 */
	public HistoryTicketItem(VtHistoryTicket ticket, String header)
	{
		this.ticket = ticket;
        this.title = ticket.productSetTitle;
        this.header = header;
		this.paymentType = ticket.paymentCardTransaction.paymentCardType;
        this.validFrom = ticket.validFrom;
        this.paymentDescription = ticket.paymentCardTransaction.paymentCardDescription;
        this.travellerCategory = firstTravellerCategory(ticket);
        this.validTo = ticket.validTo;
        this.ticketId = ticket.ticketIds.get(0);
        readFares(ticket);
		setProductCategory(ticket);
    }

    /**
     * Only the first product counts. A description equal to Dygnsbiljett in any letter case
     * selects the day-ticket drawable, and anything else selects the default one. With no
     * products, categoryDescription stays null and ticketType stays 0.
     */
    private void setProductCategory(VtHistoryTicket ticket) {
        if (ticket.products.size() > 0) {
            this.categoryDescription = ticket.products.get(0).productCategoryDescription;
            if (categoryDescription.equalsIgnoreCase("Dygnsbiljett")) {
                ticketType = R.drawable.day_ticket;
            } else {
                ticketType = R.drawable.default_ticket;
            }
        }
    }

    /**
     * Takes the amounts from the first fare only; with no fares, all three stay 0.
     */
    private void readFares(VtHistoryTicket ticket) {
        if (ticket.fares.size() > 0) {
            VtFares fare = ticket.fares.get(0);
			this.amountIncVat = fare.amountIncVat;
            this.vatAmount = fare.vatAmount;
			this.amount = fare.amount;
        }
    }

    /**
     * Returns the category of the first traveller group of the first product, or an empty string
     * when either list is empty, so tickets without products get an empty key.
     */
    private String firstTravellerCategory(VtHistoryTicket ticket) {
        List<VtTicketProduct> products = ticket.products;
        if (products.size() > 0) {
            if (products.get(0).travellersPerCategories.size() > 0) {
                return products.get(0).travellersPerCategories.get(0).category;
            }
        }
        return "";
    }

    public String getPaymentType()
    {
        return paymentType;
    }
	public int describeContents() {
		return 0;
	}
    public String getCategoryDescription() {return categoryDescription;}

	public float getAmountIncVat() {
		return amountIncVat;
	}

    public float getAmount() {
        return amount;
    }

    @Override
    public String getHeader() {return header;}

	public String getTitle() {
		return title;
	}

	@Override
	public int getType() {
		return R.layout.item_vt_history_item;
	}

    public String getTicketId()
    {
        return ticketId;
    }

    /**
     * Lower-cases the stored category for use as a lookup key.
     */
    public String getTravellerCategoryKey() {
        return travellerCategory.toLowerCase();
    }

    /**
     * Constant key, identical for every ticket item.
     */
    public String getSortKey() {
        return "1";
	}

	/**
	 * Uses the date pattern from the historyDateFormat string resource, so the format follows the
	 * app's resources.
	 */
	public String formatValidFromWithLabel(Context arg)
    {
        return DateFormats.formatDateString(validFrom, arg.getString(R.string.historyDateFormat));
    }

	/**
	 * In this fixed pattern the month is zero-padded but the day of month is not.
	 */
	public String formatValidFrom(Context arg)
	{
		return DateFormats.formatDateString(validFrom, "yyyy-MM-d HH:mm");
	}
    public String formatValidTo(Context arg)
    {
        return DateFormats.formatDateString(validTo, "yyyy-MM-d HH:mm");
    }

    public float getVatAmount() {
        return vatAmount;
    }

    /**
     * This write order is the wire format read by the Parcel constructor; ticketType goes second,
     * right after the title.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.ticketType);
        dest.writeString(this.paymentType);
        dest.writeString(this.validFrom);
        dest.writeString(this.validTo);
        dest.writeString(this.paymentDescription);
        dest.writeString(this.travellerCategory);
        dest.writeString(this.header);
        dest.writeFloat(this.amountIncVat);
        dest.writeFloat(this.vatAmount);
        dest.writeFloat(this.amount);
        dest.writeString(this.categoryDescription);
        dest.writeString(this.ticketId);
    }

    /**
     * Reads back in writeToParcel's order; the ticket field is left null.
     */
    protected HistoryTicketItem(Parcel in) {
        this.title = in.readString();
        this.ticketType = in.readInt();
        this.paymentType = in.readString();
        this.validFrom = in.readString();
        this.validTo = in.readString();
        this.paymentDescription = in.readString();
        this.travellerCategory = in.readString();
        this.header = in.readString();
        this.amountIncVat = in.readFloat();
        this.vatAmount = in.readFloat();
        this.amount = in.readFloat();
        this.categoryDescription = in.readString();
        this.ticketId = in.readString();
    }

    public static final Creator<HistoryTicketItem> CREATOR = new Creator<HistoryTicketItem>() {
        @Override
        public HistoryTicketItem createFromParcel(Parcel source) {
            return new HistoryTicketItem(source);
        }

        @Override
        public HistoryTicketItem[] newArray(int size) {
            return new HistoryTicketItem[size];
        }
    };
}
