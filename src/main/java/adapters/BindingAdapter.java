/*
 * Base RecyclerView adapter that binds each row through data binding. A subclass supplies the view
 * type and the item for a position, and every row receives that item plus the one shared
 * ItemListener. Subclasses still have to provide getItemCount, which RecyclerView.Adapter leaves
 * abstract.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.BR;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract
class BindingAdapter extends RecyclerView.Adapter {

      private final ItemListener listener;

    public BindingAdapter(ItemListener listener) {
          this.listener = listener;

      }

      protected abstract int getViewType(int position);
      protected abstract Object getItem(int position);

      @Override public int getItemViewType(int position) {
          return getViewType(position);
      }

      public void bindItem(BindingViewHolder holder, int position) {
          ViewDataBinding binding = holder.getBinding();
          binding.setVariable(BR.item, getItem(position));
          binding.setVariable(BR.listener, listener);
          // Applies the variables now rather than on the next frame, so a recycled row is not
          // drawn with the previous item's values.
          binding.executePendingBindings();
      }

    // The view type is used directly as the layout resource to inflate
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
          LayoutInflater inflater = LayoutInflater.from(parent.getContext());
          View itemView = inflater.inflate(layoutId, parent, false);
          return new BindingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BindingViewHolder instances.
        bindItem((BindingViewHolder) holder, position);
    }
}
