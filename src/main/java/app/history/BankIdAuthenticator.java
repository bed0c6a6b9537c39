/*
 * Starts a BankID order, then polls its status until it leaves the pending state, turning each
 * server reply into a BankIdState the UI can show. start sends the auth request and pushes the
 * returned order onto the states subject. It then calls pollOrder, which issues a collect request
 * every two seconds on the ApiService scheduler. The Observable completes once a non-pending state
 * has been emitted. getStates exposes the started orders separately from the per-order state
 * stream, and cancel sends a cancel request for an order reference.
 */
package app.history;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.service.ApiService;

import java.util.concurrent.TimeUnit;

import app.api.ParkingApi;

import se.obtelix.pbolaget.android.service.models.auth.BankIdAuth;
import se.obtelix.pbolaget.android.service.models.auth.BankIdCancelCollect;
import se.obtelix.pbolaget.android.service.models.auth.BankIdCollect;
import se.obtelix.pbolaget.android.service.models.auth.BankIdCompletionData;
import se.obtelix.pbolaget.android.service.models.auth.BankIdOrder;
import se.obtelix.pbolaget.android.service.models.auth.BankIdOrderState;

import se.obtelix.pbolaget.android.R;

import bankid.BankIdHintCode;
import bankid.BankIdRfaCode;

import app.util2.StringUtils;

public class BankIdAuthenticator {
    /**
     * Immutable state object for display: the private constructor means every instance comes from
     * a factory method. A zero titleResId marks states built around a message text.
     */
    public static class BankIdState{
        private BankIdState(BankIdStatus status, BankIdHintCode hint, String orderRef, BankIdCompletionData completionData,int titleResId, int bodyResId, int iconResId, String message) {
            this.status = status;
            this.hint = hint;
            this.orderRef = orderRef;
            this.completionData = completionData;
            this.titleResId = titleResId;
            this.bodyResId = bodyResId;
            this.iconResId = iconResId;
            this.message = message;
        }

        /**
         * Falls back to the title resource only when no message text is held, or to the body
         * resource for states from createWithMessage, which carry no title.
         */
        public String getMessage(Context context){
            if (StringUtils.isNullOrEmpty(message)) return context.getString(titleResId != 0 ? titleResId : bodyResId);

            return message;
        }

        /**
         * Only PENDING keeps polling alive; every other status ends the stream built by pollOrder.
         */
        public enum BankIdStatus{
            INIT,
            STARTING,
            PENDING,
            FAILED,
            COMPLETE,
            MANUAL_CANCEL,
            BANKID_APP_NOT_INSTALLED,
            GENERAL_ERROR,
            UNKNOWN
        };

        /**
         * The hint code is parsed into a BankIdHintCode, and the server's hint message becomes the
         * text. When that message is empty, the text falls back to the pending body resource.
         */
        public static BankIdState pending(BankIdOrderState process){
            BankIdHintCode hint = BankIdHintCode.fromCode(process.hintCode);
            return createWithMessage(BankIdStatus.PENDING, hint, process.orderRef, null, R.string.bankIdPendingBody, R.drawable.icon_bankid_start, process.hintMessage);
        }

        /**
         * Leaves message null, so getMessage resolves titleResId for these states.
         */
        static BankIdState create(BankIdStatus status,
                                  BankIdHintCode hint,
                                  String orderRef,
                                  BankIdCompletionData completionData,
                                  int titleResId,
                                  int bodyResId,
                                  int iconResId){
            return new BankIdState(status, hint, orderRef, completionData, titleResId, bodyResId, iconResId, null);
        }

        /**
         * Forces titleResId to zero, so an empty message falls back to bodyResId in getMessage.
         */
        static BankIdState createWithMessage(BankIdStatus status,
                                             BankIdHintCode hint,
                                             String orderRef,
                                             BankIdCompletionData completionData,
                                             int bodyResId,
                                             int iconResId,
                                             String message){
            return new BankIdState(status, hint, orderRef, completionData, 0, bodyResId, iconResId, message);
        }

        public static BankIdState manualCancel(String orderRef) {
            return BankIdState.create(BankIdStatus.MANUAL_CANCEL, null, orderRef, null, R.string.bankIdCancelledTitle, R.string.bankIdCancelledBody, R.drawable.icon_bankid_start);
        }

        public static BankIdState failed(BankIdOrderState process) {
            return createWithMessage(BankIdStatus.FAILED, BankIdHintCode.fromCode(process.hintCode), process.orderRef, null, R.string.bankIdFailedBody, R.drawable.icon_bankid_start, process.hintMessage);
        }

        public static BankIdState complete(BankIdOrderState process) {
            return BankIdState.create(BankIdStatus.COMPLETE, null, process.orderRef, process.completionData, R.string.bankIdTitle, R.string.bankIdCompleteBody, R.drawable.icon_bankid_start);
        }

        public static BankIdState generalError(String message){
            return createWithMessage(BankIdStatus.GENERAL_ERROR, null, null, null, R.string.bankIdErrorBody, R.drawable.icon_bankid_error, message);
        }

