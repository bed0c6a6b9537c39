/*
 * Email address of the account whose password was forgotten.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class ForgotPassword {
    public String email;
}
