/*
 * Holds the four views and two variables of a data-binding layout. A subclass passes the looked-up
 * views into the constructor, stores the variables through the two abstract setters and reads them
 * when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.parking4.RentalViewModel;
import app.presenter.VehicleEditListener;

/**
 * Base of the view_rental_vehicle_selection binding (RentalBindingImpl): the views and variables
 * that subclass reads.
 */
public abstract class GeneratedBinding extends ViewDataBinding {
    public final AppCompatImageView dataBindingTag;
    public final FrameLayout limitWarning;
    public final TextView countText;
    public final ImageView vehicleIcon;
    /**
     * Protected so the subclass's binding code can read the listener and view model its setters
     * stored.
     */
    protected VehicleEditListener rentalActions;
    protected RentalViewModel viewModel;

    protected GeneratedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView dataBindingTag, FrameLayout limitWarning, TextView countText, ImageView vehicleIcon) {
        // The local field count tells the base binding how many observable fields the subclass
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.dataBindingTag = dataBindingTag;
        this.limitWarning = limitWarning;
        this.countText = countText;
        this.vehicleIcon = vehicleIcon;
    }

    public abstract void setRentalActions(VehicleEditListener rentalActions);

    public abstract void setViewModel(RentalViewModel viewModel);
}
