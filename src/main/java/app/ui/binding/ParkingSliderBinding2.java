/*
 * Abstract binding that keeps a constraint layout and a ParkingSlider view, plus bindable slots
 * for a time slot presenter and a permit view model whose setters the concrete subclass
 * implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.PermitItemBase;
import app.presenter.TimeSlotListener;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

public abstract class ParkingSliderBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ParkingSlider parkingSlider;

  @Bindable
  protected TimeSlotListener mPresenter;

  @Bindable
  protected PermitItemBase mViewModel;

  /**
   * Only stores the two views; the observed-field count and binding component go straight to
   * ViewDataBinding.
   */
  protected ParkingSliderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ParkingSlider parkingSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.parkingSlider = parkingSlider;
  }

  public abstract void setPresenter(@Nullable TimeSlotListener presenter);

  public abstract void setViewModel(@Nullable PermitItemBase viewModel);

}
