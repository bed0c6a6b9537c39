/*
 * Four observable values for a view to bind to: loading, error and message flags, which start
 * false, and an untyped title that starts null. It has no logic.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class StateHolder {
    public final ObservableBoolean loadingState = new ObservableBoolean();
    public final ObservableBoolean errorState = new ObservableBoolean();
    public final ObservableBoolean messageState = new ObservableBoolean();
    public final ObservableField titleState = new ObservableField();

}
