/*
 * Binds a card whose container holds two included layouts, a rental info binding and a vehicle
 * selection binding, and forwards two variables to both. setVehicleInfo stores a listener and
 * setRentalInfo stores a rental view model; each marks its own dirty bit and requests a rebind.
 * executeBindings pushes only the changed variables down and then runs both children.
 * hasPendingBindings and invalidateAll also reach into the children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.RentalViewModel;
import app.presenter.VehicleEditListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class RentalDetailsBinding extends BaseItemBinding {

	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final CardView cardView;
	private final LinearLayout container;
	private final RentalVehicleInfoBinding rentalInfo;
	private final RentalBindingImpl vehicleSelection;
	private long dirtyFlags = -1;

	static {
		sIncludes = new IncludedLayouts(4);
		// Slot 1, the linear container, includes the two layouts, whose bindings become slots 2
		// and 3 of the four mapped views.
		sIncludes.setIncludes(1, new String[]{"view_rental_info", "view_rental_vehicle_selection"}, new int[]{2, 3}, new int[]{R.layout.view_rental_info,
		                                                                                                                       R.layout.view_rental_vehicle_selection});
		sViewsWithIds = null;
	}

	public RentalDetailsBinding(final DataBindingComponent bindingComponent, final View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in either child counts as pending here, because this binding drives their
		// bindings.
		if (rentalInfo.hasPendingBindings()) {
			return true;
		}
		if (vehicleSelection.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4;
		}
		rentalInfo.invalidateAll();
		vehicleSelection.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId,
	                                final Object object,
	                                final int fieldId) {
		// The local field count is 0, so no observable is registered and no change can arrive
		// here.
		return false;
	}

	@Override
	public boolean setVariable(final int variableId,
	                           final Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setRentalInfo((RentalViewModel) variable);
		}
		else if (BR.model == variableId) {
			setVehicleInfo((VehicleEditListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setVehicleInfo(final VehicleEditListener vehicleInfo) {
		mViewModel = vehicleInfo;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(BR.model);
		super.requestRebind();
	}

	public void setRentalInfo(final RentalViewModel rentalInfo) {
		mItem = rentalInfo;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		final long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final RentalViewModel item = mItem;
		final VehicleEditListener viewModel = mViewModel;
		final long dirtyFlagsForItem = dirtyFlags & 5;
		// Bit 2 (listener) or bit 4 (invalidation) pushes the listener, and bit 1 or bit 4 pushes
		// the view model. For example, after setVehicleInfo alone the mask is 2, so 2 & 6 is 2 and
		// 2 & 5 is 0, and the children keep their previous view model.
		if ((dirtyFlags & 6) != 0) {
			rentalInfo.setModel(viewModel);
			vehicleSelection.setRentalActions(viewModel);
		}
		if (dirtyFlagsForItem != 0) {
			rentalInfo.setViewModel(item);
			vehicleSelection.setViewModel(item);
		}
		// Runs each child's bindings even when nothing changed here, so updates queued inside a
		// child are flushed in the same pass.
		ViewDataBinding.executeBindingsOn(rentalInfo);
		ViewDataBinding.executeBindingsOn(vehicleSelection);
	}

	private RentalDetailsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 0);
		cardView = (CardView) bindings[0];
		cardView.setTag(null);
		container = (LinearLayout) bindings[1];
		container.setTag(null);
		rentalInfo = (RentalVehicleInfoBinding) bindings[2];
		// Registers each included binding with this one, which is why their rebinds run through
		// this class's executeBindings.
		setContainedBinding(rentalInfo);
		vehicleSelection = (RentalBindingImpl) bindings[3];
		setContainedBinding(vehicleSelection);
		setRootTag(root);
		invalidateAll();
	}
}
