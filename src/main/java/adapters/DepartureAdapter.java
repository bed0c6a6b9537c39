/*
 * Shows DepartureItem rows in two layouts: an item with no departure is drawn as a divider, and
 * any other item as a departure row. A click reports the item's current index, its departure and
 * the clicked view.
 */
package adapters;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.parking4.DepartureItem;

import se.obtelix.pbolaget.android.service.models.commuting.Departure;

public class DepartureAdapter extends RecyclerView.Adapter {

    private final OnDepartureClickListener listener;
    private List<DepartureItem> items = new ArrayList<>();

    public DepartureAdapter(List<DepartureItem> items, OnDepartureClickListener listener) {
        this.listener = listener;
        // Keeps the caller's list itself, not a copy.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a divider row and 2 a departure row; onCreateViewHolder treats every type other
        // than 1 as a departure row.
        return items.get(position).departure == null ? 1 : 2;
    }

    public void bindItem(BindingViewHolder holder, int position) {
        DepartureItem item = items.get(position);
        holder.getBinding().setVariable(BR.item, item);
        // Bound immediately so a reused holder does not draw the previous item.
        holder.getBinding().executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The index is found at click time by indexOf: it is -1 once the item is gone,
                    // and for equal duplicates it is the first match's index. A divider row passes
                    // a null departure.
                    listener.onDepartureClick(items.indexOf(item), item.departure, view);
                }
            }
        });
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           if (viewType != 1) {
               LayoutInflater inflater = LayoutInflater.from(parent.getContext());
               View itemView = inflater.inflate(R.layout.item_departure, parent, false);
               return new BindingViewHolder(itemView);
           } else {
               LayoutInflater inflater = LayoutInflater.from(parent.getContext());
               View itemView = inflater.inflate(R.layout.item_departure_divider, parent, false);
               return new BindingViewHolder(itemView);
           }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public interface OnDepartureClickListener {
        void onDepartureClick(int position, Departure obj, View v);
    }
}
