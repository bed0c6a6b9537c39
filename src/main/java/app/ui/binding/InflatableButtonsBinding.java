/*
 * Abstract binding for a dialog layout holding a title, a message and two material buttons in a
 * row. It keeps the five views handed over by the concrete subclass's constructor and two bindable
 * slots, a presenter and an alert view model, whose abstract setters the subclass implements. The
 * static inflate overloads create it from the layout resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.AlertItem;
import app.presenter.LifecycleListener;
import se.obtelix.pbolaget.android.R;

public abstract class InflatableButtonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout buttonLayout;

  @Bindable
  protected LifecycleListener mPresenter;

  @Bindable
  protected AlertItem mViewModel;

  /**
   * The local field count is forwarded to ViewDataBinding as the number of observable fields the
   * subclass tracks; the views arrive already found.
   */
  protected InflatableButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, TextView titleText,
      TextView messageText, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.buttonLayout = buttonLayout;
  }

  /**
   * Convenience overload. It inflates with the default binding component.
   */
  @NonNull
  public static InflatableButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up and passed on
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.view_delete_dialog. When attachToRoot is true the new view is added to root.
   * root may be null, and then nothing is attached.
   */
  @NonNull
  public static InflatableButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument only types the result; the object returned is the binding the data
    // binding library creates for view_delete_dialog, seen through this abstract type.
    return ViewDataBinding.<InflatableButtonsBinding>inflateInternal(inflater, R.layout.view_delete_dialog, root, attachToRoot, component);
  }

  /**
   * Callers may pass null to clear the presenter, as the Nullable parameter allows; the same holds
   * for the view model setter.
   */
  public abstract void setPresenter(@Nullable LifecycleListener presenter);

  public abstract void setViewModel(@Nullable AlertItem viewModel);

}
