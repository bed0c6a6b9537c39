/*
 * Holds observable state for a four-digit PIN entry: the loading, visible, enabled and focused
 * flags, the input, code and error fields, and a list of four digit strings that getPinCode joins
 * into one code.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PinCodeViewModel extends ObservableViewModel {
    private ObservableBoolean loading = new ObservableBoolean();
    private ObservableBoolean visible = new ObservableBoolean(false);
    private ObservableBoolean enabled = new ObservableBoolean(false);
    private ObservableField input = new ObservableField();
    private ObservableField code = new ObservableField();
    /**
     * The list starts as four empty strings, so getPinCode returns "" before any digit is entered.
     */
    private List digits = CollectionsKt.mutableListOf(new String[]{"", "", "", ""});
    private ObservableBoolean focused = new ObservableBoolean(false);
    private boolean valid = true;
    private ObservableField error = new ObservableField();

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final ObservableBoolean getVisible() {
        return this.visible;
    }

    public final ObservableBoolean getEnabled() {
        return this.enabled;
    }

    public final ObservableField getInput() {
        return this.input;
    }

    public final ObservableField getCode() {
        return this.code;
    }

    public final List getDigits() {
        return this.digits;
    }
    /**
     * getPinCode reads positions 0 to 3, so a replacement list needs at least four entries or the
     * read throws IndexOutOfBoundsException.
     */
    public final void setDigits(List digits) {
      this.digits = digits;
    }


    public final String getPinCode() {
        // The leading "" makes + join strings, not add numbers. Example: ["1","2","","4"] gives
        // "124". A null entry shows up as "null".
        return "" + this.digits.get(0) + this.digits.get(1) + this.digits.get(2) + this.digits.get(3);
    }


    public final ObservableBoolean getFocused() {
        return this.focused;
    }

    /**
     * valid starts true and is a plain field, so changing it through setValid does not notify
     * bindings.
     */
    public final boolean isValid() {
        return this.valid;
    }



    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    public final ObservableField getError() {
        return this.error;
    }
}
