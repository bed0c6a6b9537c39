/*
 * Card description and card type of the payment attached to a ticket.
 */
package se.obtelix.pbolaget.android.service.models;

public final class VtPaymentTransaction {
    public String paymentCardDescription;
    public String paymentCardType;
}
