package app.parking4;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.validation.Validator;
import kotlin.jvm.internal.Intrinsics;

public final class EmailInputModel {

    public final ObservableField emailValue;

    public final ObservableBoolean isEmpty;

    public final ObservableField inputText;

    public final ObservableBoolean emailFocused;

    public final ObservableBoolean showError;

    private final Validator validator;

    /**
     * inputText stays null until the first text change, and validate passes that null to the validator
     * unchanged.
     */
    public EmailInputModel(Validator mValidator) {
        Intrinsics.checkNotNullParameter(mValidator, "mValidator");
        this.validator = mValidator;
        this.emailValue = new ObservableField();
        this.isEmpty = new ObservableBoolean();
        this.inputText = new ObservableField();
        this.emailFocused = new ObservableBoolean();
        this.showError = new ObservableBoolean();
    }

    public final void onFocusChanged(View view, boolean hasFocus) {
        this.emailFocused.set(hasFocus);
    }

    /**
     * Keeps the whole current text; start, before and count are ignored.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.inputText.set(s.toString());
    }

    public final Validator getValidator() {
        return this.validator;
    }

    /**
     * Sets showError to the opposite of the result, so a passing check clears an earlier error.
     */
    public final boolean validate() {
        boolean valid = this.validator.isValidEmail((String) this.inputText.get());
        this.showError.set(!valid);
        return valid;
    }
}
