package app.reminder;

/**
 * What the logged-in tab screen asks, at start, to schedule the parking reminders. Written from
 * its one caller, which calls only schedule(): the reminders themselves are pushed by the backend
 * (see the reminder settings), so there is nothing the device schedules beyond this call.
 */
public class ReminderScheduler {
    public void schedule() {
    }
}
