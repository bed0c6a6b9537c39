/*
 * An abstract base that gives subclasses two observable flags, visible and enabled, both false at
 * first.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

public abstract class LoadingBase {
    public final ObservableBoolean visible = new ObservableBoolean();

    public final ObservableBoolean enabled = new ObservableBoolean();
}
