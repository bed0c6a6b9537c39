/*
 * Fare amounts as floats: net amount, VAT percent, VAT amount, amount including VAT, and the
 * currency.
 */
package se.obtelix.pbolaget.android.service.models;

public final class VtFares {
    public float amount;
    public float vatPercent;
    public float vatAmount;
    public float amountIncVat;
    public String currency;
}
