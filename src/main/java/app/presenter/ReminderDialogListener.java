/*
 * Dismiss, reminder, end-time reminder and snooze callbacks for a reminder dialog.
 */
package app.presenter;

import android.view.View;

public interface ReminderDialogListener {
    void onDismissed();

    void onClickEndTimeReminder(View v);

    void onClickReminder(View v);
    void onClickSnooze(View v);
}
