package app.parking4;

import android.graphics.Bitmap;

import app.res.BR;
import app.tickets.Ticket;
import app.tickets.TicketDisplay;

import h8.t_2;
import h8.x_2;

import n8.e_2;
import n8.h_2;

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

    private void onLoadError(Throwable throwable) {
        updateNeedsRefresh();
        setLoading(false);
    }

    private void onLoadSuccess() {
        updateNeedsRefresh();
        setLoading(false);
        loaded = true;
    }

    private void onLoadComplete() {
        setLoading(false);
    }

    private void onSessionEvent(l8.b_2 disposable) {
        setLoading(true);
    }

    private void setHasSessions(boolean hasSessions) {
        this.hasSessions = hasSessions;
        notifyPropertyChanged(BR.hasSessions);
    }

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

    private x_2 loadSessionItem(Ticket ticket) {
        return decodeSessionBitmap(ticket);
    }

    private static void logError(Throwable throwable) {
        throwable.getMessage();
    }

    private t_2 fetchSessions() {
        return getSessionList()
                .F((ticket) -> loadSessionItem((Ticket) ticket))
                .r((throwable) -> logError((Throwable) throwable))
                .p(() -> doNothing()).g0();
    }

    private t_2 decodeSessionBitmap(Ticket ticket) {
        return sessionRepository.createRequest(ticket.getImageSource())
                .t(new h_2() {
                    public TicketDisplay createDisplay(Bitmap bitmap) {
                        TicketDisplay display = new TicketDisplay(ticket, clock);
                        display.state.l(bitmap);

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

    private h8.f_2 getSessionList() {
        return sessionService.getValidTickets()
                .p((tickets) -> h8.f_2.H((Iterable) tickets));
    }

    public h8.f_2 pollSessions() {
        return h8.f_2.J(0L, 5L, TimeUnit.SECONDS)
                .P()
                .G(new h_2() {
                    public x_2 fetchOnTick(Long l) {
                        return fetchSessions();
                    }

                    @Override
                    public Object apply(Object o) {
                        return fetchOnTick((Long) o);
                    }
                }, false, 1)
                .M(new h_2() {
                    public List sortSessions(List list) {
                        Collections.sort(list);
                        return list;
                    }

                    @Override
                    public Object apply(Object o) {
                        return sortSessions((List) o);
                    }
                })
                .s(new e_2() {
                    public void onSessionsLoaded(List list) {
                        setHasSessions(list.size() > 0);
                        setHasMultiple(list.size() > 1);
                    }

                    @Override
                    public void f(Object o) {
                        onSessionsLoaded((List) o);
                    }
                })
                .r(new e_2() {
                    public void onPollError(Throwable error) {
                        error.getMessage();
                    }

                    @Override
                    public void f(Object o) {
                        onPollError((Throwable) o);
                    }
                });
    }

    public h8.b_2 observeSessionEvents() {
        return sessionService.syncTickets()
                .i((disposable) -> onSessionEvent((l8.b_2) disposable))
                .e(this::onLoadSuccess)
                .g((throwable) -> onLoadError((Throwable) throwable))
                .f(this::onLoadComplete);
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
