/*
 * Abstract data binding for a layout with an icon between a primary and a secondary text, carrying
 * a VehicleListener and a PaymentItem2 in protected fields for the subclass's binding code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.parking4.PaymentItem2;
import app.presenter.VehicleListener;

public abstract class PriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView secondaryText;

  protected VehicleListener listener;

  protected PaymentItem2 paymentItem;

  /**
   * Stores the three required views after the ViewDataBinding base is set up.
   */
  protected PriceBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView primaryText, @NonNull AppCompatImageView icon,
      @NonNull TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.icon = icon;
    this.secondaryText = secondaryText;
  }

}
