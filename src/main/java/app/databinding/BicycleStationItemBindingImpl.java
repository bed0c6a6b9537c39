/*
 * Binds a BicycleStation and a StationListener to a station row. setStation and setListener store
 * their variable, set a dirty bit and request a rebind. executeBindings later reads and clears
 * those bits under the object's lock and updates only the views they cover. Bit 0x1 marks the
 * station, 0x2 the listener and 0x4 a full refresh from invalidateAll. A station change rewrites
 * the name and the formatted bike and stand counts, and a full refresh also attaches the row click
 * listener to detailsRow.
 */
package app.databinding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.presenter.StationListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.bicycle.BicycleStation;

public class BicycleStationItemBindingImpl extends BicycleStationItemBinding implements ClickHandler.ClickCallback {

    // Views
    private final TextView nameText;
    private final TextView availableStandsText;
    private final LinearLayout detailsRow;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.icon to slot 6, so mapBindings places that view in the array even though no
     * expression is bound to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the object counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener rowClickListener;

    static {
        sViewsWithIds.put(R.id.icon, 6);
    }

    public BicycleStationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 7-slot array with the tagged views and the id-mapped
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BicycleStationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match the layout's numbering: 1 is bikeIcon, 0 the root, 6 the status
        // icon and 3 the bikes text.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[0],
                (AppCompatImageView) bindings[6], (TextView) bindings[3]);
        // The tags are cleared once mapBindings has used them to find each view.
        this.bikeIcon.setTag(null);
        this.stationRoot.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.availableStandsText = (TextView) bindings[4];
        this.availableStandsText.setTag(null);
        this.detailsRow = (LinearLayout) bindings[5];
        this.detailsRow.setTag(null);
        this.availableBikesText.setTag(null);
        setRootTag(root);
        rowClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. 0x4 alone still matches every
            // mask in executeBindings (0x5, 0x6 and 0x4), so all views are rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // With a local field count of 0, no observable is registered, so a field change never
        // marks anything dirty.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setStation((BicycleStation) variable);
        } else if (BR.viewModel == variableId) {
            setListener((StationListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(StationListener listener) {
        this.mListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setStation(BicycleStation station) {
        this.mStation = station;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter that runs during binding then sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BicycleStation station = this.mStation;
        // 0x5 covers the station bit and the full-refresh bit. For example, after setStation alone
        // the flags are 0x1, and 0x1 & 0x5 is nonzero.
        long stationDirty = dirtyFlags & 0x5L;
        String stationName;
        String availableStandsString;
        String availableBikesString;

        if (stationDirty != 0L) {
            int stationAvailableBikeStands;
            int stationAvailableBikes;
            if (station != null) {
                stationAvailableBikeStands = station.availableBikeStands;
                stationName = station.name;
                stationAvailableBikes = station.availableBikes;
            } else {
                // A null station still fills both formats, with zero counts, and leaves the name
                // text empty.
                stationAvailableBikeStands = 0;
                stationName = null;
                stationAvailableBikes = 0;
            }
            // Each format string receives a single int argument.
            availableStandsString = availableStandsText.getResources()
                    .getString(R.string.availableStandsFormat, stationAvailableBikeStands);
            availableBikesString = availableBikesText.getResources()
                    .getString(R.string.availableBikesFormat, stationAvailableBikes);
        } else {
            availableBikesString = null;
            availableStandsString = null;
            stationName = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            bikeIcon.setOnClickListener(null);
        }
        if (stationDirty != 0L) {
            TextViewBindingAdapter.setText(this.nameText, stationName);
            TextViewBindingAdapter.setText(this.availableStandsText, availableStandsString);
            TextViewBindingAdapter.setText(this.availableBikesText, availableBikesString);
        }
        // The row listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.detailsRow.setOnClickListener(rowClickListener);
        }
    }
}
