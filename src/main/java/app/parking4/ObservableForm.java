package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

/**
 * The reminder settings form: repeating and end-time reminder intervals (minutes) and whether
 * reminders are on, as ReminderDialogFragment and ReminderBinding show them.
 */
public class ObservableForm {
    public final ObservableInt timePeriod = new ObservableInt();
    public final ObservableInt endTimePeriod = new ObservableInt();
    public final ObservableBoolean checked = new ObservableBoolean();
}
