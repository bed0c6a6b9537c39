/*
 * Abstract data binding for a layout with an icon between a primary and a secondary text. Its
 * static inflate methods build it from R.layout.view_rental_parking_numbers; the one-argument form
 * delegates with DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

public abstract class IconTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView secondaryText;

  protected IconTextBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView primaryText, @NonNull ImageView icon,
      @NonNull TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.icon = icon;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself; the cast holds only while that layout's binding class is this one.
    return ((IconTextBinding2)inflateInternal(inflater, R.layout.view_rental_parking_numbers, null, false, component));
  }
}
