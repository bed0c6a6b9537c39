/*
 * Binds a login screen to a LoginViewModel and a ConnectionListener: toolbar, email and password
 * inputs, two buttons and an included support-message layout. Typing in either input is copied
 * back into the LoginViewModel through TextChangeListener callbacks. Focus changes on the email
 * input confirm the email, and the two buttons call into the ConnectionListener. Property changes
 * of the LoginViewModel and of its emailField observable only set bits in mDirtyFlags.
 * executeBindings later rereads the affected values, derives the register-button state, both error
 * texts and the support-message visibility, and then runs the included binding's pending work.
 */
package app.account.binding;




import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.IncludeSupportMessageBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.FocusChangeListener;
import callback.TextChangeListener;
import app.presenter.ConnectionListener;
import se.obtelix.pbolaget.android.R;
import app.util2.StringUtils;
import app.parking4.LoginViewModel;

public class LoginFormBinding2 extends LoginFormBinding implements TextChangeListener.TextChangeCallback, ClickHandler.ClickCallback, FocusChangeListener.FocusCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes include_support_message as binding index 7. The five views looked
        // up by id take slots 8 to 12 of the thirteen-entry array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"include_support_message"}, new int[]{7}, new int[]{R.layout.include_support_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.linearLayout43, 10);
        sViewsWithIds.put(R.id.email_hint, 11);
        sViewsWithIds.put(R.id.linearLayout4, 12);
    }
    // views
    private final ConstraintLayout mRoot;
    private final TextInputEditText mPasswordInput;
    private final TextInputEditText mEmailInput;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback3;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback1;
    private final View.OnClickListener mClickCallback5;
    private final View.OnClickListener mClickCallback4;
    private final View.OnFocusChangeListener mFocusCallback2;
    /**
     * Starts at all ones until invalidateAll sets 0x200. Bits: 0x1 new form view model or fieldId
     * 0, 0x2 emailField, 0x4 support message, 0x8 ConnectionListener. Also 0x10 fieldId 92
     * (confirmation code), 0x20 fieldId 27 (loading), 0x40 fieldId 26 (email), 0x80 fieldId 66
     * (password reset), 0x100 fieldId 65 (password), 0x200 full rebind. Higher bits are set only
     * inside executeBindings to route derived values.
     */
    private long mDirtyFlags = -1L;

    public LoginFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
              , (AppBarLayout) bindings[8]
              , (TextView) bindings[11]
              , (LinearLayout) bindings[12]
              , (LinearLayout) bindings[10]
              , (MaterialButton) bindings[6]
              , (MaterialButton) bindings[5]
              , (IncludeSupportMessageBinding) bindings[7]
              , (TextInputLayout) bindings[1]
              , (TextInputLayout) bindings[3]
              , (Toolbar) bindings[9]
        );
        this.signInButton.setTag(null);
        this.registerButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The edit texts at slots 2 and 4 are held here for the text watchers, the focus listener
        // and the text writes in executeBindings.
        this.mEmailInput = (TextInputEditText) bindings[2];
        this.mEmailInput.setTag(null);
        this.mPasswordInput = (TextInputEditText) bindings[4];
        this.mPasswordInput.setTag(null);
        // Registers the included binding as a child. hasPendingBindings, invalidateAll and
        // executeBindings below all forward to it as well.
        setContainedBinding(supportMessage);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);

        // Source ids: 1 is email text, 3 password text, 2 email focus, 4 the register click and 5
        // the sign-in click. executeBindings attaches them on a full rebind.
        this.mCallback3 = new TextChangeListener(this, 3);
        this.mCallback1 = new TextChangeListener(this, 1);
        this.mClickCallback5 = new ClickHandler(this, 5);
        this.mClickCallback4 = new ClickHandler(this, 4);
        this.mFocusCallback2 = new FocusChangeListener(this, 2);
        invalidateAll();
    }

    /**
     * fieldId 0 reports that every property changed and maps to 0x1, the same bit a new view model
     * sets. Each other recognised id sets one bit. Unknown ids return false, so no rebind follows.
     */
    private boolean onChangeViewModelField(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the emailField ObservableBoolean registered in slot 1 changes. 0x2 is in the
     * 0x263 mask, so the email error is recomputed.
     */
    private boolean onChangeObservableField(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 is in no mask of executeBindings. Such a change is served only by the executeBindingsOn
     * call at the end of that method.
     */
    private boolean onChangeSupportMessageField(IncludeSupportMessageBinding SupportMessageField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (supportMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is in every mask, so a full rebind rereads every value and reattaches the
            // listeners; the included binding is invalidated alongside.
            mDirtyFlags = 0x200L;
        }
        supportMessage.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the form view model, slot 1 its emailField observable, which is registered
        // inside executeBindings, and slot 2 the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((LoginViewModel) object, fieldId);
            case 1 :
                return onChangeObservableField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSupportMessageField((IncludeSupportMessageBinding) object, fieldId);
        }
        return false;
    }


    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 4: {
                // viewModel.onDisconnected()
                ConnectionListener iViewModel = viewModel;
                boolean iViewModelNull = (iViewModel) != (null);
                if (iViewModelNull) {
                    iViewModel.onDisconnected();
                }
                break;
            }
            case 5: {
                ConnectionListener iViewModel = viewModel;
                boolean iViewModelNull = (iViewModel) != (null);
                if (iViewModelNull) {
                    iViewModel.onConnected();
                }
                break;
            }
        }
    }
    @Override
    public final void onTextChanged(int sourceId, CharSequence s, int start, int before, int count) {
        switch(sourceId) {
            case 3: {
                LoginViewModel iFormViewModel = formViewModel;
                boolean internalPasswordChangedJavaLangCharSequencePasswordBoolean = (iFormViewModel) != (null)
                        && (s) != (null);
                if (internalPasswordChangedJavaLangCharSequencePasswordBoolean) {
                    s.toString();
                    iFormViewModel.setPassword(s.toString());
                }
                break;
            }
            case 1: {
                LoginViewModel iFormViewModel = formViewModel;
                boolean internalEmailChangedJavaLangCharSequenceEmailBoolean = (iFormViewModel) != (null)
                        && (s) != (null);
                if (internalEmailChangedJavaLangCharSequenceEmailBoolean) {
                    s.toString();
                    iFormViewModel.setEmail(s.toString());
                }
                break;
            }
        }
    }
    @Override
    public final void onFocusChange(int sourceId, View view, boolean hasFocus) {
        LoginViewModel iFormViewModel = formViewModel;
        boolean internalOnEmailConfirmedFormViewModelBoolean = (iFormViewModel) != (null);
        if (internalOnEmailConfirmedFormViewModelBoolean) {
            iFormViewModel.onEmailConfirmed();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts variable ids 60 (form view model) and 38 (connection listener); any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId)  {
            case 60 :
                setFormViewModel((LoginViewModel) variable);
                break;
            case 38 :
                setViewModel((ConnectionListener) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ConnectionListener ViewModel) {
        viewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in no mask of executeBindings, because onClick reads the listener
            // directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setFormViewModel(LoginViewModel FormViewModel) {
        // Moves the observer registration in slot 0 to the new view model, so the previous one no
        // longer triggers rebinds.
        updateRegistration(0, FormViewModel);
        formViewModel = FormViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LoginViewModel formViewModel = this.formViewModel;
        androidx.databinding.ObservableBoolean emailField1 = null;
        String confirmationCode = null;
        int confirmationCodeViewVISIBLEViewGONE = 0;
        boolean loading = false;
        String email = null;
        String valueIntAppLoginEdittextErrorUsername1 = null;
        boolean emailFieldGet = false;
        boolean passwordReset = false;
        String value0String = null;
        boolean emailFieldGetDirtyFlags0x200L = false;
        String password = null;
        int passwordPasswordLength0 = 0;
        boolean passwordPasswordLength0DirtyFlags0x200L = false;
        // 0x3f3 is the union of the masks for values read straight from the form view model. 0x4
        // and 0x8 are absent because nothing here depends on them.
        if ((dirtyFlags & 0x3f3L) != 0) {
            if ((dirtyFlags & 0x241L) != 0) {
                if (formViewModel != null) {
                    // read formViewModel.email
                    email = formViewModel.getEmail();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                // The support message is shown only when a confirmation code exists. A null or
                // empty code gives GONE, which also frees its space in the layout.
                if (formViewModel != null) {
                    // read formViewModel.confirmationCode
                    confirmationCode = formViewModel.getConfirmationCode();
                }
                // read StringUtils.isNullOrEmpty(formViewModel.confirmationCode)
                boolean CodeUtilsIsNullOrEmptyFormViewModelConfirmationCode = StringUtils.isNullOrEmpty(confirmationCode);
                // read StringUtils.isNullOrEmpty(formViewModel.confirmationCode) ? View.GONE : View.VISIBLE
                confirmationCodeViewVISIBLEViewGONE = (CodeUtilsIsNullOrEmptyFormViewModelConfirmationCode) ? (View.GONE) : (View.VISIBLE);
                if ((dirtyFlags & 0x211L) != 0) {
                    if (CodeUtilsIsNullOrEmptyFormViewModelConfirmationCode) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            // loading is read whenever something that depends on it may change: the register
            // button (mask 0x321) or the email error (mask 0x263).
            if ((dirtyFlags & 0x363L) != 0) {
                if (formViewModel != null) {
                    // read formViewModel.loading
                    loading = formViewModel.isLoading();
                }
                // Sets 0x800 when loading is true, so the password length check below runs.
                if ((dirtyFlags & 0x321L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Sets 0x100000 when loading is false, so the empty-email check below runs. When
                // loading is true that check is skipped, since the error is suppressed anyway.
                if ((dirtyFlags & 0x263L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (formViewModel != null) {
                    // read formViewModel.password
                    password = formViewModel.getPassword();
                }
            }
            // A true reset flag gives the password field the
            // login_password_edittext_error_password string; false gives an empty error.
            if ((dirtyFlags & 0x281L) != 0) {
                if (formViewModel != null) {
                    // read formViewModel.isPasswordReset
                    passwordReset = formViewModel.isPasswordReset();
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (passwordReset) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read isPasswordReset ? @string/login_password_edittext_error_password : ""
                value0String = (passwordReset) ? passwordInput.getResources().getString(R.string.login_password_edittext_error_password) : "";
            }
        }
        // Email is reread here because this branch can run when 0x241 was not set, for example
        // when only loading (0x20) changed.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (formViewModel != null) {
                // read formViewModel.email
                email = formViewModel.getEmail();
            }
            // read StringUtils.isNullOrEmpty(formViewModel.email)
            emailFieldGetDirtyFlags0x200L = StringUtils.isNullOrEmpty(email);
        }
        // read ( formViewModel.password != null ) && ( formViewModel.password.length() > 0 )
        if ((dirtyFlags & 0x800L) != 0) {
            if (formViewModel != null) {
                // read formViewModel.password
                password = formViewModel.getPassword();
            }
            // read formViewModel.password.length()
            passwordPasswordLength0 = (password != null) ? password.length() : 0;
            // read (formViewModel.password.length()) > (0)
            passwordPasswordLength0DirtyFlags0x200L = passwordPasswordLength0 > 0;
        }
        // the button is only enabled while loading is set and a password has been entered
        if ((dirtyFlags & 0x321L) == 0 || !loading) {
            passwordPasswordLength0DirtyFlags0x200L = false;
        }
        // the email error is suppressed while loading or while the email is empty
        if ((dirtyFlags & 0x263L) != 0) {
            // Cases: loading true gives true; loading false with an empty email gives true;
            // loading false with email "x@y" gives false. True sets 0x80000 and false sets
            // 0x40000.
            emailFieldGetDirtyFlags0x200L = (loading) ? (true) : (emailFieldGetDirtyFlags0x200L);
            if ((dirtyFlags & 0x263L) != 0) {
                if (emailFieldGetDirtyFlags0x200L) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        else {
            emailFieldGetDirtyFlags0x200L = false;
        }
        // Only this path reads emailField and registers it in slot 1, so it is first watched once
        // loading is false and the email is non-empty. A true value yields the
        // login_email_edittext_error_username string and false an empty error.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (formViewModel != null) {
                emailField1 = formViewModel.emailField;
            }
            updateRegistration(1, emailField1);

            if (emailField1 != null) {
                // read formViewModel.emailField.get()
                emailFieldGet = emailField1.get();
            }
            else {
                emailFieldGet = false;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (emailFieldGet) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // read formViewModel.emailField.get() ? @string/login_email_edittext_error_username : ""
            valueIntAppLoginEdittextErrorUsername1 = (emailFieldGet) ? emailInput.getResources().
                    getString(R.string.login_email_edittext_error_username) : "";
        }
        // Suppression overrides the emailField result. With no 0x263 bit the value becomes null
        // but is not applied, because setError below uses the same mask.
        if ((dirtyFlags & 0x263L) != 0) {
            if (emailFieldGetDirtyFlags0x200L) {
                valueIntAppLoginEdittextErrorUsername1 = "";
            }
        }
        else {
            valueIntAppLoginEdittextErrorUsername1 = null;
        }

        // The callback objects are final, so they are installed only on a full rebind and later
        // passes leave them in place.
        if ((dirtyFlags & 0x200L) != 0) {
            signInButton.setOnClickListener(mClickCallback5);
            registerButton.setOnClickListener(mClickCallback4);
            mEmailInput.setOnFocusChangeListener(mFocusCallback2);
            TextViewBindingAdapter.setTextWatcher(mEmailInput, null, mCallback1, null, null);
            TextViewBindingAdapter.setTextWatcher(mPasswordInput, null, mCallback3, null, null);
        }
        if ((dirtyFlags & 0x321L) != 0) {
            // Uses the flag worked out above: enabled only when loading is true and the password
            // has at least one character.
            registerButton.setEnabled(passwordPasswordLength0DirtyFlags0x200L);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(mEmailInput, email);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(mPasswordInput, password);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.supportMessage.getRoot().setVisibility(confirmationCodeViewVISIBLEViewGONE);
            this.supportMessage.setConfirmationCode(confirmationCode);
        }
        if ((dirtyFlags & 0x263L) != 0) {
            emailInput.setError(valueIntAppLoginEdittextErrorUsername1);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            passwordInput.setError(value0String);
        }
        // Runs the included binding's pending work in the same pass, after the confirmation code
        // has been handed to it above.
        ViewDataBinding.executeBindingsOn(supportMessage);
    }
}
