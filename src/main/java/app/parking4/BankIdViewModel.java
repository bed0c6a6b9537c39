/*
 * Wraps a BankID authenticator for a data-bound screen. startOrder sets a starting state, runs the
 * authenticator's order on the I/O scheduler and copies each emitted state into status on the main
 * scheduler. Title, message, icon and loading flag are all read from that one status field, so
 * every change goes through setStatus. startAutoStart turns each order from the authenticator into
 * the signing app's intent. observeStatus cancels with the orderRef held in status, so it has
 * nothing to cancel until a state carrying an orderRef has been stored.
 */
package app.parking4;

import android.app.Application;
import android.content.Intent;

import app.history.BankIdAuthenticator;
import app.history.BankIdAuthenticator.BankIdAction;
import app.history.BankIdAuthenticator.BankIdState;
import app.res.BR;

import se.obtelix.pbolaget.android.R;
import app.service.ApiService;
import app.util2.IpAddressFinder;

import bankid.BankIdIntentFactory;

import io.reactivex.Completable;
import io.reactivex.Observable;

import se.obtelix.pbolaget.android.service.models.auth.BankIdAuth;

/**
 * A BankID order while the signing app is asked for it: starts the order, hands out the app's
 * auto-start intent, follows the order's state until it is no longer pending, and cancels it.
 */
public class BankIdViewModel extends ObservableViewModel {
    private final Application application;
    private final BankIdAuthenticator authenticator;
    private final ApiService schedulers;
    private final BankIdIntentFactory intentFactory;
    private final IpAddressFinder ipAddressFinder;

    /**
     * Starts in the init state so the getters have a value before any order runs; after that it is
     * replaced only through setStatus.
     */
    private BankIdState status = BankIdState.init();

    public BankIdViewModel(Application application, BankIdAuthenticator authenticator, ApiService schedulers,
                           BankIdIntentFactory intentFactory, IpAddressFinder ipAddressFinder) {
        this.application = application;
        this.authenticator = authenticator;
        this.schedulers = schedulers;
        this.intentFactory = intentFactory;
        this.ipAddressFinder = ipAddressFinder;
    }

    public BankIdState getStatusValue() {
        return status;
    }

    /**
     * Every getter the binding reads is derived from status, so after replacing it the title,
     * message and loading properties are signalled and then all properties, which also refreshes
     * the icon from getProgress.
     */
    private void setStatus(BankIdState status) {
        this.status = status;
        notifyPropertyChanged(BR.title);
        notifyPropertyChanged(BR.message);
        notifyPropertyChanged(BR.loading);
        notifyAllProperties();
    }

    public String getTitle() {
        return application.getString(R.string.bankIdTitle);
    }

    public String getMessage() {
        return status.getMessage(application);
    }

    public int getProgress() {
        return status.iconResId;
    }

    /**
     * True while the order is starting or pending; any other status ends the loading.
     */
    public boolean isLoading() {
        return status.status == BankIdState.BankIdStatus.STARTING || status.status == BankIdState.BankIdStatus.PENDING;
    }

    public Observable<BankIdState> startOrder(BankIdAction action) {
        setStatus(BankIdState.starting());
        // The order request carries the device's local IP address as the finder reports it.
        BankIdAuth auth = new BankIdAuth(ipAddressFinder.getLocalIpAddress(true));
        // States are stored in doOnNext, so nothing changes until the stream is subscribed; an
        // error is turned into a general-error state carrying its message and is still passed on
        // to the subscriber.
        return authenticator.start(action, auth)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .doOnNext(this::setStatus)
                .doOnError(error -> setStatus(BankIdState.generalError(error.getMessage())));
    }

    /** The signing app's auto-start intent for each order started. */
    public Observable<Intent> startAutoStart() {
        // Each element of getStates is read only for its autoStartToken; the intent arrives on the
        // main scheduler, where the caller can start an activity with it.
        return authenticator.getStates()
                .map(order -> intentFactory.createAutoStartIntent(order.autoStartToken))
                .observeOn(schedulers.getMainScheduler());
    }

    /** Cancels the order being followed, if any. */
    public Completable observeStatus() {
        if (status.orderRef == null) return Completable.complete();
        return authenticator.cancel(status.orderRef)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler());
    }

    /** The signing app could not be opened. */
    public void restart() {
        setStatus(BankIdState.notInstalled());
    }
}
