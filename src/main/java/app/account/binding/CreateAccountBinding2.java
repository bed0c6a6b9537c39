/*
 * Base class for a generated data-binding of an account sign-up screen. It keeps final references
 * to the layout's views, all received once through the constructor, and two protected variables: a
 * SignupViewModel and an OnboardingListener. Subclasses implement the abstract setters, which
 * store those variables and decide whether views are rebound. The getters only return what was
 * stored, so both return null until a subclass writes the field.
 */
package app.account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.parking4.SignupViewModel;
import app.presenter.OnboardingListener;

public abstract class CreateAccountBinding2 extends ViewDataBinding {

  public final LinearLayout acceptTermsLayout;
  public final AppBarLayout appBarLayout;
  public final MaterialButton nextButton;
  public final CountryCodePicker countryCodePicker;
  public final ImageView countryFlagIcon;
  public final TextView phoneHintText;
  public final TextView integrecyPolicy;
  public final ImageView phoneInputLayout;
  public final LinearLayout termsContainer;
  public final LinearLayout phoneContainer;
  public final ImageView usernameIcon;
  public final TextInputLayout usernameInputLayout;
  public final LinearLayout linearLayoutPhone;
  public final TextInputEditText phoneEditText;
  public final TextView termsTextView;
  public final TextInputLayout emailInputLayout;
  public final Toolbar toolbar;
  /**
   * Written only by subclass code; getRegisterModelState returns it unchanged.
   */
  protected SignupViewModel mViewModel;
  /**
   * Handler variable read back by getAccountHandler; like mViewModel, it stays null until a
   * subclass stores it.
   */
  protected OnboardingListener mFragmentHandler;

    /**
     * Each view argument is assigned to the field of the same name, and the caller chooses which
     * inflated view goes to which field, so a caller's argument order must match this parameter
     * list exactly.
     */
    protected CreateAccountBinding2(Object _bindingComponent, View _root, int _localFieldCount
          , LinearLayout acceptTermsLayout, AppBarLayout appBarLayout
          , MaterialButton nextButton, CountryCodePicker countryCodePicker
          , ImageView countryFlagIcon, TextView phoneHintText, TextView
          integrecyPolicy, ImageView phoneInputLayout, LinearLayout termsContainer
          , LinearLayout phoneContainer, ImageView usernameIcon,
          TextInputLayout usernameInputLayout, LinearLayout linearLayoutPhone,
          TextInputEditText phoneEditText, TextView termsTextView,
          TextInputLayout emailInputLayout, Toolbar toolbar
    ) {
        // _localFieldCount sizes the parent's table of observable slots, which subclasses address
        // by index when they register observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptTermsLayout = acceptTermsLayout;
        this.appBarLayout = appBarLayout;
        this.nextButton = nextButton;
        this.countryCodePicker = countryCodePicker;
        this.countryFlagIcon = countryFlagIcon;
        this.phoneHintText = phoneHintText;
        this.integrecyPolicy = integrecyPolicy;
        this.phoneInputLayout = phoneInputLayout;
        this.termsContainer = termsContainer;
        this.phoneContainer = phoneContainer;
        this.usernameIcon = usernameIcon;
        this.usernameInputLayout = usernameInputLayout;
        this.linearLayoutPhone = linearLayoutPhone;
        this.phoneEditText = phoneEditText;
        this.termsTextView = termsTextView;
        this.emailInputLayout = emailInputLayout;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the subclass defines both where the handler is stored and what rebind, if any,
     * follows.
     */
    public abstract void setAccountHandler(OnboardingListener accountHandler);

    public abstract void setRegisterModelState(SignupViewModel registerModelState);

    public OnboardingListener getAccountHandler() {
        return mFragmentHandler;
    }

    public SignupViewModel getRegisterModelState() {
        return mViewModel;
    }

}
