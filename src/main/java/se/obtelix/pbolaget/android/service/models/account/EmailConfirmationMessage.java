/*
 * Carries the email address involved in an email confirmation message.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class EmailConfirmationMessage {
    public String email;

}
