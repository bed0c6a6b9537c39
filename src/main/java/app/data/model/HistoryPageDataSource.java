/*
 * Turns each page of charging sessions into list rows: a header (index 456) is inserted before the
 * first session of each new month, and every session gets a session row (index 345). Both kinds of
 * row are labelled from the session's end time.
 */
package app.data.model;

import java.util.ArrayList;
import java.util.List;

import app.history.HistoryRepository;

import app.parking4.ChargingSessionItem;
import app.parking4.ChargingSessionState;

import org.joda.time.DateTime;

public class HistoryPageDataSource extends PageDataSource {

    /**
     * Kept for the life of this source, so a month that runs from one page into the next gets no
     * second header; starting at 0, which is no real month, makes the first session always get
     * one.
     */
    private int lastMonth = 0;
    private int lastYear = 0;

    public HistoryPageDataSource(HistoryRepository api, io.reactivex.disposables.CompositeDisposable disposables) {
        super(api, disposables);
    }

    @Override
    protected List<ChargingSessionState> transformItems(List<ChargingSessionItem> sessionItems) {
        List<ChargingSessionState> result = new ArrayList<>();
        for (ChargingSessionItem item : sessionItems) {
            var dateTime = new DateTime(item.session.getEnd());
            int month = dateTime.getMonthOfYear();
            int year = dateTime.getYear();
            // a month header precedes the first session of each month
            if (month != lastMonth || year != lastYear) {
                lastMonth = month;
                lastYear = year;
                result.add(
                        new ChargingSessionState(null,
                                456, "",
                                dateTime.toString("MMMM yyyy"),
                                null));
            }
            result.add(
                    new ChargingSessionState(item.session,
                            345,
                            dateTime.toString("EEE d MMM HH:mm"),
                            dateTime.toString("MMMM yyyy"),
                            item.details));
        }
        return result;
    }

}
