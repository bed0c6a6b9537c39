/*
 * Abstract data binding with no views and no setter, holding only a protected PermitItemBase view
 * model for the subclass's binding code.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.parking4.PermitItemBase;

public abstract class SimpleViewModelBinding extends ViewDataBinding {
  protected SimpleViewModelBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected PermitItemBase viewModel;
}
