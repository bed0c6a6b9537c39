/*
 * Base for application-scoped view models that data binding can observe. It keeps its own callback
 * registry, and subclasses call notifyProperty with a BR id to tell bound views that a property
 * changed.
 */
package app.parking4;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

public abstract class ObservableApplicationViewModel extends AndroidViewModel implements Observable {
    
    private final PropertyChangeRegistry callbacks;
    
    public ObservableApplicationViewModel(Application application) {
        super(application);
        callbacks = new PropertyChangeRegistry();
    }

    /**
     * The id must be a BR constant. Listeners receive this view model as the sender.
     */
    void notifyProperty(int property) {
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
