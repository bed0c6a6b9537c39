/*
 * Bindable progress value with a loading flag, explicitly started false, while progress starts at
 * zero.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class ProgressState2 {
    public final ObservableInt progress = new ObservableInt();
    public final ObservableBoolean loading = new ObservableBoolean();

    public ProgressState2() {
        loading.set(false);
    }
}
