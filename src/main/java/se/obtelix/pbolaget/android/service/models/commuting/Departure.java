/*
 * Models one departure by its time string, platform and line, and orders departures by their
 * parsed time.
 */
package se.obtelix.pbolaget.android.service.models.commuting;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public class Departure implements Comparable<Departure>{
    @SerializedName("estimatedOtherwisePlannedTime")
    public String datetime;
    @SerializedName("platform")
    public String track;

    @SerializedName("line")
    public Line line;


    /**
     * Parses datetime with Joda's parser first, then with the pattern yyyy-MM-dd'T'HH:mm:ss'Z'. If
     * both throw, it returns epoch 0, so an unparseable departure sorts before every valid one.
     */
    public DateTime getDepartureDate() {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        DateTime date = null;

        try {
            date = new DateTime(datetime);

        } catch (Exception e){

        }
        if(date == null){
            try {
                Date d = sdf.parse(datetime);
                date = new DateTime(d);
            } catch (Exception e){

            }
        }

        if(date == null){
            date = new DateTime(0L);
        }
        return date;
    }

    /**
     * Sorts by ascending time. With this at 1000 ms and other at 500 ms, the result is 1, so this
     * goes after other.
     */
    @Override
    public int compareTo(Departure other) {
        long otherMillis = other.getDepartureDate().getMillis();
        long myMillis = getDepartureDate().getMillis();
        return otherMillis == myMillis ? 0 : otherMillis < myMillis ? 1 : -1;

    }
}
