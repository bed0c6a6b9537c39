/*
 * Abstract data-binding base for a commuting stop row. It holds the views that a concrete subclass
 * pulls from the inflated layout, the four bound values (loading flag, selected flag, click
 * handler, stop location) and static inflate helpers. Callers inflate through these helpers, then
 * push values through the abstract setters, which a subclass turns into view updates on the next
 * rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ThreeButtonListener;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;

public abstract class CommutingStopBinding2 extends ViewDataBinding {
    public final View bottomDivider;

    public final LinearLayout extrasContainer;

    public final AppCompatImageView locationIcon;

    public final RelativeLayout actionsRow;

    public final RelativeLayout detailsRow;

    public final RelativeLayout mainRow;

    public final RecyclerView list;

    public final View topDivider;

    /**
     * These are boxed and stay null until set; the subclass shown with this class reads a null
     * flag as false.
     */
    protected Boolean mIsLoading;

    protected Boolean mIsSelected;

    protected ThreeButtonListener mClickHandler;

    protected CommutingStopLocation mStopLocation;

    /**
     * The views arrive in a different order from the field declarations, so a subclass must pass
     * them by position as listed in this signature, not as declared above.
     */
    protected CommutingStopBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomDivider, RelativeLayout mainRow, AppCompatImageView locationIcon
        , RelativeLayout detailsRow, LinearLayout extrasContainer, RecyclerView list
        , RelativeLayout actionsRow, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.mainRow = mainRow;
        this.locationIcon = locationIcon;
        this.detailsRow = detailsRow;
        this.extrasContainer = extrasContainer;
        this.list = list;
        this.actionsRow = actionsRow;
        this.topDivider = topDivider;
    }

    public static CommutingStopBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The binding is inflated with the default component
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CommutingStopBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the fragment_commute_dialog layout. With attachToRoot false, the view is only
        // measured against root's layout params and is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_commute_dialog, root, attachToRoot, component);
    }

    public abstract void setIsLoading(Boolean isLoading);

    public abstract void setIsSelected(Boolean isSelected);

    public abstract void setClickHandler(ThreeButtonListener clickHandler);

    public abstract void setStopLocation(CommutingStopLocation stopLocation);

    /**
     * Returns the mStopLocation field that a subclass's setter writes; it is null until a stop
     * location has been set.
     */
    public CommutingStopLocation getStopLocation() {
        return mStopLocation;
    }
}
