/*
 * Row holder that creates the data binding for its view once, at construction, and hands it to the
 * adapters on every later bind.
 */
package adapters;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder {

      private final ViewDataBinding binding;

    public BindingViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    public ViewDataBinding getBinding() {
      return binding;
  }
}
