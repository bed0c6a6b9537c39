/*
 * Bindable option row with observable name, email and phone text and selected and enabled flags,
 * all starting empty or false.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class OptionsItem {
    public ObservableField name = new ObservableField<>();
    public ObservableField email = new ObservableField<>();
    public ObservableField phone = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean();
    public ObservableBoolean enabled = new ObservableBoolean();
}
