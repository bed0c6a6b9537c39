/*
 * Base binding with no view fields of its own that declares two bindable variables, a
 * VehicleEditListener and a RentalViewModel item, for subclasses to fill and read during binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.RentalViewModel;
import app.presenter.VehicleEditListener;

public abstract class BaseItemBinding extends ViewDataBinding {

    @Bindable
    protected VehicleEditListener mViewModel;

    @Bindable
    protected RentalViewModel mItem;

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
