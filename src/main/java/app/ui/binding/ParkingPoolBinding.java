/*
 * Binds a card whose container holds seven included sub-layouts. One VehicleParkingViewModel and
 * one ParkingListener are passed down to every included binding. Setters record a dirty bit and
 * request a rebind. executeBindings then pushes whichever of the two values changed into the
 * children and flushes each child's own pending bindings. Pending checks and invalidation both
 * cascade through all seven children, so the card counts as dirty while any part of it is.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.parking4.VehicleParkingViewModel;
import app.presenter.ParkingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ParkingPoolBinding extends FieldStateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots: the card at 0, the container at 1, and the seven included layouts at
        // 2 to 8. Each is inflated inside slot 1 from the matching layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes
            .setIncludes(1,
                new String[]{
                    "view_parking_pool_info", "view_parking_pool_vehicle_selection",
                    "view_parking_pool_select_charging", "view_parking_pool_support",
                    "view_parking_pool_parking_started_endtime", "view_parking_pool_slider",
                    "view_parking_pool_parkings_available"},
                new int[]{2, 3, 4, 5, 6, 7, 8}, new int[]{R.layout.view_parking_pool_info,
                        R.layout.view_parking_pool_vehicle_selection, R.layout.view_parking_pool_select_charging,
                        R.layout.view_parking_pool_support,
                        R.layout.view_parking_pool_parking_started_endtime, R.layout.view_parking_pool_slider,
                        R.layout.view_parking_pool_parkings_available
                });
        sViewsWithIds = null;
    }

    /**
     * 0x1 is the model, 0x2 the presenter and 0x4 a full rebind. The value is -1 until the
     * constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    @NonNull

    private final CardView cardView;

    @NonNull

    private final LinearLayout container;

    @NonNull

    private final SixTextBinding parkingPoolInfo;

    @NonNull

    private final PlaceholderBinding parkingStartedEndtime;

    @NonNull

    private final ParkingSlidersBinding poolSlider;
    @NonNull
    private final WrappedViewBinding poolSupport;
    @NonNull
    private final CartItemBinding selectCharging;
    @NonNull

    private final IconTextBinding vehicleSelection;
    @NonNull

    private final TwoLabelBinding parkingsAvailable;

    public ParkingPoolBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull final View root) {
        this(
            bindingComponent, root,
            mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ParkingPoolBinding(
        final androidx.databinding.DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {

        // Zero observable fields: this binding watches nothing itself, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.parkingPoolInfo = (SixTextBinding) bindings[2];
        // setContainedBinding links each child to this binding, so a child's rebind runs as part
        // of this one.
        setContainedBinding(this.parkingPoolInfo);
        this.vehicleSelection = (IconTextBinding) bindings[3];
        setContainedBinding(this.vehicleSelection);
        this.selectCharging = (CartItemBinding) bindings[4];
        setContainedBinding(this.selectCharging);
        this.poolSupport = (WrappedViewBinding) bindings[5];
        setContainedBinding(this.poolSupport);
        this.parkingStartedEndtime = (PlaceholderBinding) bindings[6];
        setContainedBinding(this.parkingStartedEndtime);
        this.poolSlider = (ParkingSlidersBinding) bindings[7];
        setContainedBinding(this.poolSlider);
        this.parkingsAvailable = (TwoLabelBinding) bindings[8];
        setContainedBinding(this.parkingsAvailable);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {

                return true;
            }
        }
        // After its own flags, each child is asked in turn, and the first one with pending work
        // makes the answer true.
        if (this.parkingPoolInfo.hasPendingBindings()) {

            return true;
        }
        if (this.vehicleSelection.hasPendingBindings()) {

            return true;
        }
        if (this.selectCharging.hasPendingBindings()) {

            return true;
        }
        if (this.poolSupport.hasPendingBindings()) {

            return true;
        }
        if (this.parkingStartedEndtime.hasPendingBindings()) {

            return true;
        }
        if (this.poolSlider.hasPendingBindings()) {

            return true;
        }
        if (this.parkingsAvailable.hasPendingBindings()) {

            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidating every child as well makes a full rebind redraw their views too, not only
        // push the two variables.
        this.parkingPoolInfo.invalidateAll();
        this.vehicleSelection.invalidateAll();
        this.selectCharging.invalidateAll();
        this.poolSupport.invalidateAll();
        this.parkingStartedEndtime.invalidateAll();
        this.poolSlider.invalidateAll();
        this.parkingsAvailable.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {

        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException.
        if (BR.viewModel == variableId) {

            setViewModel((VehicleParkingViewModel) variable);
        } else if (BR.presenter == variableId) {

            setPresenter((ParkingListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stored in the base class's fieldHandler and pushed to the children on the next
     * executeBindings.
     */
    public void setPresenter(final ParkingListener Presenter) {
        this.fieldHandler = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Stored in the base class's fieldState, with bit 0x1 marking it for the next pass.
     */
    public void setViewModel(final VehicleParkingViewModel ViewModel) {
        this.fieldState = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final VehicleParkingViewModel model = this.fieldState;
        final ParkingListener presenter = this.fieldHandler;

        // 0x6 means presenter or full rebind. The children take the listener under their own
        // setter names: setHandler, setModel, setPresenter, setViewModel and setSliderModel.
        if ((dirtyFlags & 0x6L) != 0) {

            this.parkingPoolInfo.setHandler(presenter);
            this.vehicleSelection.setModel(presenter);
            this.selectCharging.setPresenter(presenter);
            this.poolSupport.setViewModel(presenter);
            this.parkingStartedEndtime.setPresenter(presenter);
            this.poolSlider.setSliderModel(presenter);
            this.parkingsAvailable.setPresenter(presenter);
        }
        // 0x5 means model or full rebind. The same model reaches every child, through setItem for
        // the support layout and setSliderState for the slider.
        if ((dirtyFlags & 0x5L) != 0) {

            this.parkingPoolInfo.setViewModel(model);
            this.vehicleSelection.setViewModel(model);
            this.selectCharging.setViewModel(model);
            this.poolSupport.setItem(model);
            this.parkingStartedEndtime.setViewModel(model);
            this.poolSlider.setSliderState(model);
            this.parkingsAvailable.setViewModel(model);
        }
        // Runs even when this binding's flags were zero, so a child that changed on its own is
        // flushed here, in a fixed order.
        executeBindingsOn(this.parkingPoolInfo);
        executeBindingsOn(this.vehicleSelection);
        executeBindingsOn(this.selectCharging);
        executeBindingsOn(this.poolSupport);
        executeBindingsOn(this.parkingStartedEndtime);
        executeBindingsOn(this.poolSlider);
        executeBindingsOn(this.parkingsAvailable);
    }
}
