/*
 * Boxed showMessage flag, so it can be true, false or null.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class UpdateReminder {
    public Boolean showMessage;
}
