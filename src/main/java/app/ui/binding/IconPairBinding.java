/*
 * Exposes two image views and keeps two variables: a ParkingSessionModel in handler and an
 * ItemListener in viewModel. No setters are declared here, so subclasses decide how they are
 * assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import adapters.ItemListener;
import app.parking.ParkingSessionModel;

public abstract class IconPairBinding extends ViewDataBinding {
  public final ImageView firstIcon;
  public final ImageView secondIcon;
  // variables
  protected ParkingSessionModel handler;
  protected ItemListener viewModel;

  protected IconPairBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView firsticon, ImageView secondicon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firsticon;
    this.secondIcon = secondicon;
  }
}
