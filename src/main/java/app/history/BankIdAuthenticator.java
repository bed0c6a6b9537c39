package app.history;

import android.content.Context;

import h8.n_2;

import app.service.ApiService;

import java.util.concurrent.TimeUnit;

import app.api.ParkingApi;

import se.obtelix.pbolaget.android.service.models.auth.BankIdAuth;
import se.obtelix.pbolaget.android.service.models.auth.BankIdCancelCollect;
import se.obtelix.pbolaget.android.service.models.auth.BankIdCollect;
import se.obtelix.pbolaget.android.service.models.auth.BankIdCompletionData;
import se.obtelix.pbolaget.android.service.models.auth.BankIdOrder;
import se.obtelix.pbolaget.android.service.models.auth.BankIdOrderState;

import app.res.DrawableIds2;
import app.res.ResourceIdsTable;

import bankid.BankIdHintCode;
import bankid.BankIdRfaCode;

import app.util2.StringUtils;

/**
 * Starts a BankID order, reports it through getStates, and turns each collect response into a
 * BankIdState.
 */
public class BankIdAuthenticator {
    /**
     * Immutable snapshot of one step. States from create carry a title resource, and states from
     * createWithMessage carry text in its place.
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
         * Falls back to the title resource only when no message text is held.
         */
        public String getMessage(Context context){
            if (StringUtils.isNullOrEmpty(message)) return context.getString(titleResId);

            return message;
        }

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
         * The hint code and hint message come from the server response. The body and icon are
         * fixed.
         */
        public static BankIdState pending(BankIdOrderState process){
            BankIdHintCode hint = BankIdHintCode.fromCode(process.hintCode);
            return createWithMessage(BankIdStatus.PENDING, hint, process.orderRef, null, ResourceIdsTable.bankIdPendingBody, DrawableIds2.bankIdIcon, process.hintMessage);
        }

        static BankIdState create(BankIdStatus status,
                                  BankIdHintCode hint,
                                  String orderRef,
                                  BankIdCompletionData completionData,
                                  int titleResId,
                                  int bodyResId,
                                  int iconResId){
            return new BankIdState(status, hint, orderRef, completionData, titleResId, bodyResId, iconResId, null);
        }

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
            return BankIdState.create(BankIdStatus.MANUAL_CANCEL, null, orderRef, null, ResourceIdsTable.bankIdCancelledTitle, ResourceIdsTable.bankIdCancelledBody, DrawableIds2.bankIdIcon);
        }

        public static BankIdState failed(BankIdOrderState process) {
            return createWithMessage(BankIdStatus.FAILED, BankIdHintCode.fromCode(process.hintCode), process.orderRef, null, ResourceIdsTable.bankIdFailedBody, DrawableIds2.bankIdIcon, process.hintMessage);
        }

        public static BankIdState complete(BankIdOrderState process) {
            return BankIdState.create(BankIdStatus.COMPLETE, null, process.orderRef, process.completionData, ResourceIdsTable.bankIdTitle, ResourceIdsTable.bankIdCompleteBody, DrawableIds2.bankIdIcon);
        }

        public static BankIdState generalError(String message){
            return createWithMessage(BankIdStatus.GENERAL_ERROR, null, null, null, ResourceIdsTable.bankIdErrorBody, DrawableIds2.bankIdErrorIcon, message);
        }

        public static BankIdState notInstalled() {
            return BankIdState.create(BankIdStatus.BANKID_APP_NOT_INSTALLED, null, null, null, BankIdRfaCode.RFA2.getValue(), ResourceIdsTable.bankIdNotInstalledBody, DrawableIds2.bankIdNotInstalledIcon);
        }

        public static BankIdState starting() {
            return BankIdState.create(BankIdStatus.STARTING, null, null, null, ResourceIdsTable.bankIdTitle, ResourceIdsTable.bankIdStartingBody, DrawableIds2.bankIdIcon);
        }

        public static BankIdState init() {
            return BankIdState.create(BankIdStatus.INIT, null, null, null, ResourceIdsTable.bankIdTitle, ResourceIdsTable.bankIdInitBody, DrawableIds2.bankIdIcon);
        }

        /**
         * Without hint text it takes the title-based form, so getMessage never returns an empty
         * message for this state.
         */
        public static BankIdState unknown(BankIdOrderState state) {
            if (StringUtils.isNullOrEmpty(state.hintMessage)) {
                return BankIdState.create(BankIdStatus.UNKNOWN, null, null, null, ResourceIdsTable.bankIdUnknownTitle, ResourceIdsTable.bankIdUnknownBody, DrawableIds2.bankIdIcon);
            }
            return BankIdState.createWithMessage(BankIdStatus.UNKNOWN, null, null, null, ResourceIdsTable.bankIdUnknownBody, DrawableIds2.bankIdIcon, state.hintMessage);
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

    private final h9.b_2 states = h9.b_2.O();

    private final ApiService scheduler;
    private final ParkingApi api;

    /**
     * The path is sent in every collect request for the order, so each action is polled against
     * its own endpoint.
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

    /**
     * Each started order goes to the same object that getStates returns, so observers see it.
     */
    private void reportOrder(BankIdOrder o){
        states.d(o);
    }

    private n_2 startPolling(BankIdAction action, BankIdOrder order) {
        return pollOrder(order, action);
    }

    /**
     * The order returned by startBankIdAuth is reported and then polled with the same action.
     */
    public n_2 start(BankIdAction action,BankIdAuth auth) {
        return api
                .startBankIdAuth(auth)
                .l(o -> reportOrder((BankIdOrder) o))
                .o(o -> BankIdAuthenticator.this.startPolling(action, (BankIdOrder) o));
    }

    public h8.b_2 cancel(String orderRef) {
        return api.cancelBankIdOrder(new BankIdCancelCollect(orderRef));
    }

    /**
     * Every call sends the same collect request, whatever the value of t.
     */
    private n_2 collectOnce(BankIdCollect collect, Long t) {
        return api.collectBankIdOrder(collect);
    }

    /**
     * Status strings must match exactly, including case. Any other value maps to UNKNOWN, and a
     * null status throws NullPointerException from the String switch.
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

    /**
     * True for every status except PENDING, including FAILED, COMPLETE and UNKNOWN.
     */
    private static boolean isNotPending(BankIdState o) {
        return o.status != BankIdState.BankIdStatus.PENDING;
    }

    /**
     * One BankIdCollect is built up front and reused for every request. The timing arguments are 0
     * and 2 seconds on the scheduler from ApiService.
     */
    n_2 pollOrder(BankIdOrder order,BankIdAction action) {
        BankIdCollect collect = new BankIdCollect(action.getPath(), order.orderRef);

        return n_2.u(
                0L,
                2L,
                TimeUnit.SECONDS,
                scheduler.getScheduler())
                .o(t -> collectOnce(collect, (Long) t) )
                .w(state -> toState((BankIdOrderState) state))
                .H(state -> isNotPending((BankIdState) state));
    }

    public n_2 getStates() {
        return states;
    }
}
