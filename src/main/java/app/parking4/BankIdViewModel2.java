/*
 * Logs in with BankID. startBankIdAuth builds a BankID token request through AccountStore, sends
 * it through AuthApi, saves the returned token and maps success to a LOGGED_IN AuthResult. Every
 * error first updates the bound title, icon, failed flag and message through BankIdErrorCallback.
 * mapAuthError then turns two known server error ids into AuthResult values and passes any other
 * error on. The bound properties are refreshed through notifyProperty with raw numeric ids.
 */
package app.parking4;

import android.app.Application;

import app.api.ApiErrorHandler;
import app.api.AuthApi;
import app.api.ParkingApi;
import app.service.ApiService;

import auth.AccountStore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import retrofit2.HttpException;

import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.auth.AuthToken;

/**
 * login via BankID.
 */
public class BankIdViewModel2 extends ObservableApplicationViewModel {
    private boolean failed;
    private String message;
    private boolean loading;
    private int titleRes;
    private int iconRes;

    /**
     * Supplies the io and ui schedulers used by startBankIdAuth.
     */
    private final ApiService authRepository;
    private final ParkingApi schedulers;

    private final AuthApi loginRepository;
    private final AccountStore tokenStore;

    /**
     * The initial state shows the initiation message, title and illustration with loading on and
     * failed off.
     */
    public BankIdViewModel2(ApiService authService, AuthApi loginApi, AccountStore tokenStore, ParkingApi schedulers,
                            Application application) {
        super(application);

        authRepository = authService;
        loginRepository = loginApi;
        this.tokenStore = tokenStore;
        this.schedulers = schedulers;

        setMessageRes(R.string.bankid_auth_initiation);
        setTitleRes(R.string.bankid_status_title_init);
        setIconRes(R.drawable.illu_open_bankid);
        setLoading(true);
        setFailed(false);
    }

    /**
     * Order matters in this chain. doOnSuccess saves the token before map builds the result.
     * doOnError comes before onErrorResumeNext, so showError runs for every error, including those
     * mapped to a result. Example: a 404 whose body has errorId PB307_1028 first sets the failed
     * state and error visuals, and then the subscriber receives notExisting(pnr) as a success.
     */
    public Single<AuthResult> startBankIdAuth(String pnr, String phone) {
        Map<String, String> loginRequest = tokenStore.buildBankIdRequest(pnr, phone);
        return loginRepository.requestToken(loginRequest)
                .doOnSubscribe(this::resetState)
                .doOnSuccess(this::saveToken)
                .map((token) -> mapAuthResult(pnr, token))
                .doOnError(this::showError)
                .onErrorResumeNext((error) -> mapAuthError(pnr, error))
                .subscribeOn(authRepository.ioScheduler())
                .observeOn(authRepository.uiScheduler());
    }

    /**
     * Only the title and message are reset. Loading, icon and failed keep their values from any
     * earlier attempt.
     */
    private void resetState(Disposable ignored) {
        setTitleRes(R.string.bankid_status_title_init);
        setMessageRes(R.string.login_password_dialog_login_message);
    }

    private void saveToken(AuthToken token) {
        tokenStore.saveTokens(token.userId, token.access_token, token.refresh_token, token.issuedUtc, token.expiresUtc, token.email,
                token.phoneNumber, token.personalNumber);
    }

    /**
     * The token is not read. The result carries the personal number that was sent in the request.
     */
    private static AuthResult mapAuthResult(String pnr, AuthToken token) {
        return AuthResult.loggedIn(pnr);
    }

    /**
     * The error visuals and failed flag are set before ApiErrorHandler runs, so
     * BankIdErrorCallback only has to fill in the message, and for detailed errors the title.
     */
    private void showError(Throwable error) {
        setLoading(false);
        setTitleRes(R.string.generic_dialog_error_message);
        setIconRes(R.drawable.illu_general_error);
        setFailed(true);

        ApiErrorHandler.handle(error, new BankIdErrorCallback(this));
    }

    // Maps known server error ids of 404/500 responses to an auth result, other errors pass through
    private static SingleSource<AuthResult> mapAuthError(String pnr, Throwable error) {
        // errorCode stays null for non-HTTP errors, for status codes other than 404 and 500, for
        // an unreadable body and for a body without errorId. All of these end in Single.error with
        // the original throwable.
        String errorCode = null;
        if (error instanceof HttpException) {
            HttpException httpErr = (HttpException) error;
            if (httpErr.code() == 500 || httpErr.code() == 404) {
                JsonObject errorJson = readErrorBody(httpErr);
                errorCode = errorJson != null && errorJson.has("errorId") ?
                        errorJson.get("errorId").getAsString() : null;
            }
        }
        // Example: an HTTP 500 with body {"errorId":"PB307_1029"} yields emailNotVerified(pnr).
        // PB307_1028 yields notExisting(pnr).
        if ("PB307_1029".equals(errorCode)) {
            return Single.just(AuthResult.emailNotVerified(pnr));
        } else if ("PB307_1028".equals(errorCode)) {
            return Single.just(AuthResult.notExisting(pnr));
        } else {
            return Single.error(error);
        }
    }

    /**
     * The raw error body is read as a string and parsed into a generic JsonObject. An IOException
     * while reading gives null, which mapAuthError treats as having no error id.
     */
    private static JsonObject readErrorBody(HttpException error) {
        try {
            return new Gson().fromJson(error.response().errorBody().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * setFailed is private, so the failed flag changes only inside this class. setMessageRes and
     * setMessage notify the same id, 89, so both refresh the one bound message.
     */
    private void setFailed(boolean failed) {
        this.failed = failed;
        notifyProperty(39);
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        notifyProperty(90);
    }

    public boolean isFailed() {
        return failed;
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

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyProperty(53);
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        notifyProperty(88);
    }

    public void setMessageRes(int messageRes) {
        message = getApplication().getString(messageRes);
        notifyProperty(89);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyProperty(89);
    }

    /**
     * An immutable outcome that pairs a status with the personal number from the request. The
     * private constructor means instances come only from the three factory methods.
     */
    public static class AuthResult {
        public enum AuthStatus {
            NOT_EXISTING, EMAIL_NOT_VERIFIED, LOGGED_IN
        }

        public final AuthStatus status;
        public final String personalNumber;

        private AuthResult(String personalNumber, AuthStatus status) {
            this.personalNumber = personalNumber;
            this.status = status;
        }

        public static AuthResult emailNotVerified(String personalNumber) {
            return new AuthResult(personalNumber, AuthStatus.EMAIL_NOT_VERIFIED);
        }

        public static AuthResult loggedIn(String personalNumber) {
            return new AuthResult(personalNumber, AuthStatus.LOGGED_IN);
        }

        public static AuthResult notExisting(String personalNumber) {
            return new AuthResult(personalNumber, AuthStatus.NOT_EXISTING);
        }
    }
}
