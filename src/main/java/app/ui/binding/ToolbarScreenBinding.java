/*
 * Holds the toolbar, icons, action button, layouts and text views of a screen, together with a
 * bindable ReminderDialogListener and ObservableForm. No setters or inflate methods are declared,
 * so values reach vehicleActions and vehicleViewModel only from subclasses or same-package code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.ObservableForm;
import app.presenter.ReminderDialogListener;

public abstract class ToolbarScreenBinding extends ViewDataBinding {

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

  @Bindable
  protected ReminderDialogListener vehicleActions;

  @Bindable
  protected ObservableForm vehicleViewModel;

  /**
   * Views are assigned from positional parameters. titleText, headerText, summaryText and
   * footerText are all TextView, so a caller that swaps them still compiles but binds text to the
   * wrong view.
   */
  protected ToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, CoordinatorLayout coordinatorLayout, TextView titleText,
      AppCompatImageView backIcon, AppCompatImageView menuIcon, Toolbar toolbar,
      TextView headerText, TextView summaryText, TextView footerText, MaterialButton actionButton) {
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
    this.actionButton = actionButton;
  }
}
