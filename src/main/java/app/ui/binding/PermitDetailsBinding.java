/*
 * Hosts three included layouts inside the card's content view and forwards the permit item and the
 * presenter to each of them. Bits: 0x1 permit set, 0x2 presenter set, 0x4 full rebind.
 * executeBindings() pushes the presenter for 0x2 or 0x4 and the permit for 0x1 or 0x4. It then
 * runs each child's pending bindings at once, so the children are up to date when this pass
 * returns.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingPermitItem;
import app.presenter.ParkingSlotListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class PermitDetailsBinding extends DetailItemBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		// All three includes sit in the view at index 1 and are stored at binding indices 2, 3 and
		// 4, which the constructor casts to the child binding types.
		sIncludes.setIncludes(1, new String[] {"view_permit_multi_info", "view_permit_vehicle_selection", "view_permit_charging"}, new int[] {2, 3, 4}, new int[] {R.layout.view_permit_multi_info, R.layout.view_permit_vehicle_selection, R.layout.view_permit_charging});
		sViewsWithIds = null;
	}
	private long mDirtyFlags = -1L;
	private final CardView card;
	private final LinearLayout content;
	private final ThreeLabelBinding multiInfo;
	private final ThreeImagesBinding vehicleSelection;
	private final ParkingSliderBinding2 charging;

	public PermitDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private PermitDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// With 0 observable slots no field changes are observed, which is why onFieldChange()
		// always returns false.
		super(bindingComponent, root, 0
		);
		card = (CardView) bindings[0];
		this.card.setTag(null);
		this.content = (LinearLayout) bindings[1];
		this.content.setTag(null);
		this.multiInfo = (ThreeLabelBinding) bindings[2];
		setContainedBinding(this.multiInfo);
		this.vehicleSelection = (ThreeImagesBinding) bindings[3];
		setContainedBinding(this.vehicleSelection);
		this.charging = (ParkingSliderBinding2) bindings[4];
		setContainedBinding(this.charging);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in any child counts as pending here, because this binding's pass also
		// executes the children.
		if (multiInfo.hasPendingBindings()) {
			return true;
		}
		if (vehicleSelection.hasPendingBindings()) {
			return true;
		}
		if (charging.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
		}
		// Invalidating the children as well makes a full rebind redraw the included layouts, not
		// only reassign their variables.
		multiInfo.invalidateAll();
		vehicleSelection.invalidateAll();
		charging.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.item == variableId) {
			setPermit((ParkingPermitItem) variable);
		}
		else if (BR.presenter == variableId) {
			setPresenter((ParkingSlotListener) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setPresenter(ParkingSlotListener Presenter) {
		this.listener = Presenter;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.presenter);
		super.requestRebind();
	}
	public void setPermit(ParkingPermitItem Permit) {
		this.item = Permit;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ParkingPermitItem Permit = this.item;
		ParkingSlotListener Presenter = this.listener;

		// 0x6 means the presenter was set or a full rebind is due; 0x5 means the permit was set or
		// a full rebind is due.
		if ((dirtyFlags & 0x6L) != 0) {

				this.multiInfo.setPresenter(Presenter);
				this.vehicleSelection.setVehicleModel(Presenter);
				this.charging.setPresenter(Presenter);
		}
		if ((dirtyFlags & 0x5L) != 0) {
				this.multiInfo.setViewModel(Permit);
				this.vehicleSelection.setVehicleState(Permit);
				this.charging.setViewModel(Permit);
		}
		// These run on every pass whatever the flags are, so a child's own pending changes are
		// flushed even when this binding had none.
		ViewDataBinding.executeBindingsOn(this.multiInfo);
		ViewDataBinding.executeBindingsOn(this.vehicleSelection);
		ViewDataBinding.executeBindingsOn(this.charging);
	}
}
