/*
 * Abstract binding base with three text labels, bound to a ParkingSlotListener presenter and a
 * ParkingPermitItem view model whose setters subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingPermitItem;
import app.presenter.ParkingSlotListener;

public abstract class ThreeLabelBinding extends ViewDataBinding {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    protected ParkingSlotListener presenter;
    protected ParkingPermitItem viewModel;


    public abstract void setPresenter(ParkingSlotListener presenter);

    public abstract void setViewModel(ParkingPermitItem viewModel);

    /**
     * Labels are assigned in first, second, third order; presenter and viewModel stay null until
     * their setters run.
     */
    protected ThreeLabelBinding(Object bindingComponent, View root, int localFieldCount, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
