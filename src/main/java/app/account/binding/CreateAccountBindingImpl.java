/*
 * Generated data-binding implementation for a sign-up form driven by a BankIdSignupViewModel and a
 * CameraListener handler. Model and observable changes arrive through onFieldChange, which ORs
 * bits into mDirtyFlags; the setters and invalidateAll do the same and then request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the model values
 * whose bits are set, and pushes text, errors, enabled state and visibility into the views, then
 * runs the two included support-message bindings. View events come back through listener stubs
 * keyed by source id, which forward them to the view model or the handler.
 */
package app.account.binding;




import callback.CheckedHandler;
import bindings.IncludeSupportMessageBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.parking4.BankIdSignupViewModel;
import app.presenter.CameraListener;
import app.util2.StringUtils;

import callback.FocusChangeListener;
import callback.TextChangeListener;

/**
 * Implements the four callback interfaces so that each listener object built in the constructor
 * calls back here with its own source id, and the callback methods switch on that id.
 */
public class CreateAccountBindingImpl extends ToolbarFormBinding implements ClickHandler.ClickCallback, CheckedHandler.CheckedCallback, TextChangeListener.TextChangeCallback, FocusChangeListener.FocusCallback {

    /**
     * The binding has 21 slots: indices 0–12 hold tagged views and the two includes, and indices
     * 13–20 are filled from sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Maps a view id to its slot for views that are found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final LinearLayout phoneInputGroup;
    private final MaterialButton submitButton;
    private final LinearLayout mainContainer;
    private final IncludeSupportMessageBinding supportEmailBinding;
    private final IncludeSupportMessageBinding supportPhoneBinding;
    private final TextInputEditText phoneEditText2;
    private final LinearLayout altLoginContainer;
    private final CheckBox termsCheckBox;
    /**
     * The six listeners are created once in the constructor and attached only during a full-rebind
     * pass (bit 0x200) of executeBindings; their source ids 1–6 choose the branch taken in the
     * callback methods.
     */
    private final View.OnClickListener nextClickListener;
    private final CompoundButton.OnCheckedChangeListener termsCheckedListener;
    private final TextViewBindingAdapter.OnTextChanged phoneTextWatcher;
    private final View.OnFocusChangeListener phoneFocusListener;
    private final View.OnClickListener submitClickListener;
    private final TextViewBindingAdapter.OnTextChanged termsTextWatcher;

