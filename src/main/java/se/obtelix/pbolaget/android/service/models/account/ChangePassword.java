/*
 * Current password, plus a new password given twice for confirmation.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class ChangePassword {
    public String currentPassword;

    public String newPassword;

    public String confirmedNewPassword;
}
