/*
 * Abstract binding base that only declares two bindable slots, a presenter and a rental view
 * model, for subclasses to fill; it adds no views and no setters of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.RentalViewModel;
import app.presenter.VehicleEditListener;

public abstract class BaseDataBinding extends ViewDataBinding {
  @Bindable
  protected VehicleEditListener mPresenter;

  @Bindable
  protected RentalViewModel mViewModel;

  protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
