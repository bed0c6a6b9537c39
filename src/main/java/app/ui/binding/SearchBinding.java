/*
 * Abstract data binding for a search input dialog with a toolbar, an edit text and its layout,
 * carrying a SearchListener and a TextChangeListener that subclasses store through the two setters
 * into the protected fields. Its static inflate methods build it from
 * R.layout.fragment_enter_parking_code_dialog.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.parking4.TextChangeListener;
import app.presenter.SearchListener;
import se.obtelix.pbolaget.android.R;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both listener fields stay null until their setters are called; the setters accept null.
   */
  protected SearchListener listener;

  protected TextChangeListener textListener;

  protected SearchBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.google.android.material.textfield.TextInputEditText inputText,
      @NonNull LinearLayout inputLayout, @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable SearchListener listener);

  public abstract void setTextListener(@Nullable TextChangeListener textListener);

  /**
   * Passes the default component, so the layout binds with the default component.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places getRoot() itself, for
    // example as a dialog's view; the cast holds only while that layout's binding class is this
    // one.
    return ((SearchBinding)inflateInternal(inflater, R.layout.fragment_enter_parking_code_dialog, null, false, component));
  }
}
