/*
 * Contact details of the account: email address and phone number.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class AccountInfo {
    public String email;
    public String phoneNumber;
}
