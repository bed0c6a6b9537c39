/*
 * View model for account signup. Setters store email, password and phone and raise binding
 * updates; email is checked by the validator into busy, and password into a ValidationState.
 * fetchAccountState looks the email up and either reports an existing account or, on HTTP 404,
 * signs up with the current fields, while isEmailRegistered answers the lookup as a boolean. Both
 * do their work on the io scheduler and deliver results on the ui scheduler from ApiService.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import retrofit2.HttpException;

import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.account.Account;
import se.obtelix.pbolaget.android.service.models.account.Signup;

import app.api.ParkingApi;
import app.util2.StringUtils;

import app.validation.Validator;
import app.validation.ValidationState;
import app.service.ApiService;

public class SignupViewModel extends ObservableViewModel {
    private final ApiService schedulers;
    private final ParkingApi accountService;
    private final Validator passwordValidator;

    private String email;
    private String password;
    private String phoneNumber;
    private boolean valid = true;
    private boolean busy;
    private boolean termsAccepted = false;
    private ValidationState passwordCheck;
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean finished = new ObservableBoolean();

    public SignupViewModel(ApiService schedulers, ParkingApi accountService,
                           Validator passwordValidator) {
        this.schedulers = schedulers;
        this.accountService = accountService;
        this.passwordValidator = passwordValidator;
        loading.set(false);
    }

    private void setBusy(boolean b) {
        busy = b;
        notifyPropertyChanged(27);
    }

    public void startLoading() {
        loading.set(true);
    }

    /**
     * busy holds the isValidEmail result for the new email, not a loading state; it is raised with
     * its own id before the email's.
     */
    public void setEmail(String email) {
        this.email = email;
        this.setBusy(passwordValidator.isValidEmail(email));
        notifyPropertyChanged(26);
    }

    /**
     * Validates on every change so getPasswordCheck matches the current password, then raises two
     * property ids so views bound to either one refresh.
     */
    public void setPassword(String password) {
        this.password = password;
        this.passwordCheck = passwordValidator.validatePassword(password);
        notifyPropertyChanged(67);
        notifyPropertyChanged(65);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyPropertyChanged(72);
    }

    public void setValid(boolean valid) {
        this.valid = valid;
        notifyPropertyChanged(73);
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
        notifyPropertyChanged(93);
    }

    /**
     * An existing account maps to exists with its emailConfirmed flag. A 404 falls through to
     * signUpWith using the email, password and phone held at that moment, and any other error
     * passes on unchanged.
     */
    public Single<CreationResult> fetchAccountState() {
        return accountService.getAccount(email)
                .map((account) -> mapAccount(account))
                .onErrorResumeNext((throwable) -> retryOrFail(throwable))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui());
    }

    public Single<Boolean> isEmailRegistered() {
        return accountService.getAccount(email)
                .map((account) -> Boolean.TRUE)
                .onErrorResumeNext((throwable) -> {
                    return isNotFound(throwable) ? Single.just(false) : Single.<Boolean>error(throwable);
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui());
    }

    private CreationResult mapAccount(Account account) {
        return CreationResult.exists(email, account.emailConfirmed);
    }

    /**
     * Only a retrofit HttpException with status 404 counts; network errors and other status codes
     * do not.
     */
    private static boolean isNotFound(Throwable throwable) {
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 404;
    }

    private SingleSource<CreationResult> retryOrFail(Throwable throwable) {
        return isNotFound(throwable) ? signUpWith(getEmail(), getPassword(), getPhoneNumber()) : Single.<CreationResult>error(throwable);
    }

    /**
     * toSingleDefault turns the signup's completion into a Single emitting an empty string, which
     * mapCreatedUser ignores when it builds the created result.
     */
    private Single<CreationResult> signUpWith(String email, String password, String phoneNumber) {
        final Signup request =
                new Signup(email, email, phoneNumber, password, password);
        return accountService.signUp(request)
                .toSingleDefault("")
                .map(mapCreatedUser(email, phoneNumber));
    }

    private Function<String, CreationResult> mapCreatedUser(String email, String phoneNumber) {
        return (requestId) -> CreationResult.created(email, phoneNumber);
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public ValidationState getPasswordCheck() {
        return passwordCheck;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    /**
     * The field, not the argument, decides the blank case: a null or empty password gives the
     * silver remove icon. Otherwise an argument of true gives the green check and false the grey
     * close icon.
     */
    public int getStatusIcon(boolean password) {
        return StringUtils.isNullOrEmpty(this.password)
                ? R.drawable.ic_remove_silver_24dp : password
                ? R.drawable.ic_check_green_24dp: R.drawable.ic_close_grey_24dp;
    }

    public boolean isBusy() {
        return busy;
    }
}
