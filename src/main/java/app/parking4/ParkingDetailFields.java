package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Bindable state for a parking detail view. The flags start false and message starts null.
 */
public class ParkingDetailFields {

    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean error = new ObservableBoolean();

    public final ObservableBoolean empty = new ObservableBoolean();

    public final ObservableBoolean expanded = new ObservableBoolean();

    public final ObservableBoolean selected = new ObservableBoolean();

    public final ObservableBoolean enabled = new ObservableBoolean();

    public final ObservableField message = new ObservableField();
}
