/*
 * Immutable request carrying the single new phone number, set at construction.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class ChangePhoneNumber {
    public ChangePhoneNumber(String newPhoneNumber) {
        this.newPhoneNumber = newPhoneNumber;
    }

    public final String newPhoneNumber;
}
