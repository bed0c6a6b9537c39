/*
 * Abstract data-binding base for a row layout: it holds final references to the row's views plus a
 * ParkingDetailsState view model and a RowListener handler, and leaves it to a subclass to carry
 * those two values to the views. The static inflate overloads inflate the layout and return the
 * binding created for it.
 */
package app.databinding.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.obtelix.pbolaget.android.R;
import app.parking4.ParkingDetailsState;
import app.presenter.RowListener;

public abstract class ActionItemBinding extends ViewDataBinding {

    public final AppCompatImageView imageIcon;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final RelativeLayout container;
    public final ImageView thumbnail;

    /**
     * Written only through setViewModel; the subclass accepts null here and then treats every
     * model field as empty.
     */
    protected ParkingDetailsState viewModel;

    /**
     * Written through setHandler; a subclass wires it to the row's click listeners.
     */
    protected RowListener handler;

    public final TextView titleText;
    public final TextView amountText;
    public final TextView statusText;
    public final LinearLayout actionRow;

    /**
     * A subclass must pass the views in this parameter order: icon, container, thumbnail, primary
     * and secondary buttons, the three texts, then the action row. This order differs from the
     * field order above.
     */
    protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageIcon, RelativeLayout container, ImageView thumbnail, MaterialButton primaryButton, MaterialButton secondaryButton, TextView titleText, TextView amountText, TextView statusText, LinearLayout actionRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.container = container;
        this.thumbnail = thumbnail;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.actionRow = actionRow;
    }

    public abstract void setViewModel(ParkingDetailsState viewModel);

    public abstract void setHandler(RowListener handler);

    /**
     * The default component is looked up and passed on to the four-argument overload.
     */
    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout is always R.layout.action_item. attachToRoot follows LayoutInflater's meaning:
     * when true, the inflated tree is added to root.
     */
    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the given layout and returns the binding created for it, typed
        // here as this class.
        return inflateInternal(inflater, R.layout.fragment_guest_parking_info, root, attachToRoot, component);
    }
}
