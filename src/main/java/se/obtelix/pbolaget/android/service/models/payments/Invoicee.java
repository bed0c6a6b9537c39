/*
 * Immutable invoice payment option made of an id, a name, a reference and a deleted flag. All four
 * are final and set once by the only constructor.
 */
package se.obtelix.pbolaget.android.service.models.payments;

public final class Invoicee {
    public final long invoiceId;
    public final String invoiceName;
    public final String invoiceReference;
    public final boolean deleted;

    public Invoicee(long invoiceId, String invoiceName, String invoiceReference, boolean deleted) {
        this.invoiceId = invoiceId;
        this.invoiceName = invoiceName;
        this.invoiceReference = invoiceReference;
        this.deleted = deleted;
    }
}
