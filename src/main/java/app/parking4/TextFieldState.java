/*
 * Form field state that links a validator to bindable input, focus and error flags. Text changes
 * update input and validate right away. showError is raised only for input that is non-empty and
 * invalid.
 */
package app.parking4;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.validation.Validator;

public final class TextFieldState {
    
    private final Validator validator;
    
    public final ObservableField input;
    public final ObservableBoolean focused;
    public final ObservableBoolean showError;
    
    public TextFieldState(Validator validator) {
        this.validator = validator;
        input = new ObservableField();
        focused = new ObservableBoolean();
        showError = new ObservableBoolean();
    }
    
    /**
     * The parameters match a focus-change listener, so the method can be bound directly. Only the
     * focus flag is recorded.
     */
    public void onFocusChanged(View view, boolean hasFocus) {
        focused.set(hasFocus);
    }
    
    /**
     * The parameters match a text-watcher callback. Only the full text is used, and each change
     * validates again.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        input.set(s.toString());
        validate();
    }
    
    public boolean validate() {
        final boolean isInputValid = validator.validate((String) input.get());
        final boolean isInvalid = !isInputValid;
        // Null and empty input both count as no input.
        final boolean hasInput = input.get() != null && ((CharSequence) input.get()).length() > 0;
        // An empty field never shows an error, but validate still returns the validator's result.
        // For example, "" judged invalid gives showError false and a return value of false.
        showError.set(isInvalid & hasInput);
        return isInputValid;
    }
}
