/*
 * Bindable state for one history item. The constructor fills the session, vehicle and payment
 * fields and derives paidStatus from the session. The two update methods recompute the paid flags
 * after a session changes: updatePaidStatus writes paidStatus from session, and
 * updateChargingPaidStatus writes the separate newPaidStatus from chargingSession. The four
 * loading and progress flags start false.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.payment.PaymentItem;

public class HistoryItemViewModel {

    public final ObservableField<HistorySession> session = new ObservableField<>();

    public final ObservableField vehicle = new ObservableField();

    public final ObservableField paymentMethod = new ObservableField<>();

    public final ObservableField sessionDetails = new ObservableField();

    /**
     * Defaults to PAID, so a view model built with a null session shows as paid until
     * updatePaidStatus runs on a non-null session.
     */
    public final ObservableField paidStatus = new ObservableField<>(PaymentStatus.PAID);

    public enum PaymentStatus {
        PAID,
        NOT_PAID,
        NEWLY_PAID
    }

    public final ObservableField newPaidStatus = new ObservableField<>(PaymentStatus.PAID);

    public ObservableField chargingSession = new ObservableField<>();

    public final ObservableBoolean isLoading = new ObservableBoolean();

    public final ObservableBoolean isPaying = new ObservableBoolean();

    public final ObservableBoolean isRefreshing = new ObservableBoolean();

    public final ObservableBoolean isCompleted = new ObservableBoolean();

    public HistoryItemViewModel(HistorySession session, Vehicle vehicle, PaymentItem payment) {
        this.session.set(session);
        this.vehicle.set(vehicle);
        this.paymentMethod.set(payment);
        isLoading.set(false);
        if (session != null) {
            paidStatus.set(session.isPaid ? PaymentStatus.PAID : PaymentStatus.NOT_PAID);
        }
        isPaying.set(false);
        isRefreshing.set(false);
        isCompleted.set(false);
    }

    /**
     * chargingSession is not final, so it is checked here even though it starts non-null.
     */
    public void updateChargingPaidStatus() {
        if (chargingSession != null) {
            try {
                // A null or false isPaid() gives NOT_PAID. An empty field or a value that is not a
                // ChargingSession throws, and that is caught below and also gives NOT_PAID.
                newPaidStatus.set(Boolean.TRUE.equals(((ChargingSession) chargingSession.get()).isPaid())
                        ? PaymentStatus.PAID
                        : PaymentStatus.NOT_PAID);
            } catch (Exception e) {
                newPaidStatus.set(PaymentStatus.NOT_PAID);
            }
        }
    }

    /**
     * Does nothing while session is empty, leaving the previous paidStatus in place. Any exception
     * while reading isPaid falls back to NOT_PAID.
     */
    public void updatePaidStatus() {
        if (session.get() != null) {
            try {
                paidStatus.set(session.get().isPaid
                        ? PaymentStatus.PAID
                        : PaymentStatus.NOT_PAID);
            } catch (Exception e) {
                paidStatus.set(PaymentStatus.NOT_PAID);
            }
        }
    }
}
