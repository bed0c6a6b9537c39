/*
 * View model holding the bindable fields of a permit detail screen, all created in the
 * constructor. The text fields start as placeholders, and the flags and counters start false or 0,
 * until the screen logic fills them.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

public class PermitDetailViewModel extends ViewModel {
    
    public final ObservableBoolean isLoading;

    public final ObservableBoolean isEmpty;

    public final ObservableBoolean isError;

    public final ObservableBoolean isVisible;

    public final ObservableInt items;

    public final ObservableInt zones;

    public final ObservableInt vehicles;

    public final ObservableInt paymentMethods;

    public final ObservableField label;

    public final ObservableField endTime;

    public final ObservableField zoneName;

    public final ObservableField price;

    public final ObservableBoolean isSelected;

    public final ObservableBoolean isEnabled;

    /**
     * selectedItems is the only non-final field. Bindings track the instance that was present when
     * they attached.
     */
    public ObservableInt selectedItems;

    public final ObservableBoolean canPay;

    public final ObservableBoolean canStop;

    public final ObservableInt errors;

    public final ObservableBoolean isRefreshing;

    public final ObservableField licensePlate;

    public final ObservableBoolean isCompleted;

    public final ObservableInt sessions;

    public final ObservableBoolean isConfirmed;

    public PermitDetailViewModel() {
        // All flags start false and all counters start 0.
        isLoading = new ObservableBoolean();
        isEmpty = new ObservableBoolean();
        isError = new ObservableBoolean();
        isVisible = new ObservableBoolean();
        items = new ObservableInt();
        zones = new ObservableInt();
        vehicles = new ObservableInt();
        paymentMethods = new ObservableInt();
        // "?" is shown until real text is set. This applies to label, endTime, zoneName, price
        // and licensePlate.
        label = new ObservableField<String>("?");
        endTime = new ObservableField<String>("?");
        zoneName = new ObservableField<String>("?");
        price = new ObservableField<String>("?");
        isSelected = new ObservableBoolean();
        isEnabled = new ObservableBoolean();
        selectedItems = new ObservableInt();
        canPay = new ObservableBoolean();
        canStop = new ObservableBoolean();
        errors = new ObservableInt();
        isRefreshing = new ObservableBoolean();
        licensePlate = new ObservableField<String>("?");
        isCompleted = new ObservableBoolean();
        sessions = new ObservableInt();
        isConfirmed = new ObservableBoolean();
    }
}
