/*
 * Wraps an initial progress value in an observable int so views can bind to later changes.
 */
package app.parking4;

import androidx.databinding.ObservableInt;

public class ProgressState {
    public final ObservableInt progress;

    public ProgressState(int progress) {
        this.progress = new ObservableInt();
        this.progress.set(progress);
    }
}
