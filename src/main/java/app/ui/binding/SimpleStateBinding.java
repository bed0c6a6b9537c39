/*
 * Abstract data-binding base that holds an ItemTypeHeader and a VehicleListener for subclasses to
 * bind; it adds no views or logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleStateBinding extends ViewDataBinding {

    protected app.parking4.ItemTypeHeader stateModel;

    protected app.presenter.VehicleListener actionHandler;

    protected SimpleStateBinding(Object object, View root, int localFieldCount) {
        super(object, root, localFieldCount);
    }

}
