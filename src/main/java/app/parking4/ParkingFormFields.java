/*
 * Three observable booleans for a form's loading, error and empty states, all false until set.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

public final class ParkingFormFields {

    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean error = new ObservableBoolean();

    public final ObservableBoolean empty = new ObservableBoolean();
}
