/*
 * Turns a page of history sessions into list entries, putting a month header before the first
 * session of each new month and year, taken from the session's end time. The last month and year
 * seen are kept on the instance, so a page that continues the previous page's month adds no
 * header.
 */
package app.data.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import se.obtelix.pbolaget.android.service.models.HistorySession;

import app.history.HistoryRepository;
import app.parking4.HistoryDetails;
import app.parking4.HistoryEntry;

public class MonthlyHistoryPresenter extends PagedSessionPresenter {
    /**
     * Both start at 0, which getMonthOfYear never returns (its range is 1 to 12), so the first
     * session processed always gets a header.
     */
    private int lastMonth = 0;
    private int lastYear = 0;

    public MonthlyHistoryPresenter(HistoryRepository cache, io.reactivex.disposables.CompositeDisposable disposables) {
        super(cache, disposables);
    }

    @Override
    protected List groupSessionsByMonth(List historyList) {
        List parkingsList = new ArrayList();
        Iterator it = historyList.iterator();
        HistoryDetails sessionItem;
        HistorySession session;
        boolean addMonthHeader;
        AbstractDateTime currentMonth;
        while (it.hasNext()) {
            sessionItem = (HistoryDetails) it.next();
            session = sessionItem.session;
            currentMonth = new DateTime(session.endTime);
            int month = currentMonth.getMonthOfYear();
            int year = currentMonth.getYear();

            // Headers follow changes between consecutive sessions, so input that is not ordered by
            // month can repeat a month's header.
            addMonthHeader = month != lastMonth || year != lastYear;

            if (addMonthHeader) {
                lastMonth = month;
                lastYear = year;
                // The header label uses the month name and four-digit year in the default locale;
                // it carries no session, vehicle or payment data.
                parkingsList.add(new HistoryEntry(null, null, 456, "", currentMonth.toString("MMMM yyyy"), null));
            }
            parkingsList.add(new HistoryEntry(session, sessionItem.vehicle, 345, session.endTime, currentMonth.toString("MMMM yyyy"), sessionItem.paymentMethod));
        }
        return parkingsList;
    }
}
