/*
 * Turns ApiErrorHandler outcomes into the message of a BankIdLoginViewModel. It never touches the
 * title or icon, which showError has already set.
 */
package app.parking4;

import java.util.HashMap;

import app.api.ApiErrorHandler;
import se.obtelix.pbolaget.android.R;

/**
 * Converts error callbacks to string messages.
 */
class LoginErrorCallback implements ApiErrorHandler.ErrorCallback {
    final BankIdLoginViewModel owner;

    LoginErrorCallback(BankIdLoginViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onDetailedError(String status, String title, String errorId, String detail) {
        // Detailed and server errors share one format, title then detail. status and errorId are
        // ignored here.
        owner.setMessage(String.format(owner.getApplication().getString(R.string.error_detailed_format), title, detail));
    }

    @Override
    public void onNetworkError() {
        owner.setMessageRes(R.string.error_network_message);
    }

    @Override
    public void onUnknownError() {
        owner.setMessageRes(R.string.error_network_message);
    }

    @Override
    public void onServerError(String title, String detail) {
        owner.setMessage(String.format(owner.getApplication().getString(R.string.error_detailed_format), title, detail));
    }

    /**
     * Model-state errors leave the message as it was before the error, since showError itself sets
     * no message.
     */
    @Override
    public void onModelStateErrors(HashMap modelStateErrors) {
    }
}
