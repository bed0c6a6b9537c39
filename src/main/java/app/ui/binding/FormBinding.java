/*
 * Binds the views of a form dialog: a card with name, email, phone and code inputs, each inside
 * its own TextInputLayout, three hint texts, a button row, an image and an included warning
 * message. The static inflate methods are the entry point: they inflate
 * R.layout.fragment_select_charging_dialog through inflateInternal and return the typed binding.
 * After that, callers hand in a FieldListener and a PinCodeViewModel through the abstract setters.
 * Every view reference is final and filled once by the constructor.
 */
package app.ui.binding;


import bindings.IncludeWarningMessageBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.presenter.FieldListener;
import se.obtelix.pbolaget.android.R;
import app.parking4.PinCodeViewModel;

public abstract class FormBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final ConstraintLayout nameSection;

  @NonNull
  public final ConstraintLayout emailSection;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final LinearLayout buttons;

  /**
   * warning holds the binding object of an included layout, not a View, so its views are reached
   * through that binding.
   */
  @NonNull
  public final IncludeWarningMessageBinding warning;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout pinSection;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextView hintOne;

  @NonNull
  public final TextView hintTwo;

  @NonNull
  public final TextView hintThree;

  /**
   * formModel and formState start null and change only through setFormModel and setFormState.
   */
  @Bindable
  protected FieldListener formModel;

  @Bindable
  protected PinCodeViewModel formState;

  /**
   * Each view is stored in the field matching its parameter position; adding a view means adding a
   * parameter here and to every subclass call of this constructor.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout formContainer, TextView formTitle, ConstraintLayout nameSection,
      ConstraintLayout emailSection, TextView submitText, LinearLayout buttons,
      IncludeWarningMessageBinding warning, ImageView image, MaterialCardView card,
      ConstraintLayout pinSection, TextInputLayout nameLayout, TextInputLayout emailLayout,
      TextInputLayout phoneLayout, TextInputLayout codeLayout, TextInputEditText nameInput,
      TextInputEditText emailInput, TextInputEditText phoneInput, TextInputEditText codeInput,
      TextView hintOne, TextView hintTwo, TextView hintThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formContainer = formContainer;
    this.formTitle = formTitle;
    this.nameSection = nameSection;
    this.emailSection = emailSection;
    this.submitText = submitText;
    this.buttons = buttons;
    this.warning = warning;
    this.image = image;
    this.card = card;
    this.pinSection = pinSection;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.codeLayout = codeLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.hintThree = hintThree;
  }

  /**
   * This overload binds with the default component, which the four-argument overload receives.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is handed to inflateInternal unchanged and becomes the binding component of the new
   * binding; the layout is fixed, so both overloads inflate the same resource.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root, while false uses
    // root only for layout parameters.
    return inflateInternal(inflater, R.layout.fragment_select_charging_dialog, root, attachToRoot, component);
  }

  public abstract void setFormModel(@Nullable FieldListener formModel);

  public abstract void setFormState(@Nullable PinCodeViewModel formState);
}
