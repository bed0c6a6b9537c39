/*
 * Wraps an included layout's binding, IncludeWarningMessageBinding, rather than a plain view, and
 * declares bindable ParkingListener and VehicleParkingViewModel variables set through abstract
 * setters.
 */
package app.ui.binding;


import bindings.IncludeWarningMessageBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.VehicleParkingViewModel;
import app.presenter.ParkingListener;
public abstract class WrappedViewBinding extends ViewDataBinding {

    /**
     * A nested binding object, so the included layout's own views and variables are reached
     * through it.
     */
    @NonNull
    public final IncludeWarningMessageBinding wrappedView;

    @Bindable
    protected ParkingListener mViewModel;

    @Bindable
    protected VehicleParkingViewModel mItem;

    protected WrappedViewBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeWarningMessageBinding
            wrappedView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wrappedView = wrappedView;
    }

    public abstract void setViewModel(@Nullable ParkingListener ViewModel);

    public abstract void setItem(@Nullable VehicleParkingViewModel Item);
}
