/*
 * Abstract data binding for a row with a title, a subtitle, start and end icons and a divider. Its
 * static inflate methods build it from R.layout.view_parking_slider; the three-argument form
 * delegates with DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

public abstract class ListItemBinding3 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  protected ListItemBinding3(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull View divider, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ImageView startIcon, @NonNull ImageView endIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
  }

  /**
   * Pass the parent with attachToRoot false when a RecyclerView adapter attaches the row itself;
   * the parent still supplies layout params.
   */
  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root at once; the cast holds only while that
    // layout's binding class is this one.
    return ((ListItemBinding3)inflateInternal(inflater, R.layout.view_parking_slider, root, attachToRoot, component)
    );
  }
}
