/*
 * Turns ApiErrorHandler outcomes into text on a BankIdViewModel2, whose showError passes in a new
 * instance after it sets the error title, icon and failed flag. Only onDetailedError also sets the
 * title. Every other callback changes just the message and keeps the title the view model already
 * shows.
 */
package app.parking4;

import java.util.HashMap;

import se.obtelix.pbolaget.android.R;

import app.api.ApiErrorHandler;

/**
 * Converts error callbacks to string messages.
 */
class BankIdErrorCallback implements ApiErrorHandler.ErrorCallback {
    final BankIdViewModel2 owner;

    BankIdErrorCallback(BankIdViewModel2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDetailedError(String status, String title, String errorId, String detail) {
        owner.setTitleRes(R.string.generic_dialog_error_message);
        // Two known error ids get their own messages. Any other id falls back to the generic
        // network message, the same text used for network, unknown and model-state errors.
        switch (errorId) {
            case "PB307_1072": // personal number not found
                owner.setMessageRes(R.string.login_bankid_error_pnr_not_found);
                break;
            case "PB307_1029": // Email not confirmed
                owner.setMessageRes(R.string.login_bankid_error_email_not_confirmed);
                break;
            default:
                owner.setMessageRes(R.string.generic_dialog_error_network_message);
                break;
        }
    }

    @Override
    public void onNetworkError() {
        owner.setMessageRes(R.string.generic_dialog_error_network_message);
    }

    @Override
    public void onUnknownError() {
        owner.setMessageRes(R.string.generic_dialog_error_network_message);
    }

    @Override
    public void onServerError(String title, String detail) {
        // The format string gets two values, the server's title and then its detail. The result is
        // stored as finished text through setMessage, not as a resource id.
        owner.setMessage(String.format(owner.getApplication().getString(R.string.generic_dialog_error_detailed_message), title, detail));
    }

    @Override
    public void onModelStateErrors(HashMap modelStateErrors) {
        owner.setMessageRes(R.string.generic_dialog_error_network_message);
    }
}
