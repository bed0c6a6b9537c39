/*
 * Abstract data binding with no view fields, only two bound variables, a ParkingFormListener and a
 * ParkingChargingViewModel. Subclasses implement the two setters that keep them in the protected
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;

public abstract class DialogBinding extends ViewDataBinding {
  protected DialogBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected ParkingFormListener listener;

  protected ParkingChargingViewModel viewModel;

  public abstract void setListener(@Nullable ParkingFormListener listener);

  public abstract void setViewModel(@Nullable ParkingChargingViewModel viewModel);

}
