/*
 * Shows TintedIcon vehicle rows bound to the AddressListener presenter and the avatar factory. It
 * also defines an add-vehicle row type, which getItemViewType returns for positions at or past the
 * end of the vehicle list, while getItemCount counts only the vehicles. The add row shows the
 * count against a limit of 10 and forwards taps to the listener's onClear only while under that
 * limit. Types 586 and 872 are local markers that onCreateViewHolder maps to item_vehicle and
 * item_add_vehicle.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarDrawableFactory;
import app.presenter.AddressListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.TintedIcon;

import java.util.ArrayList;
import java.util.List;

public final class VehicleListAdapter2 extends RecyclerView.Adapter<BindingViewHolder> {
	/**
	 * Companion has no members, and its private constructor makes this field its only instance.
	 */
	public static final VehicleListAdapter2.Companion Companion = new VehicleListAdapter2.Companion();
	private final AddressListener listener;
	private final AvatarDrawableFactory avatarDrawableFactory;
	private List vehicles;

	public VehicleListAdapter2(AddressListener listener, AvatarDrawableFactory mAvatarDrawableFactory) {
		super();
		this.listener = listener;
		this.avatarDrawableFactory = mAvatarDrawableFactory;
		this.vehicles = new ArrayList();
	}

	/**
	 * An identity mapping: the adapter position is also the index into vehicles.
	 */
	private final int toPosition(int position) {
		return position;
	}

	/**
	 * With no listener, a tap on the add row is ignored.
	 */
	private static final void onAddClicked(VehicleListAdapter2 adapter, View view) {
		AddressListener listener = adapter.listener;
		if (listener != null) {
			listener.onClear();
		}

	}

	@Override
	public int getItemCount() {
		return this.vehicles.size();
	}

	@Override
	public int getItemViewType(int position) {
		// For example, with 3 vehicles, positions 0 to 2 are 586 and position 3 would be 872.
		return position >= this.vehicles.size() ? 872 : 586;
	}

	public final void addVehicle(TintedIcon newVehicleViewModel) {
		// The vehicle goes in at the front, and change notifications are used rather than an
		// insert. With 3 vehicles after adding, this is notifyItemChanged(0) and then
		// notifyItemRangeChanged(1, 3).
		this.vehicles.add(0, newVehicleViewModel);
		this.notifyItemChanged(0);
		this.notifyItemRangeChanged(1, this.vehicles.size());
	}

	@Override
	public void onBindViewHolder(BindingViewHolder holder, int position) {
		if (this.getItemViewType(position) == 586) {
			TintedIcon vehicle = (TintedIcon) this.vehicles.get(this.toPosition(position));
			holder.getBinding().setVariable(BR.model, vehicle);
			holder.getBinding().setVariable(BR.presenter, this.listener);
			holder.getBinding().setVariable(BR.theme, this.avatarDrawableFactory);
			holder.getBinding().executePendingBindings();
			// Selection is read from active once per bind, so later changes to active show only
			// after the row is rebound.
			holder.itemView.setSelected(vehicle.active.get());
		} else {
			int size = this.vehicles.size();
			boolean limitReached;
			// At 10 or more vehicles the add row is shown as limit reached and takes no taps.
			if (size >= 10) {
				limitReached = true;
			} else {
				limitReached = false;
			}

			holder.getBinding().setVariable(BR.limitReached, limitReached);
			holder.getBinding().setVariable(BR.count, size);
			holder.getBinding().setVariable(BR.maxCount, 10);
			holder.getBinding().setVariable(BR.textRes, R.string.addVehicle);
			holder.getBinding().executePendingBindings();
			if (!limitReached) {
				View itemView = holder.itemView;

				VehicleListAdapter2 adapter = this;
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						onAddClicked(adapter, view);
					}
				});
			} else {
				// Holders of this type are reused, so a listener set while under the limit must be
				// cleared once the limit is reached.
				holder.itemView.setOnClickListener(null);
			}
		}

	}

	@Override
	public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BindingViewHolder holder;
		// Any type other than 586 inflates the add-vehicle layout.
		if (viewType == 586) {
			viewType = R.layout.item_vehicle;
			View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
			holder = new BindingViewHolder(view);
		} else {
			viewType = R.layout.item_add_vehicle;
			View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
			holder = new BindingViewHolder(view);
		}

		return holder;
	}

	public final void setVehicles(List<? extends TintedIcon> vehicles) {
		// The list is kept by reference, and addVehicle later inserts directly into it.
		this.vehicles = vehicles;
		this.notifyDataSetChanged();
	}

	public static final class Companion {
		private Companion() {
		}

	}
}
