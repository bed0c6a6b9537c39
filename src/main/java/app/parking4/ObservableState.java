package app.parking4;

import androidx.databinding.ObservableBoolean;

/**
 * State of a refreshable list screen, read by its binding: loaded, failed, empty.
 */
public class ObservableState {
    public final ObservableBoolean isLoaded = new ObservableBoolean();
    public final ObservableBoolean error = new ObservableBoolean();
    public final ObservableBoolean isEmpty = new ObservableBoolean();
}
