/*
 * Formats timestamps and looks up names from resource arrays. The two formatters read a flag and a
 * timestamp from the same state object and fall back when the flag is unset. The name lookups
 * match a number in an int array and return the entry at the same index of a parallel string
 * array. nextOccurrence moves a past time of day forward.
 */
package app.util;

import android.content.Context;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

import app.parking4.ObservableParcelState;
import se.obtelix.pbolaget.android.R;

public abstract class TimeUtils {

    public static String formatDeliveryDate(Context ctx,  ObservableParcelState order) {
        if (order == null || !order.flag.get())
            return "";
        DateTime dt = new DateTime(order.timestamp.get());
        Interval day = new Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE);
        if (day.contains(dt))
            return ctx.getString(R.string.today);
        // This interval covers today and tomorrow, but today was checked first, so a match here
        // means tomorrow.
        Interval tomorrow = new Interval(DateTime.now().withTimeAtStartOfDay(), Days.TWO);
        if (tomorrow.contains(dt))
            return ctx.getString(R.string.tomorrow);
        // Any other date shows the day and the short month name in the default locale, for example
        // "7 Mar".
        return dt.toString("d MMM");
    }

    public static String getWeekdayName(Context ctx, int num) {
        int[] numbers = ctx.getResources().getIntArray(R.array.weekdayValues);
        // With no match the index stays 0, so an unknown number returns the first name; the name
        // array must be at least as long as the matched index.
        int nameIndex = 0;
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == num) {
                nameIndex = i;
                break;
            }
        }
        String[] names = ctx.getResources().getStringArray(R.array.weekdayNames);
        return names[nameIndex];
    }

    public static String getCategoryName(Context ctx, int num) {
        int[] numbers = ctx.getResources().getIntArray(R.array.categoryValues);
        int nameIndex = 0;
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == num) {
                nameIndex = i;
                break;
            }
        }
        String[] names = ctx.getResources().getStringArray(R.array.categoryNames);
        return names[nameIndex];
    }

    public static String formatTime(Context ctx,  ObservableParcelState order) {
        String time = ctx.getString(R.string.timePlaceholder);
        if (order != null && order.flag.get())
            time = new DateTime(order.timestamp.get()).toString("HH:mm");
        return time;
    }

    public static long nextOccurrence( long hh_mm) {

        Calendar currentTime = Calendar.getInstance();
        // Zeroing seconds and milliseconds makes the comparison and the fallback work in whole
        // minutes.
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);

        Calendar occurrance = Calendar.getInstance();
        occurrance.setTimeInMillis(hh_mm);

        // Only past times are changed; a future time is returned as is.
        if (hh_mm < currentTime.getTimeInMillis()) {
            // found time is earlier then current time
            if (occurrance.get(Calendar.HOUR_OF_DAY) > currentTime.get(Calendar.HOUR_OF_DAY)
                    || (occurrance.get(Calendar.HOUR_OF_DAY) == currentTime.get(Calendar.HOUR_OF_DAY)
                    && occurrance.get(Calendar.MINUTE) > currentTime.get(Calendar.MINUTE))) {

                // Example: at 14:30, a stored 16:00 from an earlier day becomes 16:00 today, while
                // a stored 10:00 takes the branch below and gives 15:30 today.
                occurrance.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
                occurrance.set(Calendar.MONTH, currentTime.get(Calendar.MONTH));
                occurrance.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH));
                hh_mm = occurrance.getTimeInMillis();
            } else {
                // time of day has already passed today, so schedule it one hour from now
                currentTime.add(Calendar.HOUR, 1);
                hh_mm = currentTime.getTimeInMillis();
            }
        }

        return hh_mm;

    }
}
