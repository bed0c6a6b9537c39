package app.parking4;

import androidx.databinding.ObservableBoolean;

import h8.t_2;
import h8.x_2;

import n8.h_2;

import retrofit2.HttpException;

import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.account.Account;
import se.obtelix.pbolaget.android.service.models.account.Signup;

import app.api.ParkingApi;
import app.util2.StringUtils;

import validation.Validator;
import validation.ValidationState;
import app.service.ApiService;

public class SignupViewModel extends ObservableViewModel {
    private final ApiService schedulers;
    private final ParkingApi accountService;
    private final Validator passwordValidator;

    private String email;
    private String password;
    private String repeatPassword;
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
        loading.l(false);
    }

    private void setBusy(boolean b) {
        busy = b;
        notifyPropertyChanged(27);
    }

    public void startLoading() {
        loading.l(true);
    }

    public void setEmail(String email) {
        this.email = email;
        this.setBusy(passwordValidator.isValidEmail(email));
        notifyPropertyChanged(26);
    }

    public void setPassword(String password) {
        this.password = password;
        this.passwordCheck = passwordValidator.validatePassword(password);
        notifyPropertyChanged(67);
        notifyPropertyChanged(65);
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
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

    public t_2 fetchAccountState() {
        return accountService.getAccount(email)
                .t((account) -> mapAccount((Account) account))
                .v((throwable) -> retryOrFail((Throwable) throwable))
                .B(schedulers.io())
                .u(schedulers.ui());
    }

    public t_2 isEmailRegistered() {
        return accountService.getAccount(email)
                .t((account) -> Boolean.FALSE)
                .v((throwable) -> {
                    return isNotFound((Throwable) throwable) ? t_2.s(true) : t_2.l((Throwable) throwable);
                })
                .B(schedulers.io())
                .u(schedulers.ui());
    }

    private CreationResult mapAccount(Account account) {
        return CreationResult.forAccount(email, account.emailConfirmed);
    }

    private static boolean isNotFound(Throwable throwable) {
        return throwable instanceof HttpException && ((HttpException) throwable).a() == 404;
    }

    private x_2 retryOrFail(Throwable throwable) {
        return isNotFound(throwable) ? signUpWith(getEmail(), getPassword(), getRepeatPassword()) : t_2.l(throwable);
    }

    private t_2 signUpWith(String email, String password, String repeatPassword) {
        final Signup request =
                new Signup(email, email, repeatPassword, password, password);
        return accountService.signUp(request)
                .p("")
                .t(mapCreatedUser(email, repeatPassword));
    }

    private h_2 mapCreatedUser(String email, String repeatPassword) {
        return (requestId) -> CreationResult.named(email, repeatPassword);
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

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public int getStatusIcon(boolean password) {
        return StringUtils.isNullOrEmpty(this.password)
                ? R.drawable.ic_remove_silver_24dp : password
                ? R.drawable.ic_check_green_24dp: R.drawable.ic_close_grey_24dp;
    }

    public boolean isBusy() {
        return busy;
    }
}
