/*
 * Shows a flat list of history items where each item's type is a layout id, choosing both the row
 * view and the variables bound to it. The same list also drives the sticky-header decoration:
 * isHeaderPosition marks divider rows, and bindHeader fills the single header view from
 * getHeaderView with the item at the given position. setItems swaps the whole list and redraws
 * everything.
 */
package receipts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.BindingViewHolder;
import adapters.ItemListener;
import app.res.BR;
import app.ui.util.StickyHeaderDecoration;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.IVtHistoryItem;

/**
 * The bought tickets list: month headers and ticket rows, the month of the top row kept as a
 * sticky header.
 */
public class ReceiptListAdapter extends RecyclerView.Adapter<BindingViewHolder> implements StickyHeaderDecoration.StickyHeaderAdapter {
    /**
     * Passed to every ticket row's binding as its listener variable; divider rows never receive
     * it.
     */
    private final ItemListener listener;
    /**
     * Starts empty so getItemCount works before setItems is called.
     */
    private List<IVtHistoryItem> items = new ArrayList<>();

    public ReceiptListAdapter(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every row;
     * changes made to it later appear only after another notify.
     */
    public void setItems(List<IVtHistoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The item's type is the view type and the row's layout: item_vt_history_divider for a month,
     * item_vt_history_item for a ticket.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so the row inflates exactly the layout the item named.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BindingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        IVtHistoryItem item = items.get(position);
        // Divider rows bind only model; ticket rows bind item, listener and position, where
        // position is the adapter index at bind time.
        if (item.getType() == R.layout.item_vt_history_divider) {
            binding.setVariable(BR.model, item);
        } else {
            binding.setVariable(BR.item, item);
            binding.setVariable(BR.listener, listener);
            binding.setVariable(BR.position, position);
        }
        // Applies the new variables immediately, so a recycled row never shows the previous item's
        // data for a frame.
        binding.executePendingBindings();
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Out-of-range positions, including -1, return false instead of throwing.
        return position >= 0 && position < items.size() && items.get(position).getType() == R.layout.item_vt_history_divider;
    }

    /**
     * Every row carries its month, so the header shows the month of the row at the top.
     */
    @Override
    public void bindHeader(View view, int headerPosition) {
        // Positions outside the list leave the header view as it was.
        if (headerPosition < 0 || headerPosition >= items.size()) return;
        // The header comes from getHeaderView, which inflates through DataBindingUtil, so a
        // binding is normally found; a null one is skipped.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding != null) {
            binding.setVariable(BR.model, items.get(headerPosition));
            binding.executePendingBindings();
        }
    }

    @Override
    public View getHeaderView(RecyclerView rv) {
        // Inflated with attachToRoot false, so the decoration decides where the view is measured
        // and drawn.
        return DataBindingUtil.inflate(LayoutInflater.from(rv.getContext()), R.layout.item_vt_history_divider, rv, false).getRoot();
    }
}
