/*
 * Observable flags for a filter item's error, visibility, loading and selected states, plus a
 * float label value, for data binding.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;

public class ParkingFilterState {
    public final ObservableBoolean error = new ObservableBoolean();
    public final ObservableBoolean visible = new ObservableBoolean();

    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableFloat label = new ObservableFloat();
}
