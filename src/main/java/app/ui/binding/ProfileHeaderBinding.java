/*
 * Abstract binding base for a profile header showing an avatar with name and email text. It is
 * bound to a ParkingFormListener presenter and a ParkingChargingViewModel through abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final AppCompatImageView avatar;
    public final TextView emailText;
    public final TextView nameText;
    public final ConstraintLayout root;
    protected ParkingFormListener presenter;
    protected ParkingChargingViewModel viewModel;


    public abstract void setPresenter(ParkingFormListener presenter);

    public abstract void setViewModel(ParkingChargingViewModel viewModel);

    /**
     * The root argument goes to ViewDataBinding as the binding's root view, while root1 fills the
     * public root field, so the two may be different views.
     */
    protected ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout root1, AppCompatImageView avatar, TextView nameText, TextView emailText) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.avatar = avatar;
        this.nameText = nameText;
        this.emailText = emailText;
    }
}
