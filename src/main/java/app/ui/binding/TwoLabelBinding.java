/*
 * Abstract binding base with two text labels, bound to a ParkingListener presenter and a
 * VehicleParkingViewModel through abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.parking4.VehicleParkingViewModel;
import app.presenter.ParkingListener;

public abstract class TwoLabelBinding extends ViewDataBinding {
    public final TextView firstLabel;
    protected ParkingListener presenter;
    public final TextView secondLabel;
    protected VehicleParkingViewModel viewModel;


    public abstract void setPresenter(ParkingListener presenter);

    public abstract void setViewModel(VehicleParkingViewModel viewModel);

    /**
     * Stores the two labels in parameter order; both variables stay null until they are set.
     */
    protected TwoLabelBinding(Object bindingComponent, View root, int localFieldCount, TextView firstLabel, TextView secondLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
