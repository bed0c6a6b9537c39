/*
 * Holds typed references to a badge layout's container, icon, title and subtitle views, plus the
 * bindable values that drive them. The views are handed in once through the constructor and stay
 * fixed. The abstract setters leave storing each value and scheduling a rebind to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.presenter.ValueToggleListener;

public abstract class BadgeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final TextView badgeTitle;

  @NonNull
  public final TextView badgeSubtitle;

  @Bindable
  protected Integer badgeMax;

  @Bindable
  protected String badgeLabel;

  @Bindable
  protected Integer badgeCount;

  @Bindable
  protected Integer badgeIndex;

  @Bindable
  protected Boolean highlighted;

  @Bindable
  protected ValueToggleListener badgeActions;

  /**
   * The four views arrive by position after the base-class arguments. Title and subtitle are both
   * TextView, so swapping them still compiles, and callers must keep this order.
   */
  protected BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout badgeContainer, AppCompatImageView badgeIcon, TextView badgeTitle,
      TextView badgeSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeContainer = badgeContainer;
    this.badgeIcon = badgeIcon;
    this.badgeTitle = badgeTitle;
    this.badgeSubtitle = badgeSubtitle;
  }

  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  public abstract void setBadgeActions(@Nullable ValueToggleListener badgeActions);

  public abstract void setBadgeMax(@Nullable Integer badgeMax);

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  public abstract void setBadgeLabel(@Nullable String badgeLabel);
}
