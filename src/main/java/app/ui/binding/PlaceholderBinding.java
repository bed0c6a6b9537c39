/*
 * Wraps one placeholder view and stores a VehicleParkingViewModel and a ParkingListener presenter.
 * A subclass must implement the setters that bind them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingListener;
import app.parking4.VehicleParkingViewModel;

public abstract class PlaceholderBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so any view type can fill this slot.
     */
    public final View mPlaceholder;
    protected VehicleParkingViewModel mViewModel;
    protected ParkingListener mPresenter;

    protected PlaceholderBinding(Object bindingComponent, View root, int localFieldCount
        , View placeholder
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mPlaceholder = placeholder;
    }
    public abstract void setViewModel(VehicleParkingViewModel ViewModel);
    public abstract void setPresenter(ParkingListener Presenter);
}
