/*
 * Four observable flags for binding (enabled, visible, retryShown, expanded), all starting false.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

public class ToggleSet {
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableBoolean retryShown = new ObservableBoolean();
    public final ObservableBoolean expanded = new ObservableBoolean();
}
