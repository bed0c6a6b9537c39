/*
 * Carries an ItemTypeFooter as pairState and a VehicleListener as pairModel for a layout with no
 * stored views; both fields are protected and assigned only by a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.presenter.VehicleListener;
import app.parking4.ItemTypeFooter;

public abstract class PairBinding extends ViewDataBinding {

  @Bindable
  protected ItemTypeFooter pairState;

  @Bindable
  protected VehicleListener pairModel;

  protected PairBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
