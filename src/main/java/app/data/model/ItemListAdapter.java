/*
 * Shows a plain, non-paged list of ParkingSessionItem2 rows followed by one footer row that is
 * always present, even when the list is empty. setItems swaps in the list and the footer's width
 * value, then redraws everything. Each data row binds its item, the style factory, its position
 * and a tap handler that forwards to the optional listener.
 */
package app.data.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.BindingViewHolder;

import app.avatar.AvatarDrawableFactory;

import app.parking4.ParkingSessionItem2;
import app.parking4.Scale;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ItemListAdapter extends RecyclerView.Adapter {

    private final AvatarDrawableFactory presenter;
    /**
     * Set only by setItems and handed to the footer wrapped in a Scale.
     */
    private float itemWidth;

    public interface OnItemClickListener {
        void onItemClick(@NonNull ParkingSessionItem2 item);
    }

    private final OnItemClickListener listener;
    /**
     * Starts empty so the footer can show before setItems; setItems replaces it with the caller's
     * own list, which getItems returns as is.
     */
    private List<ParkingSessionItem2> items = new ArrayList<>();

    public ItemListAdapter(@Nullable OnItemClickListener listener, AvatarDrawableFactory avatarDrawableFactory) {
        super();
        this.listener = listener;
        this.presenter = avatarDrawableFactory;
    }

    private void onItemClicked(ParkingSessionItem2 item, View view) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the items for the footer, e.g. 3 items give 4 rows with the footer
        // at position 3.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the footer
        return (position == getItemCount() - 1)
                ? 399
                : items.get(position).getCharge();
    }

    public List<ParkingSessionItem2> getItems() {
        return items;
    }

    public void bindItem(BindingViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        ViewDataBinding binding = holder.getBinding();
        if (viewType == 399) {
            binding.setVariable(BR.value, new Scale(itemWidth));
        } else {
            ParkingSessionItem2 session = items.get(position);
            binding.setVariable(BR.state, session);
            binding.setVariable(BR.style, presenter);
            binding.executePendingBindings();
            // Set after the first flush, so the final executePendingBindings below is what applies
            // position and clickable.
            binding.setVariable(BR.position, position);
            binding.setVariable(BR.clickable, Boolean.TRUE);
            holder.itemView.setOnClickListener(view -> onItemClicked(session, view));
        }
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 399) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unpaid_footer, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unpaid, parent, false);
        }
        return new BindingViewHolder(view);
    }


    public void setItems(List<ParkingSessionItem2> items, float itemWidth) {
        this.items = items;
        this.itemWidth = itemWidth;
        // Every row is rebound, since no finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

}
