/*
 * Abstract data-binding base for a panel with an icon, title, subtitle, progress bar and three
 * buttons inside a constraint layout. After the binding component, root and local field count go
 * to ViewDataBinding, the constructor stores each view reference as given. A confirm listener kept
 * under the name card and a login view model kept under the name summary are protected and exposed
 * through abstract setters that a concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.ConfirmListener;
import app.parking4.BankIdLoginViewModel;

abstract public class CheckoutButtonsBinding extends ViewDataBinding {

  protected ConfirmListener card;

  public final ImageView icon;

  protected BankIdLoginViewModel summary;

  public final ConstraintLayout container;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  public final TextView title;

  public final ProgressBar progressBar;

  public final TextView subtitle;

  protected CheckoutButtonsBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    ImageView icon,
    ConstraintLayout container,
    MaterialButton primaryButton,
    MaterialButton secondaryButton,
    MaterialButton tertiaryButton,
    TextView title,
    ProgressBar progressBar,
    TextView subtitle
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.title = title;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
  }

  public abstract void setCard(ConfirmListener card);

  public abstract void setSummary(BankIdLoginViewModel summary);

}
