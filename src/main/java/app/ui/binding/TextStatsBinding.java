/*
 * Abstract data-binding base for a summary layout. It exposes a container and six TextViews as
 * public fields. Subclasses receive a ParkingChargingViewModel and a ParkingFormListener through
 * the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextStatsBinding extends ViewDataBinding {

    protected app.parking4.ParkingChargingViewModel summaryModel;

    protected app.presenter.ParkingFormListener statsHandler;

    public final LinearLayout container;

    public final TextView labelView;

    public final TextView footerView;

    public final TextView countView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    /**
     * After container, the view parameters fill fields in order, not by name: the second goes to
     * countView, third to footerView, fourth to labelView, fifth to subtitleView, sixth to
     * titleView and seventh to valueView.
     */
    protected TextStatsBinding(Object object, View root, int localFieldCount, LinearLayout container, TextView labelView, TextView titleView, TextView headingView, TextView labelView2, TextView labelText, TextView countView) {
        super(object, root, localFieldCount);

        this.container = container;

        this.countView = labelView;

        this.footerView = titleView;

        this.labelView = headingView;

        this.subtitleView = labelView2;

        this.titleView = labelText;

        this.valueView = countView;
    }

    public abstract void setStatsHandler(app.presenter.ParkingFormListener handler);


    public abstract void setSummaryModel(app.parking4.ParkingChargingViewModel summaryModel);

}
