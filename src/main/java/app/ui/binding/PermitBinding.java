/*
 * Binds a permit card to a ResidentPermitItem and a SlotChangeListener by handing both to three
 * included panel bindings: location info, vehicle selection and charging. Each setter stores its
 * value in the inherited listState or listHandler field, sets one dirty bit and requests a rebind.
 * executeBindings then pushes only the changed value to the panels and flushes them. This binding
 * registers no observables of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ResidentPermitItem;
import app.presenter.SlotChangeListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class PermitBinding extends ListStateBinding {

    @NonNull
    private final CardView mCardView;

    @NonNull
    private final LinearLayout mPermitContainer;

    @NonNull
    private final RelativeTextBinding locationInfoPanel;

    @NonNull
    private final ThreeImagesBinding vehicleSelectionPanel;

    @NonNull
    private final ParkingSliderBinding2 chargingPanel;

    private long mDirtyFlags = -1L;

    /**
     * Five slots: the card root at 0, the container at 1, and the three panel bindings included in
     * slot 1 at indices 2 to 4.
     */
    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(5);

    private static final @Nullable SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(1,
                new String[]{"view_permit_location_info", "view_permit_vehicle_selection", "view_permit_charging"},
                new int[]{2, 3, 4},
                new int[]{R.layout.view_permit_location_info, R.layout.view_permit_vehicle_selection, R.layout.view_permit_charging});
    }


    public PermitBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(
            bindingComponent,
            root,
                mapBindings(
                        bindingComponent,
                        root,
                        5,
                        sIncludes,
                        sViewsWithIds));
    }

    private PermitBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {

        // Passes 0 local field ids, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);

        mCardView = (CardView) bindings[0];
        mCardView.setTag(null);

        mPermitContainer = (LinearLayout) bindings[1];
        mPermitContainer.setTag(null);

        locationInfoPanel = (RelativeTextBinding) bindings[2];
        setContainedBinding(locationInfoPanel);

        vehicleSelectionPanel = (ThreeImagesBinding) bindings[3];
        setContainedBinding(vehicleSelectionPanel);

        chargingPanel = (ParkingSliderBinding2) bindings[4];
        setContainedBinding(chargingPanel);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int fieldId, final Object o, final int n) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final @Nullable Object o) {

        // viewState carries the permit and handler carries the listener; any other id returns
        // false. A wrong type fails the cast.
        if (BR.viewState == variableId) {
            setPermit((ResidentPermitItem) o);

        } else if (BR.handler == variableId) {
            setPermitViewModel((SlotChangeListener) o);

        } else {
            return false;
        }

        return true;
    }

    /**
     * Sets the presenter.
     */
    public void setPermitViewModel(final SlotChangeListener viewModel) {

        // Bit 2 marks the handler as changed.
        listHandler = viewModel;

        synchronized (this) {
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * Sets the permit.
     */
    public void setPermit(final ResidentPermitItem viewModel) {

        // Bit 1 marks the permit as changed.
        listState = viewModel;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        // Own bits are checked under the lock, then each panel in turn.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (locationInfoPanel.hasPendingBindings()) {
            return true;
        }

        if (vehicleSelectionPanel.hasPendingBindings()) {
            return true;
        }

        if (chargingPanel.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Bit 4 is the full-rebind bit, and both masks in executeBindings include it.
            mDirtyFlags = 4L;
        }

        locationInfoPanel.invalidateAll();
        vehicleSelectionPanel.invalidateAll();
        chargingPanel.invalidateAll();

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long n;

        // The flags are snapshotted and cleared under the lock, so a setter called during the pass
        // triggers a new pass.
        synchronized (this) {
            n = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final ResidentPermitItem permit = listState;
        final SlotChangeListener viewModel = listHandler;

        // Mask 5 means permit or full rebind; mask 6 means handler or full rebind. Example: after
        // setPermit alone (n = 1), stateFlags is 1 and handlerFlags is 0, so only the permit is
        // pushed. After invalidateAll (n = 4), both are pushed.
        final long stateFlags = n & 5L;
        final long handlerFlags = n & 6L;

        if (0L != handlerFlags) {
            locationInfoPanel.setPresenter(viewModel);
            vehicleSelectionPanel.setVehicleModel(viewModel);
            chargingPanel.setPresenter(viewModel);
        }

        if (0L != stateFlags) {
            locationInfoPanel.setViewModel(permit);
            vehicleSelectionPanel.setVehicleState(permit);
            chargingPanel.setViewModel(permit);
        }

        // Panels are flushed after their setters so they apply the new values in this same pass.
        executeBindingsOn(locationInfoPanel);
        executeBindingsOn(vehicleSelectionPanel);
        executeBindingsOn(chargingPanel);
    }
}
