/*
 * Binds a single history entry, held as singleState, to the layout that the static inflate methods
 * produce; callers inflate first, then pass the entry to setSingleState.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;
import app.parking4.HistoryEntry;

public abstract class SingleItemBinding2 extends ViewDataBinding {

  /**
   * Stays null until setSingleState is called.
   */
  @Bindable
  protected HistoryEntry singleState;

  protected SingleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This overload binds with the default component, which the four-argument overload receives.
   */
  @NonNull
  public static SingleItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed to inflateInternal unchanged; as with LayoutInflater, the view is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static SingleItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_history_divider is the layout resource that gets inflated and bound.
    return inflateInternal(inflater, R.layout.item_history_divider, root, attachToRoot, component);
  }

  public abstract void setSingleState(@Nullable HistoryEntry singleState);
}
