/*
 * Abstract data-binding base for a list row with an icon, a title, a subtitle, an AppCompat action
 * image and a RelativeLayout container. It holds a charging view model and a form listener that
 * subclasses set through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingFormListener;
import app.parking4.ParkingChargingViewModel;

public abstract class ListItemBinding2 extends ViewDataBinding {

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public final AppCompatImageView action;

    public final RelativeLayout container;

    protected ParkingChargingViewModel itemModel;

    protected ParkingFormListener presenter;

    protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, 
            ImageView icon, TextView title, TextView subtitle, AppCompatImageView action, 
            RelativeLayout container) {
        // The views arrive already resolved and are kept as final fields, so subclasses and
        // callers reach them directly without looking them up.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.container = container;
    }

    public abstract void setPresenter(ParkingFormListener presenter);

    public abstract void setItemModel(ParkingChargingViewModel itemModel);

}
