/*
 * Abstract binding for a summary view with title, subtitle and value texts inside a details row.
 * It is bound to a ValueListener and a ParkingSlotState item through abstract setters. The inflate
 * helpers build it from the view_alert_dialog layout with no parent, so the caller places the root
 * view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingSlotState;
import app.presenter.ValueListener;
import se.obtelix.pbolaget.android.R;

public abstract class SummaryBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    public final LinearLayout detailsRow;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    protected ValueListener mSummary;

    protected ParkingSlotState mItem;

    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, LinearLayout detailsRow, TextView titleText, TextView subtitleText
        , TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.detailsRow = detailsRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public static SummaryBinding inflate(LayoutInflater inflater) {
        // The binding is inflated with the default component
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the returned binding's root is detached and
     * its layout params are not resolved against any parent.
     */
    public static SummaryBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_alert_dialog, null, false, component);
    }

    public abstract void setSummary(ValueListener summary);

    public abstract void setItem(ParkingSlotState item);
}
