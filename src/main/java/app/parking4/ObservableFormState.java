/*
 * Bundles three bindable flags for a form, valid, enabled and visible, all starting false.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

public final class ObservableFormState {
   public final ObservableBoolean valid = new ObservableBoolean();
   public final ObservableBoolean enabled = new ObservableBoolean();
   public final ObservableBoolean visible = new ObservableBoolean();
}
