/*
 * Exposes a phone entry screen made of a country code picker, a text input, a toolbar and the root
 * layout. A subclass implements the setters that attach a PasswordInputModel and a LoadedListener,
 * and getViewModel reads the stored model back.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import app.presenter.LoadedListener;
import app.parking4.PasswordInputModel;

public abstract class PhoneInputBinding extends ViewDataBinding {
    public final CountryCodePicker mCountryPicker;
    public final ConstraintLayout mRootLayout;
    public final TextInputEditText mPhoneInput;
    public final Toolbar toolbar;
    protected PasswordInputModel mViewModel;
    protected LoadedListener mPresenter;

    protected PhoneInputBinding(Object bindingComponent, View root, int localFieldCount
        , CountryCodePicker countryPicker
        , ConstraintLayout rootLayout
        , TextInputEditText phoneInput
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mCountryPicker = countryPicker;
        this.mRootLayout = rootLayout;
        this.mPhoneInput = phoneInput;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(PasswordInputModel ViewModel);
    /**
     * Returns the protected field directly, so the result is null until something assigns
     * mViewModel.
     */
    public PasswordInputModel getViewModel() {
        return mViewModel;
    }
    public abstract void setPresenter(LoadedListener Presenter);
}
