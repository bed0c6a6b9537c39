/*
 * RecyclerView adapter that shows NavigationItem objects through data binding and reports taps to
 * a listener. Every row uses the same FAQ-category layout. onBindViewHolder passes each row to
 * bindItem, which copies the item's fields into binding variables and installs the click handler.
 */
package app.menu;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

import adapters.BindingViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter {

    private final List items;

    private final OnItemClickListener listener;

    public NavigationAdapter(List items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored, so every item gets the same layout.
        View view = inflater.inflate(R.layout.item_faq_category, parent, false);

        return new BindingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        holder.getBinding().setVariable(BR.title, ((NavigationItem) items.get(position)).title);
        // The item's id is bound to the tint variable and visible to selected; the layout decides
        // how they are shown.
        holder.getBinding().setVariable(BR.tint, ((NavigationItem) items.get(position)).id);
        holder.getBinding().setVariable(BR.description, ((NavigationItem) items.get(position)).subtitle);
        holder.getBinding().setVariable(BR.selected, ((NavigationItem) items.get(position)).visible);

        // The bindings are applied now rather than at the next frame, so the row is measured with
        // its final content.
        holder.getBinding().executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not captured at bind time, so the
                // click reaches the item that is currently in that row even after items move.
                NavigationAdapter.this.listener.onItemClick(holder.itemView, (NavigationItem) items.get(holder.getAdapterPosition()));
            }
        });
    }

    /**
     * Public interface to handle item click events.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, NavigationItem item);
    }

}
