/*
 * Abstract data-binding base pairing a progress bar with a message view. The constructor stores
 * both views, and subclasses implement the two setters that record the form listener and charging
 * view model in protected fields for their binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingFormListener;
import app.parking4.ParkingChargingViewModel;

public abstract class ProgressTextBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final TextView messageView;
    protected ParkingFormListener handler;
    protected ParkingChargingViewModel viewModel;

    protected ProgressTextBinding(Object bindingComponent, View view, int localFieldCount, ProgressBar progressBar, TextView messageView) {
        super(bindingComponent, view, localFieldCount);
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    public abstract void setHandler(ParkingFormListener handler);

    public abstract void setViewModel(ParkingChargingViewModel viewModel);

}
