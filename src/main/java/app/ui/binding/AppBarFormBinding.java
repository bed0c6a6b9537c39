/*
 * Declares the views and the two bindable variables, a BookingListener presenter and an
 * AddVehicleViewModel, for a form layout with an app bar, a title, a text input and cancel and
 * confirm buttons. Subclasses such as SupportFormBinding pass the inflated views into the
 * constructor and implement the setters. In SupportFormBinding each setter stores the variable,
 * marks a dirty bit and requests a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.parking4.AddVehicleViewModel;
import app.presenter.BookingListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AppBarFormBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final TextInputLayout inputLayout;
    protected AddVehicleViewModel viewModel;
    public final TextView title;
    public final Toolbar toolbar;
    protected BookingListener presenter;

    /**
     * Views arrive in a different order from the field declarations. localFieldCount goes to
     * ViewDataBinding as the number of objects the binding may observe.
     */
    protected AppBarFormBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBar, TextView title, MaterialButton cancelButton, MaterialButton confirmButton, TextInputLayout inputLayout, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.appBar = appBar;
        this.title = title;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(BookingListener presenter);

    public abstract void setViewModel(AddVehicleViewModel viewModel);
}
