/*
 * Wraps the list of reminder settings under the reminderInvervalls field name.
 */
package se.obtelix.pbolaget.android.service.models.account;

import java.util.List;

public class ReminderList {
    public List<ReminderInvervall> reminderInvervalls;
}
