/*
 * Bindable button state: an observable enabled flag plus integer icon and text resource ids,
 * starting false and zero.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class ButtonState {
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableInt textRes = new ObservableInt();
}
