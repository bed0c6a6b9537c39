/*
 * Drives a ticket list screen. pollSessions refetches the valid tickets every five seconds, turns
 * each into a TicketDisplay holding a bitmap from the signed request factory, sorts the list and
 * publishes whether it has any entries and more than one. observeSessionEvents runs a ticket sync
 * and sets loading, loaded and needsRefresh around it. Neither stream subscribes itself, so the
 * caller decides when each runs.
 */
package app.parking4;

import android.graphics.Bitmap;

import app.res.BR;
import app.tickets.Ticket;
import app.tickets.TicketDisplay;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import melvenor.data.ClaimsSource;
import melvenor.data.SignedRequestFactory;
import melvenor.data.TicketRepository;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ParkingSessionsViewModel extends ObservableViewModel {
    private final SignedRequestFactory sessionRepository;
    private final TicketRepository sessionService;
    private final ClaimsSource clock;

    /**
     * Backing values for the bindable getters; the setters below raise each one's BR id so bound
     * views refresh.
     */
    private boolean hasMultiple;
    private boolean loading;
    private boolean hasSessions;
    private boolean loaded;
    private boolean needsRefresh;

    public ParkingSessionsViewModel(SignedRequestFactory sessionRepository, TicketRepository sessionService,
                                    ClaimsSource clock) {
        this.sessionRepository = sessionRepository;
        this.sessionService = sessionService;
        this.clock = clock;
    }

    /**
     * A failed sync still re-checks the clock offset and clears loading, but leaves loaded
     * unchanged.
     */
    private void onLoadError(Throwable throwable) {
        updateNeedsRefresh();
        setLoading(false);
    }

    /**
     * loaded turns true only here, after a sync completes.
     */
    private void onLoadSuccess() {
        updateNeedsRefresh();
        setLoading(false);
        loaded = true;
    }

    /**
     * Runs from doFinally, so loading is cleared again after success, error or disposal.
     */
    private void onLoadComplete() {
        setLoading(false);
    }

    private void onSessionEvent(io.reactivex.disposables.Disposable disposable) {
        setLoading(true);
    }

    private void setHasSessions(boolean hasSessions) {
        this.hasSessions = hasSessions;
        notifyPropertyChanged(BR.hasSessions);
    }

    /**
     * Example: an offset of 400000 ms, or -400000 ms after abs, exceeds 300000 and sets
     * needsRefresh true; an offset of 200000 sets it false.
     */
    private void updateNeedsRefresh() {
        setNeedsRefresh(Math.abs(clock.getOffsetMillis()) > FIVE_MINUTES);
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
        notifyPropertyChanged(BR.needsRefresh);
    }

    private static void doNothing() {
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    public void setHasMultiple(boolean hasMultiple) {
        this.hasMultiple = hasMultiple;
        notifyPropertyChanged(BR.hasMultiple);
    }

    private SingleSource loadSessionItem(Ticket ticket) {
        return decodeSessionBitmap(ticket);
    }

    private static void logError(Throwable throwable) {
        throwable.getMessage();
    }

    /**
     * Converts every valid ticket to a display and gathers them into one List; a failure for any
     * ticket fails the whole list.
     */
    private Single fetchSessions() {
        return getSessionList()
                .flatMapSingle((ticket) -> loadSessionItem((Ticket) ticket))
                .doOnError((throwable) -> logError((Throwable) throwable))
                .doOnComplete(() -> doNothing()).toList();
    }

    /**
     * Requests the bitmap for the ticket's p0 value and wraps it in a new TicketDisplay tied to
     * the same clock, storing the bitmap in its state field.
     */
    private Single decodeSessionBitmap(Ticket ticket) {
        return sessionRepository.createRequest(ticket.p0())
                .map(new Function() {
                    public TicketDisplay createDisplay(Bitmap bitmap) {
                        TicketDisplay display = new TicketDisplay(ticket, clock);
                        display.state.set(bitmap);

                        return display;
                    }

                    @Override
                    public Object apply(Object o) {
                        return createDisplay((Bitmap) o);
                    }
                });
    }

    private static final int FIVE_MINUTES = 1000 * 60 * 5;

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    private io.reactivex.Flowable getSessionList() {
        return sessionService.getValidTickets()
                .flatMapPublisher((tickets) -> io.reactivex.Flowable.fromIterable((Iterable) tickets));
    }

    /**
     * Ticks at once and then every five seconds. onBackpressureDrop discards ticks that arrive
     * while a fetch is pending, and maxConcurrency 1 keeps at most one fetch in flight. Each list
     * is sorted by its elements' natural order; 0 items sets both flags false, 1 sets only
     * hasSessions, 2 or more sets both. An error ends the stream.
     */
    public io.reactivex.Flowable pollSessions() {
        return io.reactivex.Flowable.interval(0L, 5L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .flatMapSingle(new Function() {
                    public SingleSource fetchOnTick(Long l) {
                        return fetchSessions();
                    }

                    @Override
                    public Object apply(Object o) {
                        return fetchOnTick((Long) o);
                    }
                }, false, 1)
                .map(new Function() {
                    public List sortSessions(List list) {
                        Collections.sort(list);
                        return list;
                    }

                    @Override
                    public Object apply(Object o) {
                        return sortSessions((List) o);
                    }
                })
                .doOnNext(new Consumer() {
                    public void onSessionsLoaded(List list) {
                        setHasSessions(list.size() > 0);
                        setHasMultiple(list.size() > 1);
                    }

                    @Override
                    public void accept(Object o) {
                        onSessionsLoaded((List) o);
                    }
                })
                .doOnError(new Consumer() {
                    public void onPollError(Throwable error) {
                        error.getMessage();
                    }

                    @Override
                    public void accept(Object o) {
                        onPollError((Throwable) o);
                    }
                });
    }

    /**
     * Subscribing sets loading true. Completion runs onLoadSuccess and an error runs onLoadError,
     * then doFinally clears loading in every case, including disposal.
     */
    public io.reactivex.Completable observeSessionEvents() {
        return sessionService.syncTickets()
                .doOnSubscribe((disposable) -> onSessionEvent(disposable))
                .doOnComplete(this::onLoadSuccess)
                .doOnError((throwable) -> onLoadError(throwable))
                .doFinally(this::onLoadComplete);
    }

    public boolean isHasMultiple() {
        return hasMultiple;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isHasSessions() {
        return hasSessions;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
