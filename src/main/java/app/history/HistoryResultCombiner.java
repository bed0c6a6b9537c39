/*
 * Merges the four values zipped by HistoryRepository into one page result. The response class
 * chosen at construction decides the mode. In SessionPageResult mode each parking session is
 * joined with its cached vehicle and payment option into a HistoryDetails. In PageResult mode each
 * charging session is joined with its payment option into a ChargingSessionItem. The lookups go
 * through the repository's cache fields, which are the same map instances the zip passes in as the
 * third and fourth arguments.
 */
package app.history;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.payment.EmptyPaymentItem;
import app.payment.PaymentItem;
import app.payment.PaymentKey;

import app.data.model.PageResult;
import app.data.model.SessionPageResult;

import app.parking4.ChargingSessionItem;
import app.parking4.HistoryDetails;

import se.obtelix.pbolaget.android.service.models.HistoryResponse;
import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.charging.ChargingHistory;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

final class HistoryResultCombiner extends Lambda implements Function4 {
    final Class responseType;
    final HistoryRepository repository;

    HistoryResultCombiner(Class responseType, HistoryRepository repository) {
        super(4);
        this.responseType = responseType;
        this.repository = repository;
    }

    // Falls back to an empty payment option when none is cached for the key.
    private static final PaymentItem findPaymentOption(HistoryRepository repository, String paymentCardType, long paymentId) {
        // The cache key combines the numeric id with the type parsed from the label. A lookup hits
        // only when a cached key equals this newly built PaymentKey.
        PaymentKey.PaymentType paymentType = PaymentKey.PaymentType.fromLabel(paymentCardType);
        PaymentItem paymentItem = (PaymentItem)repository.paymentOptionsById.get(new PaymentKey(paymentId, paymentType));
        return paymentItem == null ? EmptyPaymentItem.empty() : paymentItem;
    }

    public final Object combine(HistoryResponse historyResponse, ChargingHistory chargingHistory, Map vehiclesById, Map paymentOptionsById) {
        ArrayList historyValues = new ArrayList();

        Object result;
        Object pageResult;
        if (Intrinsics.areEqual(responseType, SessionPageResult.class)) {
            // In this mode the charging argument is the empty placeholder and is ignored, while
            // the parking response must be non-null with a non-null session list.
            Intrinsics.checkNotNull(historyResponse);
            List sessions = historyResponse.getSessions();
            Intrinsics.checkNotNull(sessions);
            Iterator records = sessions.iterator();

            while(records.hasNext()) {
                HistorySession session = (HistorySession)records.next();
                // The vehicle is null when its id is not cached, and HistoryDetails receives that
                // null as it is.
                Vehicle vehicle = (Vehicle)repository.vehiclesById.get(session.vehicleId);
                PaymentItem paymentOption = findPaymentOption(repository, session.paymentType, session.paymentId);
                historyValues.add(new HistoryDetails(session, vehicle, paymentOption));
            }

            ArrayList filteredParkingHistory = new ArrayList();
            Iterator iterator2 = historyValues.iterator();

            // Every element added above is a HistoryDetails, so this pass copies the whole list
            // into a new one.
            while(iterator2.hasNext()) {
                Object element = iterator2.next();
                if(element instanceof HistoryDetails) {
                    filteredParkingHistory.add(element);
                }
            }
            // The total comes from the server response, not from the size of this page.
            int totalNumber = historyResponse.getTotalNum();
            pageResult = new SessionPageResult(filteredParkingHistory, totalNumber);
        } else {
            Intrinsics.checkNotNull(chargingHistory);
            List sessions;
            // A null charging-session list yields an empty page that still carries the reported
            // total.
            if (chargingHistory.getChargingSessions() != null) {
                sessions = chargingHistory.getChargingSessions();
                Iterator sessionIterator = sessions.iterator();

                while(sessionIterator.hasNext()) {
                    ChargingSession session = (ChargingSession)sessionIterator.next();
                    HistoryRepository owner = repository;
                    String paymentCardType = session.getPaymentCardType();
                    Long paymentId = session.getPaymentId();
                    // Each charging session must carry a payment id, or this check throws and the
                    // zipped Single fails.
                    Intrinsics.checkNotNull(paymentId);
                    PaymentItem paymentOption = findPaymentOption(owner, paymentCardType, paymentId);
                    historyValues.add(new ChargingSessionItem(session, paymentOption));
                }
            }

            ArrayList chargingSessionValues = new ArrayList();

            for (Iterator values = historyValues.iterator(); values.hasNext(); ) {
                Object element = values.next();

                if(element instanceof ChargingSessionItem) {
                    chargingSessionValues.add(element);
                }
            }
            // The long total is narrowed to int, so a value above Integer.MAX_VALUE wraps to a
            // negative number.
            int totalNumber = (int) chargingHistory.getTotalNumberOfChargingSessions().longValue();
            pageResult = new PageResult(chargingSessionValues, totalNumber);
        }
        result = pageResult;
        return result;

    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return combine((HistoryResponse) p1, (ChargingHistory) p2, (Map) p3, (Map) p4);
    }
}
