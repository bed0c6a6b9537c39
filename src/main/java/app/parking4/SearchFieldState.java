/*
 * Observable state for one search input: flags, error text, input type, an id and the current
 * query text.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

public class SearchFieldState {
    public final ObservableBoolean empty = new ObservableBoolean();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableField errorText = new ObservableField();
    public final ObservableInt inputType = new ObservableInt();

    /**
     * Starts at -1 until an id is set.
     */
    public final ObservableLong stableId = new ObservableLong(-1L);

    public final ObservableField query = new ObservableField();

    /**
     * Matches TextWatcher's onTextChanged signature; copies the whole text into query and ignores
     * the range arguments.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.query.set(s.toString());
    }
}
