/*
 * Declares the views of a form with an app bar, toolbar, country code picker, phone and email
 * inputs and a button. It also declares the BankIdSignupViewModel and CameraListener variables
 * that a concrete binding fills in. The view references are set once in the constructor and never
 * change. The two abstract setters are how callers supply the variables.
 */
package app.account.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.presenter.CameraListener;
import app.parking4.BankIdSignupViewModel;

public abstract class ToolbarFormBinding extends ViewDataBinding {
    public final LinearLayout mRoot;
    public final AppBarLayout mAppBar;
    public final MaterialButton mButton;
    public final CountryCodePicker mCountryPicker;
    public final TextView integrecyPolicy;
    public final LinearLayout mContainer;
    public final LinearLayout mInputContainer;
    public final TextInputLayout mPhoneLayout;
    public final TextInputEditText mPhoneInput;

    public final TextView termsTextView;
    public final TextInputLayout mEmailLayout;
    public final Toolbar mToolbar;

    /**
     * Both stay null until the subclass setters run.
     */
    protected BankIdSignupViewModel mViewModel;
    protected CameraListener mHandler;

    /**
     * Each argument goes to the field at the same position, so layout becomes mRoot, title becomes
     * integrecyPolicy and errorText becomes termsTextView. localFieldCount goes to ViewDataBinding
     * as the number of observable slots the subclass may register.
     */
    protected ToolbarFormBinding(Object bindingComponent, View root, int localFieldCount
                                 , LinearLayout layout, AppBarLayout appBar, MaterialButton button
                                 , CountryCodePicker countryPicker, TextView title
                                 , LinearLayout container, LinearLayout inputContainer
                                 , TextInputLayout phoneLayout, TextInputEditText phoneInput ,TextView errorText
                                 , TextInputLayout emailLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        mRoot = layout;
        mAppBar = appBar;
        mButton = button;
        mCountryPicker = countryPicker;
        integrecyPolicy = title;
        mContainer = container;
        mInputContainer = inputContainer;
        mPhoneLayout = phoneLayout;
        mPhoneInput = phoneInput;
        termsTextView = errorText;
        mEmailLayout = emailLayout;
        mToolbar = toolbar;
    }


    public abstract void setPhoneHandler(CameraListener handler);
    public abstract void setPhoneViewModel(BankIdSignupViewModel viewModel);
}
