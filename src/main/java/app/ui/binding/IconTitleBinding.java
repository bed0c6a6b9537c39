/*
 * Exposes an icon view plus title and subtitle text views, with a VehicleListener handler and a
 * PaymentItem2 view model as protected variables. The constructor stores the views passed in; no
 * setters are declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.presenter.VehicleListener;
import app.parking4.PaymentItem2;

public abstract class IconTitleBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;
  public final TextView titleView;
  public final TextView subtitleView;
  // variables
  protected VehicleListener handler;
  protected PaymentItem2 viewModel;

  protected IconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView icon, TextView titleview, TextView subtitleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = icon;
    this.titleView = titleview;
    this.subtitleView = subtitleview;
  }
}