        public static BankIdState notInstalled() {
            return BankIdState.create(BankIdStatus.BANKID_APP_NOT_INSTALLED, null, null, null, BankIdRfaCode.RFA2.getValue(), R.string.bankIdNotInstalledBody, R.drawable.illu_open_bankid);
        }

        public static BankIdState starting() {
            return BankIdState.create(BankIdStatus.STARTING, null, null, null, R.string.bankIdTitle, R.string.bankIdStartingBody, R.drawable.icon_bankid_start);
        }

        public static BankIdState init() {
            return BankIdState.create(BankIdStatus.INIT, null, null, null, R.string.bankIdTitle, R.string.bankIdInitBody, R.drawable.icon_bankid_start);
        }

        /**
         * With no hint message, the unknown title and body resources are used; otherwise the
         * server text is shown. In either case no orderRef or hint is carried over.
         */
        public static BankIdState unknown(BankIdOrderState state) {
            if (StringUtils.isNullOrEmpty(state.hintMessage)) {
                return BankIdState.create(BankIdStatus.UNKNOWN, null, null, null, R.string.bankIdUnknownTitle, R.string.bankIdUnknownBody, R.drawable.icon_bankid_start);
            }
            return BankIdState.createWithMessage(BankIdStatus.UNKNOWN, null, null, null, R.string.bankIdUnknownBody, R.drawable.icon_bankid_start, state.hintMessage);
        }

        public final BankIdStatus status;
        public final BankIdHintCode hint;
        public final String orderRef;
        public final BankIdCompletionData completionData;

        private final int titleResId;
        private final int bodyResId;
        public final int iconResId;
        private final String message;
    }

    /**
     * A hot subject with no replay: a subscriber to getStates sees only orders started after it
     * subscribed.
     */
    private final PublishSubject<BankIdOrder> states = PublishSubject.create();

    private final ApiService scheduler;
    private final ParkingApi api;

    /**
     * The path is sent in every BankIdCollect request, so each action polls a different collect
     * endpoint.
     */
    public enum BankIdAction{
        LOGIN("Token"),
        CREATE_ACCOUNT("Signup"),
        ENABLE("EnableBankId");

        public String getPath() {
            return this.path;
        }

        private final String path;

        BankIdAction(String path) {
            this.path = path;
        }
    }

    public BankIdAuthenticator(ParkingApi api, ApiService scheduler) {
        this.api = api;
        this.scheduler = scheduler;
    }

    private void reportOrder(BankIdOrder o){
        states.onNext(o);
    }

    private Observable<BankIdState> startPolling(BankIdAction action, BankIdOrder order) {
        return pollOrder(order, action);
    }

    /**
     * Flow: the start request succeeds, the order is reported to getStates, and polling begins for
     * that order. If the start request fails, the error ends the Observable before any polling
     * happens.
     */
    public Observable<BankIdState> start(BankIdAction action,BankIdAuth auth) {
        return api
                .startBankIdAuth(auth)
                .doOnSuccess(o -> reportOrder(o))
                .flatMapObservable(o -> BankIdAuthenticator.this.startPolling(action, o));
    }

    public Completable cancel(String orderRef) {
        return api.cancelBankIdOrder(new BankIdCancelCollect(orderRef));
    }

    /**
     * The interval tick is ignored; each tick simply makes one collect request.
     */
    private Observable<BankIdOrderState> collectOnce(BankIdCollect collect, Long t) {
        return api.collectBankIdOrder(collect);
    }

    /**
     * Status matching is exact and case-sensitive. For example, "pending" in lowercase maps to
     * UNKNOWN, which is not PENDING, so polling stops.
     */
    private static BankIdState toState(BankIdOrderState state) {
        switch (state.status) {
            case "Failed":
                return BankIdState.failed(state);
            case "Pending":
                return BankIdState.pending(state);
            case "Complete":
                return BankIdState.complete(state);
        }

        return BankIdState.unknown(state);
    }

    private static boolean isNotPending(BankIdState o) {
        return o.status != BankIdState.BankIdStatus.PENDING;
    }

    /**
     * The interval fires at once and then every 2 seconds. flatMap does not wait for an earlier
     * collect to finish, so replies can overlap. takeUntil emits the first non-pending state and
     * then completes, which disposes the interval. For example, Pending, Pending, Complete gives
     * three emissions and then completion. A collect error terminates the stream.
     */
    Observable<BankIdState> pollOrder(BankIdOrder order,BankIdAction action) {
        BankIdCollect collect = new BankIdCollect(action.getPath(), order.orderRef);

        return Observable.interval(
                0L,
                2L,
                TimeUnit.SECONDS,
                scheduler.getScheduler())
                .flatMap(t -> collectOnce(collect, t) )
                .map(state -> toState(state))
                .takeUntil((io.reactivex.functions.Predicate<BankIdState>) state -> isNotPending(state));
    }

    public Observable<BankIdOrder> getStates() {
        return states;
    }
}
