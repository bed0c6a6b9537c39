/*
 * Base for plain view models that data binding can observe. Bound views register through the
 * Observable methods, and subclasses report changes by BR id or for every property at once.
 */
package app.parking4;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

public abstract class ObservableViewModel extends ViewModel implements Observable {

    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    /**
     * Id 0 is data binding's all-properties id, so every bound expression on this object is
     * re-read.
     */
    void notifyAllProperties() {
        callbacks.notifyCallbacks(this, 0, null);
    }

    void notifyPropertyChanged(int property) {
        callbacks.notifyCallbacks(this, property, null);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
