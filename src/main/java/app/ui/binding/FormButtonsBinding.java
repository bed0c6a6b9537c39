/*
 * Declares the view references, bindable view model and listener for
 * R.layout.activity_generic_dialog: four buttons, a hint text and a text input layout. The static
 * inflate overloads pass that layout to ViewDataBinding.inflateInternal and cast the binding it
 * returns to this type. The setters are abstract, so storing values and scheduling a rebind belong
 * to the subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.parking4.AlertItem;
import app.presenter.PickerListener;
import se.obtelix.pbolaget.android.R;

public abstract class FormButtonsBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputLayout inputLayout;

  @Bindable
  protected AlertItem formViewModel;

  @Bindable
  protected PickerListener formActions;

  /**
   * The four MaterialButton parameters share a type, so passing them out of order compiles. The
   * order here must match the caller's.
   */
  protected FormButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton confirmButton, MaterialButton deleteButton,
      MaterialButton resetButton, TextView hintText, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.deleteButton = deleteButton;
    this.resetButton = resetButton;
    this.hintText = hintText;
    this.inputLayout = inputLayout;
  }

  public abstract void setFormViewModel(@Nullable AlertItem formViewModel);

  public abstract void setFormActions(@Nullable PickerListener formActions);

  @NonNull
  public static FormButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set through
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the layout under R.layout.activity_generic_dialog binds to a subclass of this
    // class.
    return (FormButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_generic_dialog, root, attachToRoot, component);
  }
}
