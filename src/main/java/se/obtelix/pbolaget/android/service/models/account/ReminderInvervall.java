/*
 * One reminder setting: a minute count and an integer reminder type code.
 */
package se.obtelix.pbolaget.android.service.models.account;

public class ReminderInvervall {
    public int minutes;

    public int reminderType;
}
