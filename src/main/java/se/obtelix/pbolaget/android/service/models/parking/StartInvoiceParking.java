/*
 * Immutable counterpart of the credit-card start request that carries an invoice id instead of a
 * card id; every field is final and set once by the only constructor.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public final class StartInvoiceParking {

    public final String parkingId;
    public final int parkingCode;
    public final long invoiceId;
    public final long vehicleId;
    public final String automaticEndTime;

    public StartInvoiceParking(String parkingId, int parkingCode, long invoiceId, long vehicleId, String automaticEndTime) {
        super();
        this.parkingId = parkingId;
        this.parkingCode = parkingCode;
        this.invoiceId = invoiceId;
        this.vehicleId = vehicleId;
        this.automaticEndTime = automaticEndTime;
    }
}
