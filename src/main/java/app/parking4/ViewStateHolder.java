package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.util.IntPair;

/**
 * State of the active-parkings list screen, written by ActiveParkingsFragment and
 * ParkingSessionAdapter and read by its layouts. The layouts' binding classes read some of the
 * same values under other names; those names are the same observable objects.
 */
public final class ViewStateHolder {
    public final ObservableBoolean isLoaded = new ObservableBoolean();
    public final ObservableBoolean hasServerError = new ObservableBoolean();
    public final ObservableBoolean hasNetworkError = new ObservableBoolean();
    public final ObservableInt unpaidCount = new ObservableInt();
    public final ObservableBoolean hasManyUnpaid = new ObservableBoolean();
    public final ObservableBoolean hasLargeUnpaidAmount = new ObservableBoolean();
    public final ObservableBoolean showReminderBanner = new ObservableBoolean();
    public final ObservableField<IntPair> listCounts = new ObservableField<>();
    public final ObservableInt inactiveCount = new ObservableInt();
    /** Items not marked deleted. */
    public final ObservableInt title = new ObservableInt();
    /** All items, deleted ones included. */
    public final ObservableInt subtitle = new ObservableInt();

    // Names read by HomeFragmentBinding (fragment_active_parkings).
    public final ObservableBoolean loaded = isLoaded;
    public final ObservableBoolean continuous = hasServerError;
    public final ObservableBoolean error = hasNetworkError;
    public final ObservableInt count = unpaidCount;
    public final ObservableBoolean dismissible = showReminderBanner;

    // Names read by ItemHeaderBinding (item_active_parking_empty).
    public final ObservableBoolean isLoading = isLoaded;
    public final ObservableBoolean isRefreshing = new ObservableBoolean();
    public final ObservableBoolean isEmpty = new ObservableBoolean();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean visible = new ObservableBoolean();
}
