/*
 * Formats epoch milliseconds, or a date string parsed by Joda-Time, with a pattern in the default
 * time zone.
 */
package app.util2;

import org.joda.time.DateTime;

public abstract class DateFormats {

    public static String formatMillis(long millis, String pattern) {
        return (new DateTime(millis)).toString(pattern);
   }

   public static String formatDateString(String date, String pattern) {
        return (new DateTime(date)).toString(pattern);
   }
}