    static {
        // Two copies of include_support_message sit inside slot 2 (mainContainer) and land in
        // slots 11 and 12. Each becomes its own IncludeSupportMessageBinding.
        sIncludes.setIncludes(2, new String[]{"include_support_message", "include_support_message"}, new int[]{11, 12},
                new int[]{se.obtelix.pbolaget.android.R.layout.include_support_message,
                se.obtelix.pbolaget.android.R.layout.include_support_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.appBarLayout, 13);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.toolbar, 14);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.linearLayout4, 15);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.linearLayout_phoneInput, 16);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.ccp, 17);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.acceptTermsLayout, 18);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.integrecyPolicy, 19);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.termsTextView, 20);
    }

    /**
     * mapBindings walks the view tree once and returns an array of 21 entries indexed by slot,
     * which the private constructor then casts to the expected view types.
     */
    public CreateAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CreateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: slot 0 is the view model, slot 1 is
        // usernameInvalid and slot 2 is submitEnabled, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[18]
                , (com.google.android.material.appbar.AppBarLayout) bindings[13]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.hbb20.CountryCodePicker) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (android.widget.TextView) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[14]
        );
        // The tags were needed only so that mapBindings could locate these views; clearing them
        // leaves the views' tag free once mapping is done.
        this.mButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInputGroup = (android.widget.LinearLayout) bindings[1];
        this.phoneInputGroup.setTag(null);
        this.submitButton = (com.google.android.material.button.MaterialButton) bindings[10];
        this.submitButton.setTag(null);
        this.mainContainer = (android.widget.LinearLayout) bindings[2];
        this.mainContainer.setTag(null);
        this.supportEmailBinding = (IncludeSupportMessageBinding) bindings[11];
        // Registers the include as a child of this binding. invalidateAll, hasPendingBindings and
        // executeBindings then also cover it.
        setContainedBinding(this.supportEmailBinding);
        this.supportPhoneBinding = (IncludeSupportMessageBinding) bindings[12];
        setContainedBinding(this.supportPhoneBinding);
        this.phoneEditText2 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.phoneEditText2.setTag(null);
        this.altLoginContainer = (android.widget.LinearLayout) bindings[8];
        this.altLoginContainer.setTag(null);
        this.termsCheckBox = (android.widget.CheckBox) bindings[9];
        this.termsCheckBox.setTag(null);
        this.mPhoneLayout.setTag(null);
        this.mPhoneInput.setTag(null);
        this.mEmailLayout.setTag(null);
        // Associates this binding with the root view so that it can be looked up again from that
        // view.
        setRootTag(root);
        this.nextClickListener = new ClickHandler(this, 4);
        this.termsCheckedListener = new CheckedHandler(this, 5);
        this.phoneTextWatcher = new TextChangeListener(this, 1);
        this.phoneFocusListener = new FocusChangeListener(this, 2);
        this.submitClickListener = new ClickHandler(this, 6);
        this.termsTextWatcher = new TextChangeListener(this, 3);
        // Must run after the listeners are created, because the first pass (bit 0x200) attaches
        // them to the views.
        invalidateAll();
    }

    /**
     * Bits: 0x1 is set when the model is replaced or when it reports property 0; 0x2 is
     * usernameInvalid; 0x4 is submitEnabled; 0x8 is the handler; 0x10 to 0x100 are single model
     * properties; 0x200 is a full rebind. Higher bits exist only in the local copy inside
     * executeBindings and record which branch a value took. All access is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x200 is part of every model mask in executeBindings,
                // so it already covers any other pending bit.
                mDirtyFlags = 0x200L;
        }
        supportEmailBinding.invalidateAll();
        supportPhoneBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (supportEmailBinding.hasPendingBindings()) {
            return true;
        }
        if (supportPhoneBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterModel((app.parking4.BankIdSignupViewModel) object, fieldId);
            case 1 :
                return onChangeUsernameObservable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEmailObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the notification that all properties changed, so it sets 0x1, which every mask
     * contains. Each other known id sets one bit. For example, id 73 sets 0x40, which only 0x2c1
     * contains, so the form-enabled state and the phone error are recomputed. Any other id returns
     * false and schedules nothing.
     */
    private boolean onChangeRegisterModel(app.parking4.BankIdSignupViewModel RegisterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 change: 0x2 is contained in 0x233, so the username error is recomputed on the next
     * pass.
     */
    private boolean onChangeUsernameObservable(ObservableBoolean UsernameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 change: apart from the outer guard, 0x4 occurs only in 0x205, so only the two
     * container visibilities are refreshed.
     */
    private boolean onChangeEmailObservable(ObservableBoolean EmailObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPhoneViewModel(app.parking4.BankIdSignupViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setPhoneHandler(app.presenter.CameraListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setPhoneViewModel((app.parking4.BankIdSignupViewModel) variable);
        }
        else if (38 == variableId) {
            setPhoneHandler((app.presenter.CameraListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.parking4.BankIdSignupViewModel registerModel = mViewModel;
        boolean registerModelFormEnabled;
        boolean showError;
        int altLoginVisibility;
        int phoneInputVisibility;
        boolean registerModelIsSubmitting;
        java.lang.String registerModelPersonalNumber;
        java.lang.String registerModelCode;

        // 0x3f7 covers every stored bit except 0x8. When only the handler changed, every derived
        // value takes the defaults in the else branch, and no view setter below runs.
        if ((dirtyFlags & 0x3f7L) != 0) {

                if ((dirtyFlags & 0x2c1L) != 0) {
                        if (registerModel != null) {
                            // read signupViewModel.isFormEnabled
                            registerModelFormEnabled = registerModel.isFormEnabled();
                        }
                        else {
                            registerModelFormEnabled = false;
                        }
                    // Records the branch: 0x2000 when the form is enabled, 0x1000 when it is not.
                    // Only 0x1000 leads the code-emptiness check below to run.
                    if((dirtyFlags & 0x2c1L) != 0) {
                        if(registerModelFormEnabled) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                else {
                    registerModelFormEnabled = false;
                }

                // read signupViewModel.showError
                showError = ((dirtyFlags & 0x301L) != 0 && registerModel != null) ? registerModel.isShowError() : false;

                if ((dirtyFlags & 0x221L) != 0 && registerModel != null) {
                    // read signupViewModel.personalNumber
                    registerModelPersonalNumber = registerModel.getPersonalNumber();
                }
                else {
                    registerModelPersonalNumber = null;
                }

                if ((dirtyFlags & 0x281L) != 0 && registerModel != null) {
                    // read signupViewModel.code
                    registerModelCode = registerModel.getCode();
                }
                else {
                    registerModelCode = null;
                }

                // submitEnabled is re-registered in slot 2 on every such pass, so the observable
                // of the current model is the one listened to. A null model registers null in that
                // slot.
                if ((dirtyFlags & 0x205L) != 0) {
                        ObservableBoolean loading = null;
                        if (registerModel != null) {
                            // read signupViewModel.submitEnabled
                            loading = registerModel.submitEnabled;
                        }
                        updateRegistration(2, loading);

                        boolean emailObservableK2 = false;
                        if (loading != null) {
                            emailObservableK2 = loading.get();
                        }
                    if((dirtyFlags & 0x205L) != 0) {
                        if(emailObservableK2) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                        // For example, submitEnabled true makes phoneInputGroup VISIBLE and
                        // altLoginContainer GONE, and false swaps them.
                        phoneInputVisibility = ((emailObservableK2) ? (View.VISIBLE) : (View.GONE));
                        altLoginVisibility = ((emailObservableK2) ? (View.GONE) : (View.VISIBLE));
                }
                else {
                    // These defaults are never pushed to the views, because visibility is written
                    // only under the same 0x205 mask.
                    phoneInputVisibility = 0;
                    altLoginVisibility = 0;
                }

                if ((dirtyFlags & 0x2b3L) != 0) {
                        if (registerModel != null) {
                            // read signupViewModel.isSubmitting
                            registerModelIsSubmitting = registerModel.isSubmitting();
                        }
                        else {
                            registerModelIsSubmitting = false;
                        }
                    // 0x800 (submitting) and 0x400 (not submitting) feed the next-button
                    // calculation.
                    if((dirtyFlags & 0x291L) != 0) {
                        if(registerModelIsSubmitting) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // 0x200000 (submitting) and 0x100000 (not submitting) feed the username-error
                    // calculation; only 0x100000 makes the personal number's emptiness get
                    // checked.
                    if((dirtyFlags & 0x233L) != 0) {
                        if(registerModelIsSubmitting) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                }
                else {
                    registerModelIsSubmitting = false;
                }
        }
        else {
            registerModelPersonalNumber = null;
            registerModelCode = null;
            showError = false;
            registerModelIsSubmitting = false;
            altLoginVisibility = 0;
            phoneInputVisibility = 0;
            registerModelFormEnabled = false;
        }

        boolean stringUtilsIsNullOrEmptyRegisterModelPersonalNumber;
        // The value is read again because 0x221 may have been clear. For example, when only 0x10
        // is dirty, the personal number above stayed null, but its emptiness is still needed here.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (registerModel != null) {
                    registerModelPersonalNumber = registerModel.getPersonalNumber();
                }
                stringUtilsIsNullOrEmptyRegisterModelPersonalNumber = StringUtils.isNullOrEmpty(registerModelPersonalNumber);
        }
        else {
            stringUtilsIsNullOrEmptyRegisterModelPersonalNumber = false;
        }

        boolean codeNotEmpty;
        boolean registerModelCodeEmpty;
        // The code is read again for the same reason: 0x281 may be clear while 0x291 or 0x2c1 is
        // set, for example when only 0x10 or 0x40 is dirty.
        if ((dirtyFlags & 0x1800L) != 0) {
                if (registerModel != null) {
                    registerModelCode = registerModel.getCode();
                }
                // True only on the submitting branch (0x800) and when the code has at least one
                // character; a null code counts as length 0.
                codeNotEmpty = (dirtyFlags & 0x800L) != 0 && (registerModelCode != null ? registerModelCode.length() : 0) > 0;
                if ((dirtyFlags & 0x1000L) != 0) {
                    registerModelCodeEmpty = StringUtils.isNullOrEmpty(registerModelCode);
                }
                else {
                    registerModelCodeEmpty = false;
                }
        }
        else {
            registerModelCodeEmpty = false;
            codeNotEmpty = false;
        }

        // the next button is enabled only while submitting with a non-empty code
        boolean nextEnabled = (dirtyFlags & 0x291L) != 0 ? (registerModelIsSubmitting ? codeNotEmpty : false) : false;

        // Trace: when the form is enabled, the code-empty flag is forced true and the error is set
        // to "". Otherwise the flag is StringUtils.isNullOrEmpty(code), so an empty code also
        // gives "", and a code such as "12" gives the create_account_phone_edittext_error_phone
        // text.
        java.lang.String phoneError;
        if ((dirtyFlags & 0x2c1L) != 0) {
                if (registerModelFormEnabled) {
                    registerModelCodeEmpty = true;
                }
            if((dirtyFlags & 0x2c1L) != 0) {
                if(registerModelCodeEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                phoneError = registerModelCodeEmpty ? ""
                        : mPhoneLayout.getResources().getString(se.obtelix.pbolaget.android.R.string.create_account_phone_edittext_error_phone);
        }
        else {
            phoneError = null;
        }

        // While submitting, the flag is forced true, which sends the username error down the
        // empty-string path. When not submitting, it keeps the emptiness computed above.
        if ((dirtyFlags & 0x233L) != 0) {
                if (registerModelIsSubmitting) {
                    stringUtilsIsNullOrEmptyRegisterModelPersonalNumber = true;
                }
            if((dirtyFlags & 0x233L) != 0) {
                if(stringUtilsIsNullOrEmptyRegisterModelPersonalNumber) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            stringUtilsIsNullOrEmptyRegisterModelPersonalNumber = false;
        }

        java.lang.String usernameErrorText;
        // 0x4000 means "not submitting and the personal number is non-empty". Only then is
        // usernameInvalid read and slot 1 registered; on other passes slot 1 keeps whatever it was
        // last registered to.
        if ((dirtyFlags & 0x4000L) != 0) {
                ObservableBoolean usernameObservable = null;
                if (registerModel != null) {
                    usernameObservable = registerModel.usernameInvalid;
                }
                updateRegistration(1, usernameObservable);

                boolean usernameObservableK = false;
                if (usernameObservable != null) {
                    usernameObservableK = usernameObservable.get();
                }
            if((dirtyFlags & 0x4000L) != 0) {
                if(usernameObservableK) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read @string/create_account_edittext_error_username when the flag is set
                usernameErrorText = usernameObservableK
                        ? mEmailLayout.getResources().getString(se.obtelix.pbolaget.android.R.string.create_account_edittext_error_username) : "";
        }
        else {
            usernameErrorText = null;
        }

        // Trace: submitting gives ""; not submitting with an empty personal number gives ""; a
        // non-empty number gives the error text if usernameInvalid is true and "" otherwise.
        long usernameErrorFlags = dirtyFlags & 0x233L;
        if (usernameErrorFlags != 0) {
                if (stringUtilsIsNullOrEmptyRegisterModelPersonalNumber) {
                    usernameErrorText = "";
                }
        }
        else {
            usernameErrorText = null;
        }

        // Each view write below is gated by the same mask as the value it uses, so views whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0x291L) != 0) {
            this.mButton.setEnabled(nextEnabled);
        }
        // This block runs only on a full rebind. It wires the listeners and sets the two
        // explanation texts on the included support-message bindings.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mButton.setOnClickListener(nextClickListener);
            this.submitButton.setOnClickListener(submitClickListener);
            supportEmailBinding.setMessage(getRoot().getResources().getString(se.obtelix.pbolaget.android.R.string.create_account_bankid_email_explanation));
            supportPhoneBinding.setMessage(getRoot().getResources().getString(se.obtelix.pbolaget.android.R.string.create_account_bankid_phone_number_explanation));
            this.phoneEditText2.setOnFocusChangeListener(this.phoneFocusListener);
            // Only the on-text-changed callback is supplied; the before and after slots stay null.
            TextViewBindingAdapter.setTextWatcher(phoneEditText2, null, phoneTextWatcher, null, null);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, termsCheckedListener, null);
            TextViewBindingAdapter.setTextWatcher(mPhoneInput, null, termsTextWatcher, null, null);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.phoneInputGroup.setVisibility(phoneInputVisibility);
            this.altLoginContainer.setVisibility(altLoginVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.submitButton.setEnabled(showError);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(phoneEditText2, registerModelPersonalNumber);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {
            this.mPhoneLayout.setError(phoneError);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(mPhoneInput, registerModelCode);
        }
        if (usernameErrorFlags != 0) {
            this.mEmailLayout.setError(usernameErrorText);
        }
        // The children run after this binding has set their messages, so those values are flushed
        // in the same pass.
        ViewDataBinding.executeBindingsOn(supportEmailBinding);
        ViewDataBinding.executeBindingsOn(supportPhoneBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean handlerJavaLangObjectNull = false;
        boolean handlerJavaLangObjectNull1 = false;

        switch(sourceId) {
            case 4: {
                app.presenter.CameraListener handler = mHandler;


                handlerJavaLangObjectNull = (handler != null);
                if (handlerJavaLangObjectNull) {


                    handler.onOpenCamera();
                }
                break;
            }
            case 6: {
                app.presenter.CameraListener handler = mHandler;


                handlerJavaLangObjectNull1 = (handler != null);
                if (handlerJavaLangObjectNull1) {


                    handler.onCloseCamera();
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        boolean handlerJavaLangObjectNull = false;
        app.presenter.CameraListener handler = mHandler;


        handlerJavaLangObjectNull = (handler != null);
        if (handlerJavaLangObjectNull) {


            handler.onAirplaneToggled(callbackArg_1);
        }
    }
    @Override
    public final void onTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull1 = false;
        boolean viewModelJavaLangObjectNull2 = false;

        switch(sourceId) {
            case 1: {
                app.parking4.BankIdSignupViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel != null);
                if (viewModelJavaLangObjectNull1) {


                        viewModelJavaLangObjectNull = (callbackArg_0) != null;
                    if (viewModelJavaLangObjectNull) {


                        viewModel.setPersonalNumber((callbackArg_0).toString());
                    }
                }
                break;
            }
            case 3: {
                app.parking4.BankIdSignupViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull2 = (viewModel != null);
                if (viewModelJavaLangObjectNull2) {


                        viewModelJavaLangObjectNull1 = (callbackArg_0) != null;
                    if (viewModelJavaLangObjectNull1) {


                        viewModel.setCode((callbackArg_0).toString());
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void onFocusChange(int sourceId, android.view.View callbackArg_0, boolean callbackArg_1) {
        app.parking4.BankIdSignupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {

            viewModel.showLoading();
        }
    }
}
