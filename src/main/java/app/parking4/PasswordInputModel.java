/*
 * Binds a password field: the text and focus callbacks copy the view's current state into
 * observable fields, and setError lets the caller mark the field invalid. The validator is checked
 * for null at construction and then stored.
 */
package app.parking4;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.validation.Validator;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordInputModel {

    public final ObservableField label;

    public final ObservableBoolean showLabel;

    public final ObservableField password;

    public final ObservableBoolean passwordFocused;

    public final ObservableBoolean passwordError;

    private final Validator validator;

    public PasswordInputModel(Validator mValidator) {
        Intrinsics.checkNotNullParameter(mValidator, "mValidator");
        this.validator = mValidator;
        this.label = new ObservableField();
        this.showLabel = new ObservableBoolean();
        this.password = new ObservableField();
        this.passwordFocused = new ObservableBoolean();
        this.passwordError = new ObservableBoolean();
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        this.passwordFocused.set(hasFocus);
    }

    /**
     * Stores a String copy of the whole current text; start, before and count are ignored, so each
     * call replaces the previous value.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.password.set(s.toString());
    }

    /**
     * This is the only place passwordError changes, so typing does not clear an error; the caller
     * has to clear it.
     */
    public final void setError(boolean error) {
        this.passwordError.set(error);
    }
}
