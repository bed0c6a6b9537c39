/*
 * Shows LabelItem rows in one shared layout and reports a click on a row to the listener, with the
 * item and its current index.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.parking4.LabelItem;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter {

    /**
     * Raw list; every element must be a LabelItem, since bindItem casts on each bind.
     */
    private List items = new ArrayList<>();
    private final OnVehicleClickListener listener;

    public VehicleAdapter(OnVehicleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(BindingViewHolder holder, int position) {
        LabelItem item = (LabelItem) items.get(position);
        holder.getBinding().setVariable(BR.item, item);
        holder.getBinding().executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, clicks do nothing.
                if (listener != null) {
                    // The position is looked up when clicked, not when bound: a removed item gives
                    // -1, and with equal duplicates the first match's index is reported.
                    listener.onVehicleClick(items.indexOf(item), item);
                }
            }
        });
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_end_time_reminder, parent, false);
        return new BindingViewHolder(itemView);
    }

    public void setItems(List items) {
        // Stores the given list itself and rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public interface OnVehicleClickListener {
        void onVehicleClick(int position, LabelItem obj);
    }
}
