/*
 * Groups the observable flags a screen binds for visibility, loading, error, empty and dismissal
 * states, plus two int resource ids; every flag starts false.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

/**
 * Screen state data binding object
 */
public class ScreenState {
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean error = new ObservableBoolean();
    public final ObservableBoolean empty = new ObservableBoolean();
    /**
     * Both ids stay zero until set, and zero is not a valid Android resource id for a view to
     * load.
     */
    public final ObservableInt titleRes = new ObservableInt();
    public final ObservableInt messageRes = new ObservableInt();
    public final ObservableBoolean checked = new ObservableBoolean();
    public final ObservableBoolean focused = new ObservableBoolean();
    public final ObservableBoolean dismissed = new ObservableBoolean();
}
