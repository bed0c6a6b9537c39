/*
 * Binds a phone number field and a code field. Phone text changes store the text, recompute
 * phoneCheck through the validator and clear the phone error; code changes store the text and
 * clear the code error. validatePhone rechecks the stored phone and raises phoneError when it
 * fails, and getStatusIcon maps a validity flag to one of two drawables.
 */
package app.parking4;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.validation.Validator;
import kotlin.jvm.internal.Intrinsics;
import se.obtelix.pbolaget.android.R;

public final class PhoneInputModel {

    public final ObservableField phone;

    public final ObservableBoolean phoneFocused;

    public final ObservableBoolean phoneError;

    public final ObservableField code;

    public final ObservableBoolean codeFocused;

    public final ObservableBoolean codeError;

    public final ObservableField phoneCheck;

    private final Validator validator;

    public PhoneInputModel(Validator mValidator) {
        Intrinsics.checkNotNullParameter(mValidator, "mValidator");
        this.validator = mValidator;
        this.phone = new ObservableField();
        this.phoneFocused = new ObservableBoolean();
        this.phoneError = new ObservableBoolean();
        this.code = new ObservableField();
        this.codeFocused = new ObservableBoolean();
        this.codeError = new ObservableBoolean();
        this.phoneCheck = new ObservableField();
    }

    public final Validator getValidator() {
        return this.validator;
    }

    /**
     * Maps true to the valid icon resource and false to the invalid one, for bindings that show a
     * status mark.
     */
    public final int getStatusIcon(boolean valid) {
        if (valid) {
            return R.drawable.ic_valid;
        }
        return R.drawable.ic_invalid;
    }

    public final void onPhoneFocusChange(View view, boolean hasFocus) {
        this.phoneFocused.set(hasFocus);
    }

    public final void onCodeFocusChange(View view, boolean hasFocus) {
        this.codeFocused.set(hasFocus);
    }

    /**
     * Clears codeError on every keystroke, so an error stays hidden until the caller flags the
     * code again.
     */
    public final void onCodeTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.code.set(s.toString());
        this.codeError.set(false);
    }

    /**
     * phoneCheck is recomputed on each keystroke for live feedback, while phoneError is cleared
     * and only set again by validatePhone.
     */
    public final void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.phone.set(s.toString());
        this.phoneCheck.set(this.validator.checkPhone(s.toString()));
        this.phoneError.set(false);
    }

    /**
     * Before the first phone text change, phone is null, and that null is passed to checkPhone
     * unchanged.
     */
    public final void refreshPhoneCheck() {
        this.phoneCheck.set(this.validator.checkPhone((String) this.phone.get()));
    }

    /**
     * Uses only the valid field of checkPhone's result and sets phoneError to its opposite, so a
     * passing check clears an earlier error.
     */
    public final boolean validatePhone() {
        boolean valid = this.validator.checkPhone((String) this.phone.get()).valid;
        this.phoneError.set(!valid);
        return valid;
    }
}
