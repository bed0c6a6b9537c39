/*
 * Observable form state for data binding. loaded, failed and verified are boolean flags. email,
 * password, phone, status and rememberMe are untyped fields.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class FormState {

    public final ObservableBoolean loaded = new ObservableBoolean();

    public final ObservableBoolean failed = new ObservableBoolean();

    public final ObservableField email = new ObservableField();

    public final ObservableField password = new ObservableField();

    public final ObservableField phone = new ObservableField();

    public final ObservableField status = new ObservableField();

    public final ObservableBoolean verified = new ObservableBoolean();

    public final ObservableField rememberMe = new ObservableField();

    /**
     * rememberMe starts as Boolean.FALSE. The other untyped fields start null and every boolean
     * flag starts false.
     */
    public FormState() {
        rememberMe.set(Boolean.FALSE);
    }
}
