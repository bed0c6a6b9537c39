/*
 * Abstract data-binding base for an icon with title and subtitle text. The constructor only stores
 * the three views, while the vehicle listener and payment item fields are protected and have no
 * setters declared here, leaving their assignment to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.presenter.VehicleListener;
import app.parking4.PaymentItem;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    protected VehicleListener handler;
    protected PaymentItem viewModel;

    protected ImageTextBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView iconView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
