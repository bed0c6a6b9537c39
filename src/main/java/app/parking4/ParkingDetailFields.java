/*
 * Groups observable state that a view binds to: loading, error, empty, expansion, selection and
 * enabled flags, a message, and a search query with its result and error flags. Every flag starts
 * false and every field starts null until a caller sets it.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ParkingDetailFields {

    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean error = new ObservableBoolean();

    public final ObservableBoolean empty = new ObservableBoolean();

    public final ObservableBoolean expanded = new ObservableBoolean();

    public final ObservableBoolean selected = new ObservableBoolean();

    public final ObservableBoolean enabled = new ObservableBoolean();

    /**
     * message is an untyped ObservableField, so it accepts any value and a bound view must expect
     * the type the caller stores.
     */
    public final ObservableField message = new ObservableField();

    // The search screens' states (SearchActivity, UserSearchActivity).
    public final ObservableField<CharSequence> query = new ObservableField<>();

    public final ObservableBoolean noResults = new ObservableBoolean();

    /**
     * noResults and noPlaceResults are separate flags, so each empty state can be shown or hidden
     * without touching the other.
     */
    public final ObservableBoolean noPlaceResults = new ObservableBoolean();

    public final ObservableBoolean searchError = new ObservableBoolean();

    public final ObservableBoolean recentSearchesError = new ObservableBoolean();

    public final ObservableBoolean noRecentSearches = new ObservableBoolean();
}
