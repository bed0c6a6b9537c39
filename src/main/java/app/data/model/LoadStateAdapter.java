/*
 * Base for paged adapters that add a load-state footer after the data rows while a non-success
 * LoadState is stored. Subclasses supply only getDataItemViewType. Because onCreateViewHolder
 * inflates the view type as a layout, that method must return a layout resource id. Data rows bind
 * their item and the ItemListener, and the footer binds the state and the RetryListener.
 */
package app.data.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingViewHolder;
import adapters.ItemListener;

import app.presenter.RetryListener;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

import androidx.paging.PagedListAdapter;

public abstract class LoadStateAdapter extends PagedListAdapter {
    // view types are layout ids, inflated directly in onCreateViewHolder
    private static final int footerViewType = R.layout.item_paging_loading_state;

    /**
     * Must return a layout resource id for the data row at position; it is never asked about the
     * footer slot.
     */
    protected abstract int getDataItemViewType(int position);
    private LoadState loadState;
    private final ItemListener eventHandler;
    private final RetryListener footerHandler;

    protected LoadStateAdapter(@NonNull DiffUtil.ItemCallback diffCallback, ItemListener eventHandler, RetryListener footerHandler) {
        super(diffCallback);
        this.eventHandler = eventHandler;
        this.footerHandler = footerHandler;
    }

    private boolean hasFooter() {
        // Only null or the shared LoadState.success instance hides the footer.
        return loadState != null && loadState != LoadState.success;
    }

    @Override
    public int getItemCount() {
        // The footer adds one row past the paged data.
        return super.getItemCount() + (hasFooter() ? 1 : 0);
    }


    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == getItemCount() - 1) {
            return footerViewType;
        } else {
            return getDataItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        if (getItemViewType(position) == footerViewType) {
            // The footer binding gets the state as BR.model and the retry handler as BR.viewModel.
            holder.getBinding().setVariable(BR.model, loadState);
            holder.getBinding().setVariable(BR.viewModel, footerHandler);
        } else {
            ViewDataBinding binding = holder.getBinding();
            binding.setVariable(BR.item, getItem(position));
            binding.setVariable(BR.presenter, eventHandler);
            binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BindingViewHolder(view);
    }



    public void setLoadState(LoadState loadState) {
        // Nothing is stored while the list is empty.
        if (getItemCount() == 0) {
            return;
        }
        LoadState previousState = this.loadState;
        boolean hadFooter = hasFooter();
        this.loadState = loadState;
        boolean hasFooter = hasFooter();
        // e.g. with 30 rows, going from loading to success removes row 30, and going from success
        // to failed inserts it.
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasFooter && previousState != loadState) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

}
