/*
 * Declares a layout binding with no view references that carries a ParkingChargingViewModel as
 * detailState and a ParkingFormListener as detailModel, each changed through its own abstract
 * setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingFormListener;
import app.parking4.ParkingChargingViewModel;

public abstract class DetailBinding2 extends ViewDataBinding {

  @Bindable
  protected ParkingChargingViewModel detailState;

  @Bindable
  protected ParkingFormListener detailModel;

  protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDetailModel(@Nullable ParkingFormListener detailModel);

  public abstract void setDetailState(@Nullable ParkingChargingViewModel detailState);
}
