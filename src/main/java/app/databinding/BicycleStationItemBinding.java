/*
 * Abstract binding for a bicycle station list row. It holds the row's views, which a subclass
 * constructor locates and passes in, and the station and listener variables that the subclass
 * stores and binds into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.service.models.bicycle.BicycleStation;

public abstract class BicycleStationItemBinding extends ViewDataBinding {
    public final AppCompatImageView bikeIcon;
    public final LinearLayout stationRoot;
    public final AppCompatImageView stationStatusIcon;
    public final TextView availableBikesText;
    /**
     * Written by the subclass setters and read when bindings run; each stays null until its setter
     * is called.
     */
    protected BicycleStation mStation;
    protected app.presenter.StationListener mListener;

    /**
     * The views arrive already located by the subclass; rootItems becomes stationRoot.
     * localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
     * tracks.
     */
    protected BicycleStationItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView bikeIcon,
                                        LinearLayout rootItems, AppCompatImageView stationStatusIcon,
                                        TextView availableBikesText) {
        super(bindingComponent, root, localFieldCount);
        this.bikeIcon = bikeIcon;
        this.stationRoot = rootItems;
        this.stationStatusIcon = stationStatusIcon;
        this.availableBikesText = availableBikesText;
    }
}
