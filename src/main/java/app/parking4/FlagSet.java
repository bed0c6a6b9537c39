/*
 * Four independent observable flags for data binding (selected, expanded, visible, enabled), each
 * starting false.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

public class FlagSet {
    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableBoolean expanded = new ObservableBoolean();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableBoolean enabled = new ObservableBoolean();
}
