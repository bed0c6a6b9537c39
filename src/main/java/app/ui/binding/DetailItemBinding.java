/*
 * Abstract data binding that only holds a ParkingPermitItem and a ParkingSlotListener in protected
 * fields; it declares no setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingPermitItem;
import app.presenter.ParkingSlotListener;

public abstract class DetailItemBinding extends ViewDataBinding {

    protected ParkingPermitItem item;
    protected ParkingSlotListener listener;

    protected DetailItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
