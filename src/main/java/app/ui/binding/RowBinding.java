/*
 * Holds a form row's icon, title, arrow icon, container and value text on top of ViewDataBinding.
 * A ParkingFormListener and a ParkingChargingViewModel are bindable variables set through abstract
 * setters that a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;

public abstract class RowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final AppCompatImageView mArrowIcon;
    @NonNull
    public final RelativeLayout mContainer;
    @NonNull
    public final TextView mValueView;
    @Bindable
    protected ParkingFormListener mRowModel;
    @Bindable
    protected ParkingChargingViewModel mRowState;

    /**
     * Views are passed in the order icon, title, arrow, container, value, and stored unchanged in
     * final public fields after the base constructor has run.
     */
    protected RowBinding(Object bindingComponent,
                         View root,
                         int localFieldCount,
                         ImageView icon,
                         TextView titleView,
                         AppCompatImageView arrowIcon,
                         RelativeLayout container,
                         TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        mIcon = icon;
        mTitleView = titleView;
        mArrowIcon = arrowIcon;
        mContainer = container;
        mValueView = valueView;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setRowModel(@Nullable ParkingFormListener RowModel);
    public abstract void setRowState(@Nullable ParkingChargingViewModel RowState);
}
