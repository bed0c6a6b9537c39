/*
 * Abstract data-binding base for a cart item layout. It keeps references to six views: two text
 * views, a Material button, a ConstraintLayout container and two images. It also holds a parking
 * view model and a listener for the layout's expressions, and subclasses implement the two setters
 * that supply those values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.ParkingListener;
import app.parking4.VehicleParkingViewModel;

public abstract class CartItemBinding extends ViewDataBinding {

    public final TextView title;

    public final MaterialButton button;

    public final ConstraintLayout container;

    public final TextView subtitle;

    public final ImageView icon;

    public final ImageView badge;

    protected VehicleParkingViewModel viewModel;

    protected ParkingListener presenter;

    protected CartItemBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            TextView title, MaterialButton button, ConstraintLayout container, TextView subtitle, 
            ImageView icon, ImageView badge) {
        // The caller finds the view references before construction. _localFieldCount lets
        // ViewDataBinding size its table of observable registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.button = button;
        this.container = container;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badge = badge;
    }

    public abstract void setPresenter(ParkingListener presenter);

    public abstract void setViewModel(VehicleParkingViewModel viewModel);

}
