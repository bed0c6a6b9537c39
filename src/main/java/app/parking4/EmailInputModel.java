package app.parking4;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import ae.Validator;
import fa.k_2;

public final class EmailInputModel {

    public final ObservableField label;

    public final ObservableBoolean showLabel;

    public final ObservableField email;

    public final ObservableBoolean emailFocused;

    public final ObservableBoolean emailError;

    private final Validator validator;

    /**
     * email stays null until the first text change, and validate passes that null to the validator
     * unchanged.
     */
    public EmailInputModel(Validator mValidator) {
        k_2.f(mValidator, "mValidator");
        this.validator = mValidator;
        this.label = new ObservableField();
        this.showLabel = new ObservableBoolean();
        this.email = new ObservableField();
        this.emailFocused = new ObservableBoolean();
        this.emailError = new ObservableBoolean();
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        this.emailFocused.set(hasFocus);
    }

    /**
     * Keeps the whole current text; start, before and count are ignored.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        k_2.f(s, "s");
        this.email.set(s.toString());
    }

    public final Validator getValidator() {
        return this.validator;
    }

    /**
     * Sets emailError to the opposite of the result, so a passing check clears an earlier error.
     */
    public final boolean validate() {
        boolean valid = this.validator.isValidEmail((String) this.email.get());
        this.emailError.set(!valid);
        return valid;
    }
}
