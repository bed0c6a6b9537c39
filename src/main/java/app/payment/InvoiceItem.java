/*
 * Wraps an Invoicee model as an immutable PaymentItem keyed by invoice id with type INVOICE. The
 * invoice name becomes the title and the reference becomes the subtitle, each mapped to an empty
 * string when null. Expiry and type-name queries return null because invoices carry neither.
 * Instances come only from fromInvoicee or from a Parcel, which stores the id, name and reference
 * in that order.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import se.obtelix.pbolaget.android.service.models.payments.Invoicee;

import se.obtelix.pbolaget.android.R;

public final class InvoiceItem implements PaymentItem {

    private final long invoiceId;
    private final String invoiceName;
    private final String invoiceReference;

    /**
     * Private, so code outside this class goes through fromInvoicee and cannot build an invoice
     * item from loose values.
     */
    private InvoiceItem(long invoiceId, String invoiceName, String invoiceReference) {
        this.invoiceId = invoiceId;
        this.invoiceName = invoiceName;
        this.invoiceReference = invoiceReference;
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
        return new PaymentKey(this.invoiceId, PaymentKey.PaymentType.INVOICE);
    }

    public static InvoiceItem fromInvoicee(Invoicee invoicee) {
        return new InvoiceItem(invoicee.invoiceId, invoicee.invoiceName, invoicee.invoiceReference);
    }

    @Override
    public String getTitle() {
        // Null-safe because the model or a Parcel may hold a null name; views get "" instead.
        return invoiceName == null ? "" : invoiceName;
    }

    @Override
    public String getSubtitle() {
        return invoiceReference == null ? "" : invoiceReference;
    }

    @Override
    public int getLabelResId() {
        return R.drawable.empty_invoice;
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
        // Keep this order in step with the Parcel constructor below, because values are read back
        // by position.
        dest.writeLong(this.invoiceId);
        dest.writeString(this.invoiceName);
        dest.writeString(this.invoiceReference);
    }

    protected InvoiceItem(Parcel in) {
        this.invoiceId = in.readLong();
        this.invoiceName = in.readString();
        this.invoiceReference = in.readString();
    }

    public static final Parcelable.Creator<InvoiceItem> CREATOR = new Parcelable.Creator<InvoiceItem>() {
        @Override
        public InvoiceItem createFromParcel(Parcel source) {
            return new InvoiceItem(source);
        }

        @Override
        public InvoiceItem[] newArray(int size) {
            return new InvoiceItem[size];
        }
    };
}
