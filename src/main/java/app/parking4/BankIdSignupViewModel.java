/*
 * Holds the form state of a personal-number signup and runs its two network calls, an account
 * lookup and the signup itself. Setters store the input and notify data-binding listeners under
 * fixed property ids. setPersonalNumber also recomputes the submitting flag through the validator.
 * checkAccount and signUp both read the personalNumber field, so it must be set before either is
 * subscribed. Both run the request on the service's IO scheduler and deliver on its main
 * scheduler.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

import app.validation.Validator;

import app.service.ApiService;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.api.ParkingApi;

import retrofit2.HttpException;

import se.obtelix.pbolaget.android.service.models.account.SignupBankId;

public class BankIdSignupViewModel extends ObservableViewModel {
    private final ApiService apiService;
    private final ParkingApi parkingApi;
    private final Validator validator;
    private String personalNumber;
    private String code;
    private boolean formEnabled = true;
    private boolean showError = false;
    private boolean submitting;

    public final ObservableBoolean usernameInvalid = new ObservableBoolean();
    public final ObservableBoolean submitEnabled = new ObservableBoolean();

    public BankIdSignupViewModel(ApiService apiService, ParkingApi parkingApi, Validator validator) {
        this.apiService = apiService;
        this.parkingApi = parkingApi;
        this.validator = validator;
        // The e-mail error starts hidden and submit starts enabled.
        usernameInvalid.set(false);
        submitEnabled.set(true);
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public String getCode() {
        return code;
    }

    public boolean isShowError() {
        return showError;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    public boolean isFormEnabled() {
        return formEnabled;
    }


    public void showLoading() {
        usernameInvalid.set(true);
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
        // Re-validates on every change, so the submitting flag tracks whether the current number
        // passes the validator.
        this.setSubmitting(validator.isValid(personalNumber));
        notifyPropertyChanged(26);
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(72);
    }

    public void setFormEnabled(boolean formEnabled) {
        this.formEnabled = formEnabled;
        notifyPropertyChanged(73);
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
        notifyPropertyChanged(93);
    }

    /**
     * Only an HTTP error with status 404 counts; other HTTP statuses and non-HTTP failures such as
     * I/O errors give false.
     */
    private static boolean isNotFound(Throwable t) {
        return t instanceof HttpException && ((HttpException) t).code() == 404;
    }

    private void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        notifyPropertyChanged(27);
    }

    // A missing account (404) means the personal number is still free to sign up
    public Single<Boolean> checkAccount() {
        // Any successful lookup maps to false, so the Single emits true only on a 404 and
        // otherwise fails with the original error, for example on a 500.
        return parkingApi.getAccount(personalNumber)
                .map(account -> false)
                .onErrorResumeNext(t -> isNotFound(t) ? Single.just(true) : Single.<Boolean>error(t))
                .subscribeOn(apiService.getIoScheduler())
                .observeOn(apiService.getMainScheduler());
    }

    public Completable signUp(String mobile, String email, String name) {
        // The form takes personal number, name, mobile and email in that order, which differs from
        // this method's parameter order, so keep the two in step when changing either.
        SignupBankId form = new SignupBankId(personalNumber, name, mobile, email);

        return parkingApi.signUpWithBankId(form)
                .subscribeOn(apiService.getIoScheduler())
                .observeOn(apiService.getMainScheduler());
    }
}
