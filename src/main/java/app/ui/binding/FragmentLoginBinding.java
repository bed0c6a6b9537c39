/*
 * Binds a login screen's two text inputs, three rule-status icons, two buttons and a hint text to
 * a PhoneInputModel view model and a PasswordListener handler. Setters and observable-field
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes a
 * snapshot of those bits, clears them, and then recomputes and pushes only the values whose bits
 * are set. The five observables are registered under local ids 0 to 4, and onFieldChange maps each
 * id back to its dirty bit. Login is enabled only when the first field is non-empty, the validator
 * accepts the second field's text, and the two texts differ.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.validation.ValidationState;
import app.validation.Validator;
import app.presenter.PasswordListener;
import app.parking4.PhoneInputModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

/**
 * Dirty bits: 0x1 phone, 0x2 code, 0x4 phoneCheck, 0x8 codeError, 0x10 phoneError, 0x20 view
 * model, 0x40 handler, 0x80 full invalidate; bits from 0x100 up are set only inside
 * executeBindings to carry intermediate results.
 */
public class FragmentLoginBinding extends ToolbarButtonsBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar fills slot 11, the last of the 12 slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // listeners
    private PasswordFocusListener mPasswordFocusListener;
    /**
     * Listener adapters are created lazily, once, and reused across rebinds; only their target is
     * swapped.
     */
    private EmailTextWatcher mEmailTextWatcher;
    private ChangePasswordClickListener mChangePasswordListener;
    private PasswordTextWatcher mPasswordTextWatcher;
    private EmailFocusListener mEmailFocusListener;
    private ForgotPasswordClickListener mForgotPasswordListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x80 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Forwards focus changes of the second input to the model's onPhoneFocusChange.
     */
    public static class PasswordFocusListener implements View.OnFocusChangeListener{
        private PhoneInputModel value;
        /**
         * Returns null when given null, so the caller attaches no listener and any old one is
         * removed instead of leaving one that would throw on a null target.
         */
        public PasswordFocusListener setValue(PhoneInputModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            this.value.onPhoneFocusChange(arg0, arg1); 
        }
    }
    /**
     * Forwards text changes of the first input to the model's onCodeTextChanged.
     */
    public static class EmailTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private PhoneInputModel value;
        public EmailTextWatcher setValue(PhoneInputModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onCodeTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Forwards text changes of the second input to the model's onPhoneTextChanged.
     */
    public static class PasswordTextWatcher implements TextViewBindingAdapter.OnTextChanged{
        private PhoneInputModel value;
        public PasswordTextWatcher setValue(PhoneInputModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onPhoneTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Forwards focus changes of the first input to the model's onCodeFocusChange.
     */
    public static class EmailFocusListener implements View.OnFocusChangeListener{
        private PhoneInputModel value;
        public EmailFocusListener setValue(PhoneInputModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            this.value.onCodeFocusChange(arg0, arg1); 
        }
    }
    /**
     * Click adapter for secondButton that calls the handler's changePasswordClicked.
     */
    public static class ChangePasswordClickListener implements android.view.View.OnClickListener{
        private PasswordListener value;
        public ChangePasswordClickListener setValue(PasswordListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changePasswordClicked(arg0); 
        }
    }
    /**
     * Click adapter for firstButton that calls the handler's forgotPasswordClicked.
     */
    public static class ForgotPasswordClickListener implements android.view.View.OnClickListener{
        private PasswordListener value;
        public ForgotPasswordClickListener setValue(PasswordListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.forgotPasswordClicked(arg0); 
        }
    }
    // views
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks the layout into 12 slots, indexes 0 to 11, which the private constructor
     * casts to their view types.
     */
    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding can register, matching local ids 0 to
        // 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            );
        // Clears the tag that mapBindings used to locate each bound view.
        this.backIcon.setTag(null);
        this.layout.setTag(null);
        this.firstButton.setTag(null);
        this.secondIcon.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.thirdIcon.setTag(null);
        this.secondButton.setTag(null);
        // Marks the root view so the binding can be found from it later.
        setRootTag(root);
        // Schedules the first full bind; without it no listener, text or icon would be set until a
        // variable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: every mask tested in executeBindings includes 0x80,
                // so this one bit forces every section to run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including one set by a setter or by a field change, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts only the viewModel and presenter variable ids; returns false for any other id so
        // the caller knows the variable is not used here.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PhoneInputModel) variable);
        }
        else if (BR.presenter == variableId) {
            setHandler((PasswordListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PhoneInputModel ViewModel) {
        // The field is written outside the lock; only the dirty bits are guarded by this.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHandler(PasswordListener Handler) {
        // Sets bit 0x40, which only the button click listeners depend on.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration for that observable, so case 0 is
        // phone, 1 code, 2 phoneCheck, 3 codeError and 4 phoneError.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelEmailValid((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelEmailError((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordError((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField ViewModelPassword, int fieldId) {
        // Only a BR._all change marks the field dirty; a change reported for any other property id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(ObservableBoolean ViewModelPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(ObservableBoolean ViewModelEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailValid(ObservableField ViewModelEmailValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and zeroing under the lock means changes that arrive while this runs
        // set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneInputModel viewModel = this.viewModel;
        PasswordListener handler = this.handler;
        EmailTextWatcher viewModelEmailTextWatcher;
        EmailFocusListener viewModelEmailFocusListener;
        java.lang.String viewModelEmailValue;
        boolean emailNotEmpty;
        int thirdRuleIconRes;
        int secondRuleIconRes;
        int firstRuleIconRes;
        java.lang.String emailErrorText;
        java.lang.String passwordErrorText;
        ObservableField viewModelPassword;
        PasswordFocusListener viewModelPasswordFocusListener;
        PasswordTextWatcher viewModelPasswordTextWatcher;
        java.lang.String viewModelPasswordValue;
        // 0xbf is every source bit except the handler's 0x40, so a handler-only change skips all
        // view-model work.
        if ((dirtyFlags & 0xbfL) != 0) {
            // With a null view model the listeners stay null, which detaches them from both inputs
            // further down.
            if ((dirtyFlags & 0xa0L) != 0 && viewModel != null) {
                viewModelPasswordFocusListener = ((mPasswordFocusListener == null) ? (mPasswordFocusListener = new PasswordFocusListener()) : mPasswordFocusListener).setValue(viewModel);
                viewModelEmailTextWatcher = ((mEmailTextWatcher == null) ? (mEmailTextWatcher = new EmailTextWatcher()) : mEmailTextWatcher).setValue(viewModel);
                viewModelPasswordTextWatcher = ((mPasswordTextWatcher == null) ? (mPasswordTextWatcher = new PasswordTextWatcher()) : mPasswordTextWatcher).setValue(viewModel);
                viewModelEmailFocusListener = ((mEmailFocusListener == null) ? (mEmailFocusListener = new EmailFocusListener()) : mEmailFocusListener).setValue(viewModel);
            } else {
                viewModelPasswordFocusListener = null;
                viewModelEmailTextWatcher = null;
                viewModelPasswordTextWatcher = null;
                viewModelEmailFocusListener = null;
            }
            // 0xa1 covers the phone field, the view model and a full invalidate.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // The model's phone field backs the second input; registering it as id 0 keeps
                    // the binding subscribed to the current field and drops the old one.
                    viewModelPassword = viewModel.phone;
                } else {
                    viewModelPassword = null;
                }
                updateRegistration(0, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordValue = (java.lang.String) viewModelPassword.get();
                } else {
                    viewModelPasswordValue = null;
                }
            } else {
                viewModelPassword = null;
                viewModelPasswordValue = null;
            }
            // 0xa3 also includes the phone bit 0x1, so the first input's text is re-read whenever
            // the second changes, because the login check compares the two.
            if ((dirtyFlags & 0xa3L) != 0) {
                ObservableField viewModelEmail;
                if (viewModel != null) {
                    viewModelEmail = viewModel.code;
                } else {
                    viewModelEmail = null;
                }
                updateRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = (java.lang.String) viewModelEmail.get();
                } else {
                    viewModelEmailValue = null;
                }
                // A null or empty string gives length 0 and false; for example, "a" gives 1 > 0,
                // which sets 0x200 and runs the password validation below.
                emailNotEmpty = (viewModelEmailValue != null ? viewModelEmailValue.length() : 0) > 0;
                if (emailNotEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            } else {
                viewModelEmailValue = null;
                emailNotEmpty = false;
            }
            // phoneCheck holds the ValidationState whose three requirement flags drive the three
            // status icons.
            if ((dirtyFlags & 0xa4L) != 0) {
                ObservableField viewModelEmailValid;
                if (viewModel != null) {
                    viewModelEmailValid = viewModel.phoneCheck;
                } else {
                    viewModelEmailValid = null;
                }
                updateRegistration(2, viewModelEmailValid);
                ValidationState emailValidState;
                if (viewModelEmailValid != null) {
                    emailValidState = (ValidationState) viewModelEmailValid.get();
                } else {
                    emailValidState = null;
                }
                boolean thirdRuleMet;
                boolean secondRuleMet;
                boolean firstRuleMet;
                // With no state, all three rules count as not met.
                if (emailValidState != null) {
                    thirdRuleMet = emailValidState.thirdRequirementMet;
                    secondRuleMet = emailValidState.secondRequirementMet;
                    firstRuleMet = emailValidState.firstRequirementMet;
                } else {
                    secondRuleMet = false;
                    firstRuleMet = false;
                    thirdRuleMet = false;
                }
                // With no view model the resource ids stay 0 instead of calling getStatusIcon.
                if (viewModel != null) {
                    thirdRuleIconRes = viewModel.getStatusIcon(thirdRuleMet);
                    secondRuleIconRes = viewModel.getStatusIcon(secondRuleMet);
                    firstRuleIconRes = viewModel.getStatusIcon(firstRuleMet);
                } else {
                    secondRuleIconRes = 0;
                    firstRuleIconRes = 0;
                    thirdRuleIconRes = 0;
                }
            } else {
                secondRuleIconRes = 0;
                firstRuleIconRes = 0;
                thirdRuleIconRes = 0;
            }
            // 0xa8 covers codeError, the view model and a full invalidate.
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableBoolean viewModelEmailError;
                if (viewModel != null) {
                    viewModelEmailError = viewModel.codeError;
                } else {
                    viewModelEmailError = null;
                }
                updateRegistration(3, viewModelEmailError);
                boolean ViewModelEmailErrorUnboxed;
                if (viewModelEmailError != null) {
                    ViewModelEmailErrorUnboxed = viewModelEmailError.get();
                } else {
                    ViewModelEmailErrorUnboxed = false;
                }
                dirtyFlags |= ViewModelEmailErrorUnboxed ? 0x800L : 0x400L;
                if (ViewModelEmailErrorUnboxed) {
                    // The message is read from the first layout's resources only while the error
                    // flag is true.
                    emailErrorText = mboundView1.getResources().getString(R.string.fieldError);
                } else {
                    emailErrorText = "";
                }
            } else {
                emailErrorText = null;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                ObservableBoolean viewModelPasswordError;
                if (viewModel != null) {
                    viewModelPasswordError = viewModel.phoneError;
                } else {
                    viewModelPasswordError = null;
                }
                updateRegistration(4, viewModelPasswordError);
                boolean ViewModelPasswordErrorUnboxed;
                if (viewModelPasswordError != null) {
                    ViewModelPasswordErrorUnboxed = viewModelPasswordError.get();
                } else {
                    ViewModelPasswordErrorUnboxed = false;
                }
                dirtyFlags |= ViewModelPasswordErrorUnboxed ? 0x8000L : 0x4000L;
                // The error text is formatted with 8 as its argument, the same number used in the
                // hint text set on a full invalidate.
                passwordErrorText = ViewModelPasswordErrorUnboxed ? mboundView3.getResources().getString(R.string.minLengthError, 8) : "";
            } else {
                passwordErrorText = null;
            }
        } else {
            emailErrorText = null;
            passwordErrorText = null;
            viewModelPasswordFocusListener = null;
            secondRuleIconRes = 0;
            viewModelEmailValue = null;
            viewModelEmailTextWatcher = null;
            viewModelPasswordTextWatcher = null;
            viewModelEmailFocusListener = null;
            firstRuleIconRes = 0;
            thirdRuleIconRes = 0;
            viewModelPassword = null;
            viewModelPasswordValue = null;
            emailNotEmpty = false;
        }
        ForgotPasswordClickListener handlerForgotPasswordListener;
        ChangePasswordClickListener handlerChangePasswordListener;
        // Click adapters are rebuilt when the handler or view model changes; a null handler leaves
        // both null, which clears the buttons' listeners.
        if ((dirtyFlags & 0xc0L) != 0 && handler != null) {
            handlerChangePasswordListener = ((mChangePasswordListener == null) ? (mChangePasswordListener = new ChangePasswordClickListener()) : mChangePasswordListener).setValue(handler);
            handlerForgotPasswordListener = ((mForgotPasswordListener == null) ? (mForgotPasswordListener = new ForgotPasswordClickListener()) : mForgotPasswordListener).setValue(handler);
        } else {
            handlerForgotPasswordListener = null;
            handlerChangePasswordListener = null;
        }
        // the password is only validated once an email has been entered
        boolean passwordValid;
        // 0x200 is set only above, when the first input's text is non-empty in this pass.
        if ((dirtyFlags & 0x200L) != 0) {
            Validator validator;
            if (viewModel != null) {
                // Reloads the phone field because the 0xa1 section may not have run in this pass,
                // which would leave viewModelPassword null.
                viewModelPassword = viewModel.phone;
                validator = viewModel.getValidator();
            } else {
                validator = null;
            }
            updateRegistration(0, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordValue = (java.lang.String) viewModelPassword.get();
            }
            ValidationState passwordState;
            // With no validator, or no state returned, the password counts as invalid.
            if (validator != null) {
                passwordState = validator.validatePassword(viewModelPasswordValue);
            } else {
                passwordState = null;
            }
            if (passwordState != null) {
                passwordValid = passwordState.valid;
            } else {
                passwordValid = false;
            }
        } else {
            passwordValid = false;
        }
        // Forces passwordValid to false for an empty first field, then records the outcome as
        // 0x2000 for valid or 0x1000 for invalid.
        if ((dirtyFlags & 0xa3L) != 0) {
            if (!emailNotEmpty) {
                passwordValid = false;
            }
            if (passwordValid) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        } else {
            passwordValid = false;
        }
        boolean loginEnabled;
        boolean passwordDiffersFromEmail;
        // The equality check runs only when the password passed validation in this pass.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelPassword = viewModel.phone;
            }
            loginEnabled = false;
            updateRegistration(0, viewModelPassword);
            // Falls back to the value read earlier when the field is null.
            viewModelPasswordValue = viewModelPassword != null ? (java.lang.String) viewModelPassword.get() : viewModelPasswordValue;
            // A null first-field value counts as different; for example, "abc" against "abc" gives
            // false, and "abc" against "abcdefgh" gives true.
            passwordDiffersFromEmail = !(viewModelEmailValue != null ? viewModelEmailValue.equals(viewModelPasswordValue) : false);
        } else {
            loginEnabled = false;
            passwordDiffersFromEmail = false;
        }
        // loginEnabled is only trusted, and only pushed to the button, when one of the bits in
        // 0xa3 was set.
        long loginEnabledDirty = dirtyFlags & 0xa3L;
        if (loginEnabledDirty != 0 && passwordValid) {
            // Example: a non-empty first field plus a valid second field that differs from it
            // enables the button; the same text in both leaves it disabled.
            loginEnabled = passwordDiffersFromEmail;
        }

        // Icons are updated only when phoneCheck, the view model or a full invalidate changed.
        if ((dirtyFlags & 0xa4L) != 0) {
            this.backIcon.setImageResource(secondRuleIconRes);
            this.secondIcon.setImageResource(firstRuleIconRes);
            this.thirdIcon.setImageResource(thirdRuleIconRes);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.firstButton.setOnClickListener(handlerForgotPasswordListener);
            this.secondButton.setOnClickListener(handlerChangePasswordListener);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.mboundView1.setError(emailErrorText);
        }
        // Static values are set only on a full invalidate: a 100-character limit on both inputs
        // and the hint formatted with 8.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.mboundView2, 100);
            TextViewBindingAdapter.setMaxLength(this.mboundView4, 100);
            TextViewBindingAdapter.setText(this.mboundView6, this.mboundView6.getResources().getString(R.string.minLengthHint, 8));
        }
        // A null listener from the null view-model branch removes any previous listener from the
        // input.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView2.setOnFocusChangeListener(viewModelEmailFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, viewModelEmailTextWatcher, null, null);
            this.mboundView4.setOnFocusChangeListener(viewModelPasswordFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, viewModelPasswordTextWatcher, null, null);
        }
        // 0xa2 leaves out the phone bit, so the first input is not rewritten when only the second
        // field's value changes.
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelEmailValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.mboundView3.setError(passwordErrorText);
        }
        // Pushes the second field's value back into its input; the value is null when the view
        // model is null.
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelPasswordValue);
        }
        // setEnabled is skipped when none of the inputs feeding the login check changed.
        if (loginEnabledDirty != 0) {
            this.secondButton.setEnabled(loginEnabled);
        }
    }
}
