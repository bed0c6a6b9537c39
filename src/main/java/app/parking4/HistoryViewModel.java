/*
 * Loads ticket history for a data-bound screen. load() fetches the tickets and turns them into a
 * month-grouped list of headers and items. As the request runs it updates the loading, error and
 * empty flags, and each flag setter notifies its BR id so the bindings refresh.
 */
package app.parking4;

import app.api.ParkingApi2;
import io.reactivex.Single;
import app.res.BR;
import app.service.ApiService;
import io.reactivex.disposables.Disposable;
import app.tickets.HistoryHeader;
import app.tickets.HistoryTicketItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import se.obtelix.pbolaget.android.service.models.IVtHistoryItem;
import se.obtelix.pbolaget.android.service.models.VtHistoryTicket;

public class HistoryViewModel extends ObservableViewModel {
    private final ParkingApi2 repository;
    private final ApiService schedulers;
    
    private boolean loading;
    private boolean error;
    private boolean empty;
    
    HistoryViewModel(
        ParkingApi2 repository,
        ApiService schedulers
    ) {
        this.repository = repository;
        this.schedulers = schedulers;
    }
    
    public Single<List<IVtHistoryItem>> load() {
        // Nothing runs until the caller subscribes. On subscribe, loading is set and error
        // cleared. An error clears loading and sets error. On success, empty is set, then loading
        // is cleared. The doOn steps sit before observeOn, so the flags change before the result
        // is handed to the observe scheduler.
        return repository.getVtTicketHistory()
            .map(HistoryViewModel::groupByMonth)
            .doOnSubscribe(this::onSubscribe)
            .doOnError(this::onError)
            .doOnSuccess(this::onTicketsLoaded)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler());
    }
    
    // Reverses the tickets in place and puts a month header before each new month.
    private static List<IVtHistoryItem> groupByMonth(List<VtHistoryTicket> tickets) {
        final List<IVtHistoryItem> items = new ArrayList<>();
        // Starting at 0 forces a header before the first ticket, because getMonthOfYear is always
        // 1 to 12.
        int monthOfYear = 0;
        int year = 0;
        
        Collections.reverse(tickets);
        
        for (VtHistoryTicket ticket : tickets) {
            final DateTime date = new DateTime(ticket.validTo);
            final int nextMonthOfYear = date.getMonthOfYear();
            final int nextYear = date.getYear();
            final String month = date.toString("MMMM yyyy");
            
            // Both month and year are compared so that the same month in different years still
            // gets separate headers. Headers mark only changes between neighbours. For example,
            // two tickets in one month followed by one from the month before give header, ticket,
            // ticket, header, ticket.
            if (nextMonthOfYear != monthOfYear
                || nextYear != year) {
                monthOfYear = nextMonthOfYear;
                year = nextYear;
                items.add(new HistoryHeader(month));
            }
            
            // Each ticket also carries its formatted month label, the same text as its header.
            items.add(new HistoryTicketItem(ticket, month));
        }
        
        return items;
    }
    
    private void onSubscribe(Disposable subscription) {
        setLoading(true);
        setError(false);
    }
    
    private void onError(Throwable error) {
        setLoading(false);
        setError(true);
    }
    
    private void onTicketsLoaded(List<IVtHistoryItem> items) {
        // An empty list still counts as a success: empty is set and error stays false.
        setEmpty(items.size() == 0);
        setLoading(false);
    }
    
    public boolean isEmpty() {
        return empty;
    }
    
    private void setEmpty(boolean empty) {
        this.empty = empty;
        notifyPropertyChanged(BR.empty);
    }
    
    public boolean isError() {
        return error;
    }
    
    public boolean isLoading() {
        return loading;
    }
    
    public void setError(boolean error) {
        this.error = error;
        notifyPropertyChanged(BR.error);
    }
    
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }
}
