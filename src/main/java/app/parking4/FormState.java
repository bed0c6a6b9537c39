package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Login form state. rememberMe starts as Boolean.FALSE, so readers get a value rather than null.
 * The other fields start null or false.
 */
public final class FormState {

    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean valid = new ObservableBoolean();

    public final ObservableField email = new ObservableField();

    public final ObservableField password = new ObservableField();

    public final ObservableField pinCode = new ObservableField();

    public final ObservableBoolean submitEnabled = new ObservableBoolean();

    public final ObservableField rememberMe = new ObservableField();

    public FormState() {
        rememberMe.set(Boolean.FALSE);
    }
}
