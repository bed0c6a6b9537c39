/*
 * Holds the log-in form's fields for data binding and drives the sign-in flow. setEmail validates
 * the address and stores the result in loading, which onEmailConfirmed inverts into the e-mail
 * error flag. checkAccount fetches the account for the current e-mail, lets login pick one of four
 * LoginResult outcomes and, on the logged-in branch, stores the token before emitting. The
 * password-reset and confirmation requests send the same stored e-mail. Network work is subscribed
 * on the io scheduler and results arrive on the ui scheduler.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

import app.api.AuthApi;
import app.api.ParkingApi;
import app.service.ApiService;
import app.validation.Validator;

import auth.AccountStore;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.HttpException;

import se.obtelix.pbolaget.android.service.models.account.Account;
import se.obtelix.pbolaget.android.service.models.account.EmailConfirmationMessage;
import se.obtelix.pbolaget.android.service.models.account.ForgotPassword;
import se.obtelix.pbolaget.android.service.models.auth.AuthToken;

/**
 * Log-in form with e-mail and password. The account's state is asked first; only a confirmed
 * account with a usable password asks for a token, which is then stored.
 */
public class LoginViewModel extends ObservableViewModel {
    private final ApiService schedulers;
    private final ParkingApi accountService;
    private final Validator validator;
    private final AuthApi authApi;
    private final AccountStore tokenStore;

    /**
     * Written by the binding. checkAccount captures email when it is called, but login reads
     * password only when the account reply arrives.
     */
    private String email;
    private String password;
    private String confirmationCode;
    private boolean loading;
    private boolean passwordReset;
    /** True shows the e-mail field's error. */
    public final ObservableBoolean emailField = new ObservableBoolean();

    public LoginViewModel(ApiService schedulers, ParkingApi accountService, Validator validator, AuthApi authApi,
                          AccountStore tokenStore) {
        this.schedulers = schedulers;
        this.accountService = accountService;
        this.validator = validator;
        this.authApi = authApi;
        this.tokenStore = tokenStore;
    }

    public String getEmail() {
        return email;
    }

    /** loading follows whether the e-mail is valid; the sign-in button needs it. */
    public void setEmail(String email) {
        this.email = email;
        setLoading(validator.isValidEmail(email));
        notifyPropertyChanged(26);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(65);
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
        notifyPropertyChanged(92);
    }

    public boolean isLoading() {
        return loading;
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(27);
    }

    public boolean isPasswordReset() {
        return passwordReset;
    }

    public void setPasswordReset(boolean passwordReset) {
        this.passwordReset = passwordReset;
        notifyPropertyChanged(66);
    }

    /** The e-mail field lost focus: its error shows when the address is not valid. */
    public void onEmailConfirmed() {
        // Example: an invalid address leaves loading false, so the error flag becomes true; a
        // valid one clears it.
        emailField.set(!loading);
    }

    public Single<LoginResult> checkAccount() {
        final String username = email;
        // The lookup and the token request both use this captured address, even if setEmail runs
        // in between. The error handler sits after flatMap, so a 404 from either the account
        // lookup or the token request becomes NOT_EXISTING, and every other error is passed on
        // unchanged.
        return accountService.getAccount(username)
                .flatMap(account -> login(username, account))
                .onErrorResumeNext(error -> isNotFound(error)
                        ? Single.just(new LoginResult(LoginResult.LoginStatus.NOT_EXISTING, username))
                        : Single.<LoginResult>error(error))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui());
    }

    private Single<LoginResult> login(String username, Account account) {
        // The checks run in order, so an account without a usable password is reported as
        // NON_USABLE_PASS even when its e-mail is also unconfirmed.
        if (!account.useablePassword) {
            return Single.just(new LoginResult(LoginResult.LoginStatus.NON_USABLE_PASS, username));
        }
        if (!account.emailConfirmed) {
            return Single.just(new LoginResult(LoginResult.LoginStatus.EMAIL_NOT_VERIFIED, username));
        }
        // The token store builds the request map from the e-mail and the password held in the form
        // at this moment.
        Map<String, String> request = tokenStore.buildPasswordRequest(username, password);
        return authApi.requestToken(request)
                .map(token -> {
                    // The tokens are saved inside map, before LOGGED_IN is emitted, so a
                    // subscriber that sees that result finds them already stored.
                    saveToken(token);
                    return new LoginResult(LoginResult.LoginStatus.LOGGED_IN, username);
                });
    }

    /**
     * Hands every identity field of the token response to the store in one call.
     */
    private void saveToken(AuthToken token) {
        tokenStore.saveTokens(token.userId, token.access_token, token.refresh_token, token.issuedUtc, token.expiresUtc,
                token.email, token.phoneNumber, token.personalNumber);
    }

    /**
     * Sends the e-mail currently held in the form, with the same scheduling as checkAccount.
     */
    public Completable requestPasswordReset() {
        ForgotPassword request = new ForgotPassword();
        request.email = email;
        return accountService.forgotPassword(request)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui());
    }

    /**
     * Like requestPasswordReset, this sends whatever e-mail the form holds when it is called.
     */
    public Completable requestEmailConfirmation() {
        EmailConfirmationMessage request = new EmailConfirmationMessage();
        request.email = email;
        return accountService.sendEmailConfirmation(request)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui());
    }

    private static boolean isNotFound(Throwable throwable) {
        // Only an HTTP 404 counts; network failures and other status codes stay errors.
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 404;
    }

    /**
     * Result of checkAccount: the outcome together with the e-mail the lookup used.
     */
    public static class LoginResult {
        public enum LoginStatus {
            NOT_EXISTING, NON_USABLE_PASS, EMAIL_NOT_VERIFIED, LOGGED_IN
        }

        public final LoginStatus status;
        public final String email;

        LoginResult(LoginStatus status, String email) {
            this.status = status;
            this.email = email;
        }

        public LoginStatus getStatus() {
            return status;
        }

        public String getEmail() {
            return email;
        }
    }
}
