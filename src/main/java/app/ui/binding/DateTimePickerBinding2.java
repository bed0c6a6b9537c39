/*
 * Abstract data binding for the views of a date and time picker layout: a picker widget, a clock
 * view, a date row with text and icon, header and subtitle texts, start and end texts, and two
 * buttons in a footer. Subclasses pass every view they have found to the constructor and implement
 * setItem and setLocationListener. Those setters keep the bound DateTimeItem and LocationListener
 * in the protected fields for the subclass's binding code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

import app.parking4.DateTimeItem;
import app.presenter.LocationListener;
import se.obtelix.pbolaget.android.ui.views.ParkingClock;

public abstract class DateTimePickerBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ParkingClock clock;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  /**
   * Null until setLocationListener is given a value; the setter is declared to accept null.
   */
  protected LocationListener locationListener;

  protected DateTimeItem item;

  /**
   * All fifteen views are required. _localFieldCount tells ViewDataBinding how many observable
   * slots the subclass may register, so it must match the number of slots the subclass actually
   * uses.
   */
  protected DateTimePickerBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialButton button, @NonNull AppCompatImageView icon,
      @NonNull ParkingClock clock, @NonNull LinearLayout container,
      @NonNull SingleDateAndTimePicker picker, @NonNull TextView dateText,
      @NonNull ImageView dateIcon, @NonNull LinearLayout dateLayout, @NonNull FrameLayout frame,
      @NonNull MaterialButton secondButton, @NonNull LinearLayout footer,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView startText,
      @NonNull TextView endText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.clock = clock;
    this.container = container;
    this.picker = picker;
    this.dateText = dateText;
    this.dateIcon = dateIcon;
    this.dateLayout = dateLayout;
    this.frame = frame;
    this.secondButton = secondButton;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.startText = startText;
    this.endText = endText;
  }

  public abstract void setLocationListener(@Nullable LocationListener locationListener);

  /**
   * Accepts null; what a null item shows depends on the subclass's binding code.
   */
  public abstract void setItem(@Nullable DateTimeItem item);

}
