/*
 * Abstract data-binding base for a layout of six text views. The constructor stores them in order,
 * and subclasses implement the setters that record the parking listener and vehicle parking view
 * model in protected fields read during binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingListener;
import app.parking4.VehicleParkingViewModel;

public abstract class SixTextBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    protected ParkingListener handler;
    protected VehicleParkingViewModel viewModel;

    /**
     * Arguments map by position, first to sixth, so a subclass must pass the views in that order.
     */
    protected SixTextBinding(Object bindingComponent, View view, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText) {
        super(bindingComponent, view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    public abstract void setHandler(ParkingListener handler);

    public abstract void setViewModel(VehicleParkingViewModel viewModel);

}
