/*
 * A bindable view model for a BankID screen. startBankIdAuth returns a Completable that sends a
 * BankIdConvert request through ParkingApi2. Its subscribe, error and complete hooks drive the
 * loading, failed, completed, title, icon and message properties. login instead asks AuthApi for a
 * token with a password request built by AccountStore and saves the result. Both paths use the io
 * and ui schedulers from ApiService. Errors become messages through LoginErrorCallback, which
 * writes back into this view model.
 */
package app.parking4;

import android.app.Application;

import java.util.Map;

import se.obtelix.pbolaget.android.service.models.BankIdConvert;
import se.obtelix.pbolaget.android.service.models.auth.AuthToken;

import app.api.ApiErrorHandler;
import app.api.AuthApi;
import app.api.ParkingApi2;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.service.ApiService;

import auth.AccountStore;

/**
 * login via BankID.
 */
public class BankIdLoginViewModel extends ObservableApplicationViewModel {
    private boolean failed;
    private boolean completed;
    private String message;
    private boolean loading;
    private int titleRes;
    private int iconRes;

    /**
     * Supplies the io and ui schedulers for both request chains.
     */
    private final ApiService schedulers;

    private final ParkingApi2 loginRepository;
    private final AuthApi authRepository;
    private final AccountStore tokenStore;

    /**
     * The start state is set here, with loading true, so a view bound before any request already
     * shows the start message, title and icon with loading on.
     */
    public BankIdLoginViewModel(ParkingApi2 loginApi, ApiService schedulers, Application application, AuthApi authApi,
                                AccountStore tokenStore) {
        super(application);
        loginRepository = loginApi;
        this.schedulers = schedulers;

        setMessageRes(R.string.bankid_start_message);
        setTitleRes(R.string.bankid_start_title);
        setIconRes(R.drawable.icon_bankid_start);
        setLoading(true);

        authRepository = authApi;
        this.tokenStore = tokenStore;
    }

    //
    // bind to update UI
    //

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        notifyProperty(BR.iconRes);
    }

    /**
     * The resource is turned into a String through the Application at call time. getMessage
     * therefore returns text, not an id. This setter and setMessage notify the same BR.message
     * property.
     */
    public void setMessageRes(int messageRes) {
        message = getApplication().getString(messageRes);
        notifyProperty(BR.message);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyProperty(BR.message);
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        notifyProperty(BR.titleRes);
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMessage() {
        return message;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * The arguments go to BankIdConvert in the order pnr, email, phone, not in this method's
     * order. Nothing is sent until the caller subscribes. Each subscription first runs resetState.
     * The doOn hooks sit above subscribeOn and observeOn, so they run before results are moved to
     * the ui scheduler.
     */
    public io.reactivex.Completable startBankIdAuth(String email, String pnr, String phone) {
        BankIdConvert req = new BankIdConvert(pnr, email, phone);
        return loginRepository.enableBankId(req)
                .doOnSubscribe(this::resetState)
                .doOnError(this::showError)
                .doOnComplete(this::showDone)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.uiScheduler());
    }

    /**
     * This restores the same message, title, icon and loading state the constructor sets, so a
     * retry starts from the start screen. failed and completed keep their values from the previous
     * attempt.
     */
    private void resetState(io.reactivex.disposables.Disposable ignored) {
        setLoading(true);

        setMessageRes(R.string.bankid_start_message);
        setTitleRes(R.string.bankid_start_title);
        setIconRes(R.drawable.icon_bankid_start);
    }

    /**
     * The error title and icon are set first. ApiErrorHandler then calls back into
     * LoginErrorCallback, which sets only the message, so these visuals stay as set here.
     */
    private void showError(Throwable error) {
        setLoading(false);
        setFailed(true);
        setTitleRes(R.string.bankid_error_title);
        setIconRes(R.drawable.icon_bankid_error);
        ApiErrorHandler.handle(error, new LoginErrorCallback(this));
    }

    /**
     * Clears loading and marks completion, then swaps in the done message, title and icon.
     */
    private void showDone() {
        setLoading(false);
        setCompleted(true);
        setMessageRes(R.string.bankid_done_message);
        setTitleRes(R.string.bankid_done_title);
        setIconRes(R.drawable.icon_bankid_done);
    }

    /**
     * Only a token handed to saveToken is stored. A failure goes to showError, which sets the
     * failed state and error message on the view.
     */
    public void login(String username, String password) {
        // Unlike startBankIdAuth, login subscribes here, so the request starts at once. saveToken
        // or showError then runs on the ui scheduler.
        Map<String, String> loginRequest = tokenStore.buildPasswordRequest(username, password);
        authRepository.requestToken(loginRequest)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.uiScheduler())
                .subscribe(this::saveToken, this::showError);
    }

    /**
     * Passes the token fields to AccountStore in the order saveTokens takes them. BankIdViewModel2
     * stores tokens in the same way.
     */
    private void saveToken(AuthToken token) {
        tokenStore.saveTokens(token.userId, token.access_token, token.refresh_token, token.issuedUtc, token.expiresUtc, token.email,
                token.phoneNumber, token.personalNumber);
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Each setter stores its value and then notifies its BR id, so data binding reads the matching
     * getter again.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
        notifyProperty(BR.completed);
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
        notifyProperty(BR.failed);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyProperty(BR.loading);
    }
}
