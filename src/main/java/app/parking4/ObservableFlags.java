package app.parking4;

import androidx.databinding.ObservableBoolean;

/**
 * Two bindable flags; both start false until set.
 */
public class ObservableFlags {

    public final ObservableBoolean visible = new ObservableBoolean();

    public final ObservableBoolean enabled = new ObservableBoolean();
}
