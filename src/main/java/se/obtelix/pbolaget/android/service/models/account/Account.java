/*
 * Account flags: whether BankID is enabled, the email is confirmed, and the password is usable.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class Account {
    public boolean bankIdEnabled;
    public boolean emailConfirmed;
    public boolean useablePassword;
}
