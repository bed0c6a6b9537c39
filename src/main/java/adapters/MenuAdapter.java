/*
 * Shows ParkingItem rows in which each item's getColor value serves as the view type, and
 * onCreateViewHolder maps that value to one of six layouts. Binding always sets the item and its
 * expanded flag. For types 254, 504, 831 and 333 it also sets first and last flags and a click
 * handler that hands the item to the listener. Lists can be replaced, cleared or extended:
 * addItems puts a batch at the front when the batch starts with type 504. A recycled holder
 * disposes its Rx subscription before the base recycling runs.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

import app.parking4.ParkingItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ItemViewHolder> {
    private final OnItemClickListener listener;

    /**
     * The list is raw, and every element is cast to ParkingItem when used.
     */
    private List items = new ArrayList<>();

    public MenuAdapter(OnItemClickListener listener) {
            this.listener = listener;
    }

    @Override
    public int getItemCount() {
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
            return ((ParkingItem) items.get(position)).getColor();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindItem(holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
            int type = getItemViewType(position);
            final ParkingItem item = (ParkingItem) items.get(position);
            holder.getBinding().setVariable(BR.item, item);
            // Other types, such as 457 and 502, get no first or last flag and no click handler
            // here.
            if (type == 254 || type == 504 || type == 831 || type == 333) {
                    // the first data row is at 0 unless the list starts with another row type
                    boolean showCardIcon = false;
                    // For example, a list that starts with a type 831 row marks position 1 as
                    // first. A list that starts with type 254 marks position 0.
                    int firstType = ((ParkingItem) items.get(0)).getColor();
                    if (firstType == 254 || firstType == 504 || firstType == 333) showCardIcon = true;
                    holder.getBinding().setVariable(BR.first, position == (showCardIcon ? 0 : 1));
                    // Last means the final position of the whole list, whatever type that row has.
                    holder.getBinding().setVariable(BR.last, position == items.size() - 1);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onItemClick(item);
                                }
                            }
                    });
            }
            // The flag is overwritten on every bind from the position alone. Odd positions get
            // true and even positions get false, so any value set elsewhere is replaced when the
            // row is rebound.
            item.getExpanded().set(position % 2 == 1);
            holder.getBinding().executePendingBindings();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup v, int type){
            // The type is the item's getColor value. Type 504 and any value not listed fall
            // through to item_search_parking.
            switch(type){
                    case 831: {
                            View viewRow = LayoutInflater.from(v.getContext()).inflate(R.layout.item_search_button, v, false);
                            return new ItemViewHolder(viewRow);
                    } case 333 : {
                            View viewRow = LayoutInflater.from(v.getContext()).inflate(R.layout.item_recent_parking, v, false);
                            return new ItemViewHolder(viewRow);
                    } case 254: {
                            View viewRow = LayoutInflater.from(v.getContext()).inflate(R.layout.item_search_geo, v, false);
                            return new ItemViewHolder(viewRow);
                    } case 457: {
                            View viewRow = LayoutInflater.from(v.getContext()).inflate(R.layout.item_search_divider, v, false);
                            return new ItemViewHolder(viewRow);
                    } case 502: {
                            View viewRow = LayoutInflater.from(v.getContext()).inflate(R.layout.item_search_attribution, v, false);
                            return new ItemViewHolder(viewRow);
                    }
                    default: {
                            View viewRow = LayoutInflater.from(v.getContext()).inflate(R.layout.item_search_parking, v, false);
                            return new ItemViewHolder(viewRow);
                    }
            }
    }

    public void releaseHolder(ItemViewHolder holder){
            // A holder with no subscription, or one already disposed, goes straight to the base
            // recycling.
            if(holder.subscription != null && !holder.subscription.isDisposed()){
                    holder.subscription.dispose();
            }
            super.onViewRecycled(holder);
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
            releaseHolder(holder);
    }

    /**
     * The binding is created once per holder from the inflated view and is reused on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
            public Disposable subscription;
            private final ViewDataBinding binding;

            public ItemViewHolder(View itemView) {
                    super(itemView);
                    binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                    return binding;
            }
    }

    public void addItems(List list) {
            // Only the batch's first element is checked. For example, with items [A, B] and a
            // batch [X(504), Y], the result is [X, Y, A, B].
            if (list.size() > 0 && ((ParkingItem) list.get(0)).getColor() == 504) {
                    items.addAll(0, list);
            } else {
                    items.addAll(list);
            }
            notifyDataSetChanged();
    }

    public void setItems(List items) {
            // The caller's list is kept by reference, so a later addItems changes that same list.
            this.items = items;
            notifyDataSetChanged();
    }

    public void clear() {
            // A fresh list is assigned, so a list passed earlier to setItems is not emptied.
            items = new ArrayList<>();
            notifyDataSetChanged();
    }

    public interface OnItemClickListener {
            void onItemClick(ParkingItem item);
    }
}
