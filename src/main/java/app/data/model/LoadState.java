/*
 * Pairs a LoadStatus with the error behind a failure, if any. success and loading are shared
 * instances, so callers can compare them by reference, while failed builds a new state for each
 * error.
 */
package app.data.model;

import androidx.annotation.Nullable;

public class LoadState {
    public final LoadStatus status;

    @Nullable
    public final Throwable error;
    public LoadState(LoadStatus status, @Nullable Throwable error) {
        this.status = status;
        this.error = error;
    }

    public static LoadState failed(Throwable t) {
        return new LoadState(LoadStatus.FAILED, t);
    }

    public static final LoadState success = new LoadState(LoadStatus.SUCCESS, null);
    public static final LoadState loading = new LoadState(LoadStatus.LOADING, null);
}
