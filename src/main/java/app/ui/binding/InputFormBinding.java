/*
 * Abstract data binding for a text input form with a toolbar, holding the edit text, its layout
 * and a nested binding. It has three bound variables, a SearchFieldState, an ItemListener and an
 * ItemActionListener, which subclasses store through the setters into the protected fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import adapters.ItemListener;
import app.parking4.SearchFieldState;
import app.presenter.ItemActionListener;

public abstract class InputFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * A binding object for a nested layout, not a view, so its own views are reached through this
   * field.
   */
  @NonNull
  public final ImagePreviewBinding inputField;

  @NonNull
  public final Toolbar toolbar;

  protected SearchFieldState viewModel;

  protected ItemListener model;

  protected ItemActionListener handler;

  protected InputFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.google.android.material.textfield.TextInputEditText inputText,
      @NonNull LinearLayout inputLayout, @NonNull ImagePreviewBinding inputField,
      @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.toolbar = toolbar;
  }

  /**
   * All three setters accept null; the subclass decides how each change reaches the views.
   */
  public abstract void setViewModel(@Nullable SearchFieldState viewModel);

  public abstract void setModel(@Nullable ItemListener model);

  public abstract void setHandler(@Nullable ItemActionListener handler);

}
