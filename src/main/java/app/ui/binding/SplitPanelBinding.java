/*
 * Holds a title text and left and right LinearLayout panels, and declares a nullable bindable
 * ParkingChargingViewModel item set through the abstract setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingChargingViewModel;

public abstract class SplitPanelBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    protected ParkingChargingViewModel mItem;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final LinearLayout leftPanel;

    /**
     * rightPanel comes before leftPanel in the arguments. Both are LinearLayouts, so swapping them
     * compiles but mirrors the panels.
     */
    protected SplitPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView
    titleView, LinearLayout rightPanel, LinearLayout leftPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.rightPanel = rightPanel;
        this.leftPanel = leftPanel;
    }

    public abstract void setItem(@Nullable ParkingChargingViewModel Item);
}
