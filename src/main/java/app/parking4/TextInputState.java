/*
 * Bindable state of a selectable text input, with its text set by the constructor.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class TextInputState {
    
    public TextInputState(String value) {
        text.set(value);
    }

    public final ObservableBoolean isVisible = new ObservableBoolean();
    
    public final ObservableBoolean isEnabled = new ObservableBoolean();
    
    public final ObservableBoolean isSelected = new ObservableBoolean();
    
    /**
     * The selection index starts at 0, and all flags start false.
     */
    public final ObservableInt selectedIndex = new ObservableInt(0);
    
    public final ObservableField text = new ObservableField();
    
}
