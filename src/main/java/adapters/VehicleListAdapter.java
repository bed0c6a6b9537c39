/*
 * Lists MarkerIcon vehicle rows followed by one trailing row, and the view type of a position
 * picks which layout and bind path it gets. Each vehicle row receives its position, the
 * MarkerIcon, the show-all listener and the avatar factory as binding variables. The trailing row
 * shows the vehicle count against a cap of ten, and a click on it calls the listener's onClear
 * only while the list is below that cap. The list starts empty; setItems replaces it, and addItem
 * grows it at the front.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.parking4.MarkerIcon;
import app.presenter.AddressListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

import app.avatar.AvatarDrawableFactory;

import java.util.ArrayList;
import java.util.List;

public final class VehicleListAdapter extends RecyclerView.Adapter {

    private final AddressListener showAllListener;
    private List items;

    private final AvatarDrawableFactory avatarFactory;

    private static final int VIEW_ITEM = 586;
    private static final int VIEW_SHOW_ALL = 872;

    public static final Companion Companion = new Companion(null);

    // Adapter positions map directly to list indices
    private int toPosition(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row beyond the vehicles: 3 vehicles give a count of 4, and an empty list still
        // gives 1, the trailing row alone.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are vehicles and position size is the trailing row; for example,
        // position 3 of a 3-vehicle list.
        return position < this.items.size() ? VIEW_ITEM : VIEW_SHOW_ALL;
    }

    public final void addItem(MarkerIcon newVehiclesListViewModel) {
        Intrinsics.checkNotNullParameter(newVehiclesListViewModel, "newVehiclesListViewModel");
        // Inserts into the stored list itself, which after setItems is the caller's list, so the
        // caller sees the new first entry too.
        this.items.add(0, newVehiclesListViewModel);
        this.notifyItemChanged(0);
        this.notifyItemRangeChanged(1, this.items.size() + 1);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // 586 equals VIEW_ITEM; toPosition leaves the index unchanged, so the vehicle at list
        // index position is bound.
        if (this.getItemViewType(position) == 586) {
            MarkerIcon viewModel = (MarkerIcon)this.items.get(this.toPosition(position));

            holder.getBinding().setVariable(BR.index, position);
            holder.getBinding().setVariable(BR.itemViewModel, viewModel);
            holder.getBinding().setVariable(BR.presenter, this.showAllListener);
            // The avatar factory goes under the item variable, while the MarkerIcon goes under
            // itemViewModel.
            holder.getBinding().setVariable(BR.item, this.avatarFactory);
            holder.getBinding().executePendingBindings();
        } else {
            int vehicleCount = this.items.size();
            int maxVehicles = 10;
            // Ten or more vehicles count as full: 10 gives true and 9 gives false.
            boolean isFullList = vehicleCount >= maxVehicles;

            holder.getBinding().setVariable(BR.listFull, isFullList);
            holder.getBinding().setVariable(BR.count, vehicleCount);
            holder.getBinding().setVariable(BR.maxCount, maxVehicles);
            holder.getBinding().setVariable(BR.label, R.string.show_all_vehicles);
            holder.getBinding().executePendingBindings();
            // The listener is set or cleared on every bind because holders are reused. Without the
            // null branch, a row bound while the list was short would stay clickable after the
            // list filled.
            if (!isFullList) {
                holder.itemView.setOnClickListener((listener) -> {
                    VehicleListAdapter.onShowAllClicked(VehicleListAdapter.this, listener);
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }

    }

    /**
     * Does nothing when no show-all listener was given, since the constructor accepts a null one.
     */
    private static final void onShowAllClicked(VehicleListAdapter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AddressListener clickListener = this$0.showAllListener;
        if (clickListener != null) {
            clickListener.onClear();
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BindingViewHolder holder;
        View itemView;
        // Any view type other than VIEW_ITEM gets the trailing-row layout.
        if (viewType == VIEW_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            itemView = inflater.inflate(R.layout.item_list_vehicle, parent, false);
            holder = new BindingViewHolder(itemView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            itemView = inflater.inflate(R.layout.item_add_vehicle, parent, false);
            holder = new BindingViewHolder(itemView);
        }

        return holder;
    }

    public final void setItems(List vehicles) {
        Intrinsics.checkNotNullParameter(vehicles, "vehicles");
        // Keeps the passed list itself, not a copy, and rebinds every row.
        this.items = vehicles;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BindingViewHolder)holder, position);
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    public VehicleListAdapter(AddressListener showAllListener, AvatarDrawableFactory avatarFactory) {
        super();
        // Only the avatar factory is checked; a null show-all listener is allowed.
        Intrinsics.checkNotNullParameter(avatarFactory, "mAvatarDrawableFactory");
        this.showAllListener = showAllListener;
        this.avatarFactory = avatarFactory;
        this.items = (List) (new ArrayList());
    }

}
