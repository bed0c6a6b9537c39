/*
 * Abstract data binding for a layout with a title, a message, a progress bar and two buttons
 * inside a container and a content layout, plus two bound variables, an ItemUpdateListener and a
 * BankIdViewModel. A subclass hands every view it has found to the constructor and implements the
 * two setters, which keep the variables in the protected fields for its binding code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.BankIdViewModel;
import app.presenter.ItemUpdateListener;

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Holds whatever the last setListener call passed, null included, and stays null until then.
   */
  protected ItemUpdateListener listener;

  protected BankIdViewModel viewModel;

  protected ContentBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout container,
      @NonNull ConstraintLayout content, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull TextView messageText,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  /**
   * Both setters accept null; how the value is stored and when the views rebind is left to the
   * subclass.
   */
  public abstract void setListener(@Nullable ItemUpdateListener listener);

  public abstract void setViewModel(@Nullable BankIdViewModel viewModel);

}
