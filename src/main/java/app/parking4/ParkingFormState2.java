/*
 * Bindable state for a parking form: visibility and progress flags, a duration in hours and
 * minutes, and a price.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class ParkingFormState2 {
    
    public final ObservableBoolean isLoading = new ObservableBoolean();
    
    public final ObservableBoolean isVisible = new ObservableBoolean();
    
    public final ObservableBoolean isEnabled = new ObservableBoolean();
    
    public final ObservableBoolean hasError = new ObservableBoolean();
    
    public final ObservableInt minutes = new ObservableInt();
    
    public final ObservableInt hours = new ObservableInt();
    
    public final ObservableInt price = new ObservableInt();
    
    public final ObservableBoolean isChecked = new ObservableBoolean();
    
    /**
     * isActive is the only flag that starts true. All the others start false and the integers
     * start at 0.
     */
    public final ObservableBoolean isActive = new ObservableBoolean(true);
}
