/*
 * Shows or hides a container and fills a text view with a labelled, formatted end time of the
 * active parking, taken from the parking pool of a VehicleParkingViewModel. setViewModel and
 * invalidateAll record what changed as bits in dirtyFlags, under the object's lock, and then
 * request a rebind. executeBindings later takes and clears those bits, reads the pool once, and
 * writes both views only when the view-model bit (0x1) or the initial all bit (0x4) is set. The
 * presenter is stored but does not mark anything dirty.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import app.ui.util.DateFormatter;
import app.parking4.VehicleParkingViewModel;

public class ParkingPoolBinding2 extends PlaceholderBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    /**
     * Maps the view with the placeholder id to index 2 of the bindings array, which the private
     * constructor hands to the superclass; indexes 0 and 1 are the container and the end-time
     * text.
     */
    private static final SparseIntArray VIEWS_WITH_IDS =
            new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put( R.id.placeholder, 2 );
    }
    // views
    private final LinearLayout containerLayout;
    private final TextView activeEndTimeText;
    // bit 0x1: view model, 0x4: everything
    private long dirtyFlags = -1;

    public ParkingPoolBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: the container layout, the end-time text and the placeholder view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS ));
    }
    private ParkingPoolBinding2( DataBindingComponent bindingComponent, View root, Object[] bindings ){
        super(bindingComponent, root, 0
                    , (View ) bindings[2]
                );
        this.containerLayout = (LinearLayout) bindings[0];
        // Clears the view tag once the view has been located and stored in the bindings array.
        this.containerLayout.setTag( null );
        this.activeEndTimeText = (TextView) bindings[1];
        this.activeEndTimeText.setTag( null );
        this.setRootTag( root );
        // Starts from the all bit, so the first executeBindings writes both views even if no view
        // model is ever set.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs; 0x4 alone is enough because each view write in
            // executeBindings is guarded by the mask 0x5, which includes it.
            this.dirtyFlags = 0x4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if( this.dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable ) {
        // Returns false for any variable id other than viewModel and presenter, so the caller can
        // tell the id was not handled here.
        boolean variableSet = true;
        if( BR.viewModel == variableId ) {
            this.setViewModel( (VehicleParkingViewModel) variable );
        }
        else if( BR.presenter == variableId ) {
            this.setPresenter( (ParkingListener ) variable );
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter( ParkingListener presenter ) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings does not
        // read the presenter.
        this.mPresenter = presenter;
    }
    @Override
    public void setViewModel( VehicleParkingViewModel vehicleParking ) {
        this.mViewModel = vehicleParking;
        synchronized(this) {
            // ORed under the lock that executeBindings uses when it reads and clears the flags, so
            // this bit cannot be lost between that read and that clear.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged( BR.viewModel );
        super.requestRebind();
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear in one locked step; a setter running after this point sets fresh
            // bits and requests its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VehicleParkingViewModel vehicleParking = this.mViewModel;
        // 0x5 is the view-model bit plus the all bit; when neither is set, no value is computed
        // and no view is written.
        long viewModelDirty = dirtyFlags & 0x5L;
        String activeParkingEndTime = null;
        int containerVisibility = 0;
        boolean activeParkingIdMissing;
        String activeEndTimeString;

        if( viewModelDirty != 0 ) {
            ParkingPool parkingPool;
            if( vehicleParking != null ) {
                parkingPool = vehicleParking.getParkingPool();
            }
            else {
                parkingPool = null;
            }
            Integer activeParkingId;
            if( parkingPool != null ) {
                activeParkingEndTime = parkingPool.activeParkingEndTime;
                activeParkingId = parkingPool.activeParkingId;
            }
            else {
                activeParkingId = null;
            }
            // Runs even when there is no pool, in which case formatDayDateTime receives a null end
            // time.
            String formattedEndTime = DateFormatter.formatDayDateTime( this.getRoot().getContext(), activeParkingEndTime );
            activeParkingIdMissing = activeParkingId == null;

            if( viewModelDirty != 0 ) {
                if( activeParkingIdMissing ) {
                    // 0x10 records a missing active parking id and 0x8 a present one; of the two,
                    // only 0x8 is read later, by hideContainer.
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            activeEndTimeString = this.activeEndTimeText.getResources().getString( R.string.active_parking_end_label ) + " " + formattedEndTime;
        }
        else {
            activeEndTimeString = null;
            activeParkingIdMissing = false;
        }
        // The container is hidden when the id is missing, or when the id is present but the end
        // time is null; for example, id 7 with a null end time sets 0x8 and hides it, while id 7
        // with an end time leaves containerVisibility at 0, which is View.VISIBLE.
        boolean hideContainer = ( dirtyFlags & 0x8L ) != 0 && activeParkingEndTime == null;
        long visibilityDirty = dirtyFlags & 0x5L;
        if( visibilityDirty != 0 ) {
            if( activeParkingIdMissing ) {
                hideContainer = true;
            }
            if( visibilityDirty != 0 ) {
                dirtyFlags |= hideContainer ? 0x40L : 0x20L;
            }
            if( hideContainer ) {
                containerVisibility = View.GONE;
            }
        }
        // With no model the id counts as missing, so the container becomes GONE, and the text
        // still receives the label plus whatever formatDayDateTime returns for null.
        if( ( dirtyFlags & 0x5L ) != 0 ) {
            this.containerLayout.setVisibility( containerVisibility );
            TextViewBindingAdapter.setText( this.activeEndTimeText, activeEndTimeString );
        }
    }


}
