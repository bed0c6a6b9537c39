/*
 * Bindable row around a Joda DateTime. The time is fixed at construction, while title, subtitle,
 * count and the active and expired flags start empty, zero or false for callers to fill.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import org.joda.time.DateTime;

public class DateTimeItem {
    public final ObservableField title = new ObservableField<>();
    public final ObservableField subtitle = new ObservableField<>();
    public final ObservableInt count = new ObservableInt();
    public final ObservableBoolean active = new ObservableBoolean();
    public final ObservableBoolean expired = new ObservableBoolean();
    public final ObservableField time;

    public DateTimeItem(DateTime time) {
        this.time = new ObservableField<>(time);
    }
}
