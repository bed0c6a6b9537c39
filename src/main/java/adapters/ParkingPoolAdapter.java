/*
 * Shows VehicleParkingViewModel rows. Each item's getTitleResId serves both as the view type and
 * as the layout that onCreateViewHolder inflates for it. Each bind clears the model's active flag,
 * then binds the model and the ItemsChangedListener given at construction as its presenter. The
 * VehicleEditListener callbacks and onBaseEvent do nothing here. setItems replaces the list by
 * reference, and a null list shows as no rows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ItemsChangedListener;
import app.presenter.VehicleEditListener;
import app.res.BR;
import app.parking4.RentalViewModel;
import app.parking4.VehicleParkingViewModel;

import java.util.ArrayList;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public final class ParkingPoolAdapter extends RecyclerView.Adapter<BindingViewHolder>
		implements VehicleEditListener  {
	private final ItemsChangedListener parkingPoolHandler;
	private List items;

	public ParkingPoolAdapter(ItemsChangedListener parkingPoolHandler) {
		super();
		this.parkingPoolHandler = parkingPoolHandler;
		this.items = new ArrayList();
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so setItems(null) leaves the view empty.
		List items = this.items;
		int count;
		if (items == null) {
			count = 0;
		} else {
			count = items.size();
		}

		return count;
	}

	@Override
	public int getItemViewType(int position) {
		List items = this.items;
		Integer layoutResId;
		if (items != null) {
			VehicleParkingViewModel itemViewModel = (VehicleParkingViewModel) items.get(position);
			if (itemViewModel != null) {
				// The returned id doubles as the layout resource that onCreateViewHolder inflates
				// for this type.
				layoutResId = itemViewModel.getTitleResId();
			} else {
				layoutResId = null;
			}
		} else {
			layoutResId = null;
		}

		return layoutResId;
	}

	@Override
	public void onBaseEvent() {
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int position) {
		ViewDataBinding binding = holder.getBinding();
		List items = this.items;
		Object obj = null;
		if (items != null) {
			obj = items.get(position);
		}
		VehicleParkingViewModel itemViewModel = (VehicleParkingViewModel) obj;
		if (itemViewModel != null) {
			// The flag is reset on every bind, so a row that is shown again starts inactive
			// whatever it was before.
			itemViewModel.active = false;
		}

		binding.setVariable(BR.viewModel, itemViewModel);
		// Every row shares this one handler as its presenter.
		binding.setVariable(BR.presenter, this.parkingPoolHandler);
		binding.executePendingBindings();
	}

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// the view type is the item's layout resource
		View view = inflater.inflate(viewType, parent, false);
		return new BindingViewHolder(view);
	}

	@Override
	public void onVehicleCreated(RentalViewModel baseRentalViewModel) {
	}

	@Override
	public void onVehicleDeleted(RentalViewModel baseRentalViewModel) {
	}

	@Override
	public void onVehicleEdited(RentalViewModel baseRentalViewModel) {
	}

	@Override
	public void onVehicleSaved(RentalViewModel baseRentalViewModel, Vehicle vehicleViewModel) {
	}

	public final void setItems(List items) {
		// The list is stored without a copy, and a null value is accepted.
		this.items = items;
		this.notifyDataSetChanged();
	}
}
