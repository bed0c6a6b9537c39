/*
 * Abstract binding for a parking time screen: a clock view, a date and time picker, price and time
 * rows, and confirm, cancel and save buttons. It keeps every view and included-layout binding the
 * concrete subclass finds, plus bindable slots for a list state presenter and a form state view
 * model whose setters the subclass implements. All view fields are final and set once in the
 * constructor, so the set of views can't change after creation.
 */
package app.ui.binding;



import bindings.GothenburgBlueShimmerBinding;
import bindings.SilverShimmerBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

import app.parking4.ParkingFormState;
import app.presenter.ListStateListener;
import se.obtelix.pbolaget.android.ui.views.ParkingClock;

public abstract class ParkingTimeBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ParkingClock parkingClock;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final SingleDateAndTimePicker dateTimePicker;

  @NonNull
  public final FrameLayout pickerFrame;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * These five and pickerState are bindings of included layouts, not views, so their inner views
   * are reached through them.
   */
  @NonNull
  public final GothenburgBlueShimmerBinding startTimeView;

  @NonNull
  public final GothenburgBlueShimmerBinding endTimeView;

  @NonNull
  public final GothenburgBlueShimmerBinding priceView;

  @NonNull
  public final GothenburgBlueShimmerBinding durationView;

  @NonNull
  public final GothenburgBlueShimmerBinding feeView;

  @NonNull
  public final SilverShimmerBinding pickerState;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final FrameLayout leftButtonContainer;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView warningText;

  @Bindable
  protected ListStateListener mPresenter;

  @Bindable
  protected ParkingFormState mViewModel;

  /**
   * The parameter order must match the subclass's super call exactly, since several share a type:
   * swapping two TextViews or two shimmer bindings would compile and bind the wrong view.
   */
  protected ParkingTimeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, TextView titleText, ParkingClock parkingClock,
      LinearLayout timeLayout, View divider, SingleDateAndTimePicker dateTimePicker,
      FrameLayout pickerFrame, TextView subtitleText, ImageView closeIcon,
      GothenburgBlueShimmerBinding startTimeView, GothenburgBlueShimmerBinding endTimeView,
      GothenburgBlueShimmerBinding priceView, GothenburgBlueShimmerBinding durationView, GothenburgBlueShimmerBinding feeView,
      SilverShimmerBinding pickerState, LinearLayout actionLayout,
      FrameLayout leftButtonContainer, MaterialButton cancelButton, MaterialButton saveButton,
      ConstraintLayout rootLayout, LinearLayout footerLayout, TextView hintText, TextView noteText,
      TextView warningText) {
    // ViewDataBinding keeps the root and the count of observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.parkingClock = parkingClock;
    this.timeLayout = timeLayout;
    this.divider = divider;
    this.dateTimePicker = dateTimePicker;
    this.pickerFrame = pickerFrame;
    this.subtitleText = subtitleText;
    this.closeIcon = closeIcon;
    this.startTimeView = startTimeView;
    this.endTimeView = endTimeView;
    this.priceView = priceView;
    this.durationView = durationView;
    this.feeView = feeView;
    this.pickerState = pickerState;
    this.actionLayout = actionLayout;
    this.leftButtonContainer = leftButtonContainer;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.rootLayout = rootLayout;
    this.footerLayout = footerLayout;
    this.hintText = hintText;
    this.noteText = noteText;
    this.warningText = warningText;
  }

  /**
   * Null is allowed for both setters, so the presenter and the form state can be cleared.
   */
  public abstract void setPresenter(@Nullable ListStateListener presenter);

  public abstract void setViewModel(@Nullable ParkingFormState viewModel);

}
