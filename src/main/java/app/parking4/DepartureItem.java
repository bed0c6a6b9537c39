/*
 * Wraps a transit departure with a reference time and turns it into display values: sign colours,
 * a day label and a countdown. minutesUntil measures from the stored time to the departure, and
 * formatTime picks its text from that count.
 */
package app.parking4;

import se.obtelix.pbolaget.android.R;

import android.content.Context;
import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

import se.obtelix.pbolaget.android.service.models.commuting.Departure;

public class DepartureItem {
    public final Departure departure;
    public final DateTime time;

    public DepartureItem(Departure item, DateTime now) {
        this.departure = item;
        this.time = now;
    }

    public int backgroundColor() {
        Departure item = departure;
        String color = item.line.getSign().getBgColor();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return Color.parseColor(color);
    }

    public int textColor() {
        Departure item = departure;
        String color = item.line.getSign().getFgColor();
        return Color.parseColor(color);
    }

    public DateTime getDepartureDate() {
        // Falls back to the stored time when there is no departure; the other methods read the
        // departure without this check.
        return this.departure == null ? time : this.departure.getDepartureDate();
    }

    public String formatDay(Context context) {
        DateTime date = new DateTime(time);
        DateTime now = DateTime.now();
        DateTime tomorrow = DateTime.now().plus(Days.ONE);
        // Each interval starts at midnight and spans one day, start included and end excluded, so
        // 23:59 today counts as today and 00:00 tomorrow as tomorrow.
        Interval today1 = new Interval(now.withTimeAtStartOfDay(), Days.ONE);
        Interval tomorrow1 = new Interval(tomorrow.withTimeAtStartOfDay(), Days.ONE);
        boolean isToday = today1.contains(date);
        boolean isTomorrow = tomorrow1.contains(date);

        return isToday ? context.getString(R.string.today) : isTomorrow ? context.getString(R.string.tomorrow) : date.toString("d MMM");
    }

    public long minutesUntil() {
        long diff = departure.getDepartureDate().getMillis() - time.getMillis();
        // toMinutes truncates toward zero: a gap of 5 min 59 s gives 5, and minus 30 s gives 0.
        return TimeUnit.MILLISECONDS.toMinutes(diff);
    }

    public String formatTime(Context context) {
        long mins = minutesUntil();
        // Example: 6 or more minutes shows a clock time such as 14:05, 0 shows the now text, and 1
        // to 5 or a negative count fills the minutes-left text.
        if (mins > 5) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String displayTime = this.departure.getDepartureDate().toString("HH:mm");
            return displayTime;
        } else if (mins == 0) {
            return context.getString(R.string.now);
        } else {
            return context.getString(R.string.minutes_left, mins);
        }
    }
}
