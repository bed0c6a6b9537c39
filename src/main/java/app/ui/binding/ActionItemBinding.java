/*
 * Declares an abstract data binding whose subclass takes a ParkingChargingViewModel and a
 * ParkingFormListener through the two setters, with protected fields to hold them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;

public abstract class ActionItemBinding extends ViewDataBinding {

    protected ParkingChargingViewModel viewModel;
    protected ParkingFormListener listener;

    protected ActionItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setListener(ParkingFormListener parkingFormListener);

    public abstract void setModel(ParkingChargingViewModel parkingChargingViewModel);
}
