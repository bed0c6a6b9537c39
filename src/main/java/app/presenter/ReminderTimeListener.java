/*
 * Start and end time selection callbacks, plus reminder clicks that receive the View.
 */
package app.presenter;

import android.view.View;

public interface ReminderTimeListener {
    void onStartTimeSelected();
    void onEndTimeSelected();

    void onClickEndTimeReminder(View v);

    void onClickReminder(View v);
}
