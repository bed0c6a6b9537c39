/*
 * Holds a list item's two icons, indicator layout, two text views and footer layout, plus four
 * bindable values for the indicator and the history entry; no setters are declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.HistoryEntry;
import app.avatar.AvatarDrawableFactory;

public abstract class VehicleItemBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  /**
   * indicatorVisible is a boxed Boolean and starts as null, while indicatorLevel below is a
   * primitive int that starts at 0, so only the former can be unset.
   */
  @Bindable
  protected Boolean indicatorVisible;

  @Bindable
  protected int indicatorLevel;

  @Bindable
  protected AvatarDrawableFactory indicatorState;

  @Bindable
  protected HistoryEntry historyEntry;

  /**
   * Parameters are positional, and iconStart and iconEnd are both ImageView, so swapping them
   * compiles.
   */
  protected VehicleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconStart, ImageView iconEnd, ConstraintLayout indicatorLayout,
      TextView primaryText, TextView secondaryText, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.indicatorLayout = indicatorLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.footerLayout = footerLayout;
  }
}
