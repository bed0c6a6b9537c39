package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingItem;

/** Binds a ParkingItem and a pair of boolean flags to components like labels. */
public abstract class ModelFlagsBinding extends ViewDataBinding {

    /**
     * The item and two flags stored by subclass setters. Boxed Booleans, so each may be null.
     */
    protected ParkingItem mModel;

    protected Boolean mVisible;

    protected Boolean mEnabled;

    protected ModelFlagsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
