/*
 * Abstract data-binding base that holds a VehicleParkingViewModel and a ParkingListener for
 * subclasses to bind; it adds no views or logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FieldStateBinding extends ViewDataBinding {

    protected app.parking4.VehicleParkingViewModel fieldState;

    protected app.presenter.ParkingListener fieldHandler;

    protected FieldStateBinding(Object object, View root, int localFieldCount) {
        super(object, root, localFieldCount);
    }

}
