/*
 * Holds the toolbar, icons, action button, layouts and six text views of the screen built from
 * R.layout.fragment_reminder_settings_dialog, with a bindable ReminderDialogListener and
 * ObservableForm. Callers create it through the inflate overloads, which hand the layout to
 * ViewDataBinding.inflateInternal and cast the result. The abstract setters leave storing each
 * variable and rebinding to the subclass that inflateInternal returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.ObservableForm;
import app.presenter.ReminderDialogListener;
import se.obtelix.pbolaget.android.R;

public abstract class VehicleScreenBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @Bindable
  protected ReminderDialogListener vehicleActions;

  @Bindable
  protected ObservableForm vehicleViewModel;

  /**
   * All twelve views arrive by position. The six TextView parameters (titleText, headerText,
   * summaryText, footerText, detailText, noteText) share a type, so misordering them compiles yet
   * wires text to the wrong view.
   */
  protected VehicleScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, CoordinatorLayout coordinatorLayout, TextView titleText,
      AppCompatImageView backIcon, AppCompatImageView menuIcon, Toolbar toolbar,
      TextView headerText, TextView summaryText, TextView footerText, TextView detailText,
      TextView noteText, MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.menuIcon = menuIcon;
    this.toolbar = toolbar;
    this.headerText = headerText;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.actionButton = actionButton;
  }

  public abstract void setVehicleActions(@Nullable ReminderDialogListener vehicleActions);

  public abstract void setVehicleViewModel(@Nullable ObservableForm vehicleViewModel);

  /**
   * This overload inflates with the default component.
   */
  @NonNull
  public static VehicleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set with
    // setDefaultComponent. attachToRoot follows LayoutInflater, which adds the inflated view to
    // root only when the flag is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VehicleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the layout under R.layout.fragment_reminder_settings_dialog binds to
    // a subclass of this class.
    return (VehicleScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reminder_settings_dialog, root, attachToRoot, component);
  }
}
