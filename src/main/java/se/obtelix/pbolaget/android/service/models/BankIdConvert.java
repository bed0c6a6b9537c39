/*
 * Immutable holder of a personal number, order reference and password, each set once in the
 * constructor; only the first two are public.
 */
package se.obtelix.pbolaget.android.service.models;

public class BankIdConvert {
    private final String password;
    public final String personalNumber;
    public final String orderRef;

    public BankIdConvert(String personalNumber, String orderRef, String password) {
        this.personalNumber = personalNumber;
        this.orderRef = orderRef;
        this.password = password;
    }
}
