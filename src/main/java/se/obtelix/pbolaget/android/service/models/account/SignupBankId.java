/*
 * Immutable BankID registration data: email, phone number, the orderRef of the BankID order and
 * the personal number, set once in the constructor in that order.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class SignupBankId {
    public final String email;

    public final String phoneNumber;

    public final String orderRef;

    public final String personalNumber;

    public SignupBankId(String email, String phoneNumber, String orderRef, String personalNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.orderRef = orderRef;
        this.personalNumber = personalNumber;
    }
}
