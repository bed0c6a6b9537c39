/*
 * Turns date-time strings into display text relative to the current moment. Each public method
 * first runs its input through parseDateTime. That tries ISO 8601, then the "yyyy-MM-dd HH:mm"
 * pattern, and falls back to the current time when both fail. The relative methods test the parsed
 * instant against intervals anchored at the start of today, then pick a string resource or a fixed
 * pattern. DateTime.now() is read several times per call, so results within moments of a boundary
 * depend on when each read happens.
 */
package app.ui.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Interval;
import org.joda.time.Minutes;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormat;

import se.obtelix.pbolaget.android.R;

public abstract class DateFormatter {

    public static String formatRelativeTime(Context context,
                                            String isoTime) {
        final DateTime thisDateTime = DateFormatter.parseDateTime(isoTime);
        DateTime midnight = DateTime.now().withTimeAtStartOfDay();
        Interval intervalToday = new Interval(midnight, Days.ONE);
        // Runs from now until one hour later. Joda intervals exclude their end, so a time exactly
        // one hour ahead falls outside.
        Interval intervalTwoHour = new Interval(DateTime.now(), Hours.ONE);
        boolean contains = intervalToday.contains(thisDateTime);
        boolean containsLessThanOneHour = intervalTwoHour.contains(thisDateTime);
        // This check runs before the today check, so a time 30 minutes ahead reports minutes
        // rather than a clock time. Past times never match, because the interval starts at now.
        if (containsLessThanOneHour) {
            // minutesBetween truncates, and now is read again here. A time 59 min 50 s ahead
            // therefore reports 59.
            Minutes minutes = Minutes.minutesBetween(DateTime.now(), thisDateTime);
            return context.getString(R.string.relativeMinutes, String.valueOf(minutes.getMinutes()));
        }
        else if (contains) {
            // Reached for times today that are either already past or more than an hour ahead.
            return context.getString(R.string.relativeToday, thisDateTime.toString("HH:mm"));
        }
        else {
            midnight = DateTime.now().withTimeAtStartOfDay();
            // Spans from the start of today to the start of the day after tomorrow. Today was
            // ruled out above, so a match means tomorrow. For example, with now at Monday 10:00,
            // Tuesday 08:00 gives relativeTomorrow with "08:00".
            Interval intervalYesterday = new Interval(midnight, Days.TWO);
            boolean after = intervalYesterday.contains(thisDateTime);

            if (after) {
                return context.getString(R.string.relativeTomorrow, thisDateTime.toString("HH:mm"));
            }
            else {
                // Covers earlier days and anything from the day after tomorrow onward.
                return thisDateTime.toString("d MMM HH:mm");
            }
        }
    }

    /**
     * Uses the same today/tomorrow logic without the one-hour minutes branch. All other dates get
     * a year-first numeric pattern.
     */
    public static String formatShortDateTime(final Context context,
                                             String isoTime) {
        final DateTime thisDateTime = DateFormatter.parseDateTime(isoTime);

        DateTime midnight = DateTime.now().withTimeAtStartOfDay();
        Interval intervalToday = new Interval(midnight, Days.ONE);

        boolean contains = intervalToday.contains(thisDateTime);
        if (contains) {
            return context.getString(R.string.relativeToday, thisDateTime.toString("HH:mm"));
        }
        else {
            midnight = DateTime.now().withTimeAtStartOfDay();
            Interval intervalYesterday = new Interval(midnight, Days.TWO);
            boolean after = intervalYesterday.contains(thisDateTime);

            if (after) {
                return context.getString(R.string.relativeTomorrow, thisDateTime.toString("HH:mm"));
            }
            else {
                return thisDateTime.toString("yyyy-MM-dd HH:mm");
            }
        }
    }

    /**
     * Matches formatShortDateTime except that the fallback pattern shows day and abbreviated
     * month, with no year.
     */
    public static String formatDayDateTime(final Context context,
                                           String isoTime) {
        final DateTime thisDateTime = DateFormatter.parseDateTime(isoTime);

        DateTime midnight = DateTime.now().withTimeAtStartOfDay();
        Interval intervalToday = new Interval(midnight, Days.ONE);

        boolean contains = intervalToday.contains(thisDateTime);
        if (contains) {
            return context.getString(R.string.relativeToday, thisDateTime.toString("HH:mm"));
        }
        else {
            midnight = DateTime.now().withTimeAtStartOfDay();
            Interval intervalYesterday = new Interval(midnight, Days.TWO);
            boolean after = intervalYesterday.contains(thisDateTime);

            if (after) {
                return context.getString(R.string.relativeTomorrow, thisDateTime.toString("HH:mm"));
            }
            else {
                return thisDateTime.toString("d MMM HH:mm");
            }
        }
    }

    public static String formatTime(String isoTime) {
        final DateTime thisDateTime = DateFormatter.parseDateTime(isoTime);
        return thisDateTime.toString("HH:mm");
    }

    /**
     * Splits the difference into whole hours and leftover minutes. For example, 5,400,000 ms gives
     * 5400 s, which is 1 hour and 90 − 60 = 30 minutes, formatted with durationHoursMinutes. A
     * negative difference makes hours non-positive, so it takes the minutes-only branch with a
     * negative count.
     */
    public static String formatDuration(Context context, String oldDate, String newDate) {
        BaseDateTime oldTime = DateFormatter.parseDateTime(oldDate);
        BaseDateTime newTime = DateFormatter.parseDateTime(newDate);
        long oldMillis = oldTime.getMillis();
        long newMillis = newTime.getMillis();
        long diff = newMillis - oldMillis;
        // Leftover seconds are dropped, so a 59-second gap formats as 0 minutes.
        long seconds = (diff / 1000);

        long hours = TimeUnit.SECONDS.toHours(seconds);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);

        if (hours > 0) {
            return context.getResources().getString(R.string.durationHoursMinutes, hours, minutes);
        }
        else {
            return context.getResources().getString(R.string.durationMinutes, minutes);
        }
    }

    public static String formatIsoDateTime(String isoTime) {
        // Joda's "YYYY" is year-of-era, while the other methods use "yyyy". For AD dates both
        // print the same digits.
        return DateFormatter.parseDateTime(isoTime).toString("YYYY-MM-dd HH:mm");
    }

    /**
     * Both parse paths give a DateTime in the default time zone. Any parse failure is absorbed
     * here, so callers never see an exception from bad input.
     */
    private static DateTime parseDateTime(String dateString) {
        DateTime result;
        try {
            //Handle ISO8601
            result = new DateTime(dateString);
        } catch (Exception alwaysException) {
            try {
                // Fall back to the plain date and time pattern
                result = DateTime.parse(dateString, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"));
            } catch (Exception stillProblematic) {
                // An unparseable string becomes the current instant. In formatRelativeTime this
                // parse happens before the now() that starts the one-hour interval, so the value
                // misses that interval and shows as today at the current clock time.
                return new DateTime();
            }
        }
        return result;
    }
}
