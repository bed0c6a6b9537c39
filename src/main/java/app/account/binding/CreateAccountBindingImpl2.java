/*
 * Binds a signup screen's views to a SignupViewModel and sends user input back to that model and
 * to an OnboardingListener. Changes reported by the model, by its two ObservableBoolean fields and
 * by the two variable setters set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes a snapshot of those bits, reads only the model values whose bits are
 * set, and writes text, errors, icons, visibility and enabled state. Listener objects built in the
 * constructor carry numeric ids back to the callback methods, which route text to the model
 * setters and route clicks and checks to the listener. Two included support-message bindings get
 * their messages once and are invalidated and executed together with this binding.
 */
package app.account.binding;




import bindings.IncludeSupportMessageBinding;
import callback.CheckedHandler;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import se.obtelix.pbolaget.android.R;
import app.parking4.SignupViewModel;
import app.presenter.OnboardingListener;
import app.util2.StringUtils;
import callback.FocusChangeListener;
import callback.TextChangeListener;
import app.validation.ValidationState;

public class CreateAccountBindingImpl2 extends CreateAccountBinding2 implements TextChangeListener.TextChangeCallback, ClickHandler.ClickCallback, CheckedHandler.CheckedCallback, FocusChangeListener.FocusCallback {

    /**
     * Describes the two include_support_message layouts nested inside the view at binding slot 1;
     * mapBindings puts their bindings at slots 16 and 17.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 18 to 27, so that
     * mapBindings can find them and pass them to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final LinearLayout emailContainer;
    private final IncludeSupportMessageBinding supportMessageEmail;
    private final IncludeSupportMessageBinding supportMessagePhone;
    private final LinearLayout phoneContainer2;
    private final CheckBox showPasswordCheckBox;
    private final MaterialButton submitButton;
    private final TextInputEditText usernameEditText;
    private final TextInputLayout usernameLayout;
    private final TextInputEditText passwordEditText;
    private final TextView passwordHintView;
    private final TextViewBindingAdapter.OnTextChanged mPhoneFocusCallback;
    private final View.OnClickListener mSubmitClickCallback;
    private final TextViewBindingAdapter.OnTextChanged mUsernameFocusCallback;
    private final CompoundButton.OnCheckedChangeListener mTermsCheckedCallback;
    private final View.OnFocusChangeListener mPasswordFocusCallback;
    private final TextViewBindingAdapter.OnTextChanged mPasswordChangeCallback;
    private final View.OnClickListener mBackClickCallback;
    /**
     * Bit set of pending changes: 1 is model replaced or all of it changed, 2 is the loading
     * observable, 4 is the finished observable, 8 is the handler, 16 to 1024 are single model
     * properties, and 2048 is full invalidation. executeBindings adds higher bits only in its
     * local copy, to record which branch of a condition was taken. Guarded by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // 28 is the total number of binding slots in the object array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, new String[]{"include_support_message", "include_support_message"}, new int[]{16, 17}, new int[]{R.layout.include_support_message, R.layout.include_support_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.linearLayout43, 20);
        sViewsWithIds.put(R.id.email_hint, 21);
        sViewsWithIds.put(R.id.linearLayout4, 22);
        sViewsWithIds.put(R.id.phoneInputLayout, 23);
        sViewsWithIds.put(R.id.ccp, 24);
        sViewsWithIds.put(R.id.acceptTermsLayout, 25);
        sViewsWithIds.put(R.id.integrecyPolicy, 26);
        sViewsWithIds.put(R.id.termsTextView, 27);
    }

    public CreateAccountBindingImpl2(DataBindingComponent dataBindingComponent, @NonNull View view) {

        // mapBindings walks the inflated tree once and returns an array indexed by binding slot;
        // the private constructor casts each entry to its view type.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    private CreateAccountBindingImpl2(DataBindingComponent dataBindingComponent, View view, @NonNull Object[] objArr) {

        // 3 is the number of observable slots: 0 is the model, 1 is loading and 2 is finished,
        // matching the ids used in updateRegistration and onFieldChange.
        super(dataBindingComponent, view, 3, (LinearLayout) objArr[25], (AppBarLayout) objArr[18], (MaterialButton) objArr[12], (CountryCodePicker) objArr[24], (ImageView) objArr[8], (TextView) objArr[21], (TextView) objArr[26], (ImageView) objArr[6], (LinearLayout) objArr[22], (LinearLayout) objArr[20], (ImageView) objArr[9], (TextInputLayout) objArr[10], (LinearLayout) objArr[23], (TextInputEditText) objArr[11], (TextView) objArr[27], (TextInputLayout) objArr[2], (Toolbar) objArr[19]);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor narrows it to
        // 2048.
        this.mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.nextButton.setTag(null);
        this.countryFlagIcon.setTag(null);
        this.phoneInputLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.emailContainer = (LinearLayout) objArr[1];
        this.emailContainer.setTag(null);
        this.supportMessageEmail = (IncludeSupportMessageBinding) objArr[16];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.supportMessageEmail);
        this.supportMessagePhone = (IncludeSupportMessageBinding) objArr[17];
        setContainedBinding(this.supportMessagePhone);
        this.phoneContainer2 = (LinearLayout) objArr[13];
        this.phoneContainer2.setTag(null);
        this.showPasswordCheckBox = (CheckBox) objArr[14];
        this.showPasswordCheckBox.setTag(null);
        this.submitButton = (MaterialButton) objArr[15];
        this.submitButton.setTag(null);
        this.usernameEditText = (TextInputEditText) objArr[3];
        this.usernameEditText.setTag(null);
        this.usernameLayout = (TextInputLayout) objArr[4];
        this.usernameLayout.setTag(null);
        this.passwordEditText = (TextInputEditText) objArr[5];
        this.passwordEditText.setTag(null);
        this.passwordHintView = (TextView) objArr[7];
        this.passwordHintView.setTag(null);
        this.usernameIcon.setTag(null);
        this.usernameInputLayout.setTag(null);
        this.phoneEditText.setTag(null);
        this.emailInputLayout.setTag(null);
        setRootTag(view);
        // Each id selects a switch case: 1 setEmail, 2 startLoading, 3 setPassword, 4
        // setPhoneNumber, 5 onContinue, 6 onLocationPermissionChanged, 7 onSkip.
        // executeBindings decides which view gets each one.
        this.mPhoneFocusCallback = new TextChangeListener(this, 4);
        this.mSubmitClickCallback = new ClickHandler(this, 5);
        this.mUsernameFocusCallback = new TextChangeListener(this, 1);
        this.mTermsCheckedCallback = new CheckedHandler(this, 6);
        this.mPasswordFocusCallback = new FocusChangeListener(this, 2);
        this.mPasswordChangeCallback = new TextChangeListener(this, 3);
        this.mBackClickCallback = new ClickHandler(this, 7);
        // Sets the full-invalidation bit and requests the first rebind, which attaches every
        // listener in the one-time setup block.
        invalidateAll();
    }

    /**
     * Maps a model property id to its dirty bit. Id 0 means the whole model changed and dirties
     * bit 1, which every read mask includes. An unknown id returns false, so no rebind is
     * scheduled. Example: property 72 sets 512, which later rereads isValid, the phone number,
     * isBusy and the next-button state.
     */
    private boolean onChangeViewModel(SignupViewModel SignupViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (i == 27) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (i == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (i == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (i == 67) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (i == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (i == 72) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (i == 93) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fires for local slot 1, the model's loading observable registered in executeBindings. Any
     * change sets bit 2, which reruns the busy check and the email-error computation.
     */
    private boolean onChangeUsernameObservable(ObservableBoolean ObservableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the finished observable. Bit 4 falls only in the visibility mask, so a change just
     * swaps which containers are shown.
     */
    private boolean onChangePasswordObservable(ObservableBoolean ObservableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock; the included bindings are asked
        // after the lock is released.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.supportMessageEmail.hasPendingBindings()) {
            return true;
        }
        if (this.supportMessagePhone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 2048 alone is enough because every view-update mask contains
        // it, and it also triggers the one-time listener setup.
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        this.supportMessageEmail.invalidateAll();
        this.supportMessagePhone.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local slot given to updateRegistration and i2 is the property id; slot 0 is the
        // model, and slots 1 and 2 are its ObservableBoolean fields.
        switch (i) {
            case 0:
                return onChangeViewModel((SignupViewModel) obj, i2);
            case 1:
                return onChangeUsernameObservable((ObservableBoolean) obj, i2);
            case 2:
                return onChangePasswordObservable((ObservableBoolean) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int i, View view) {
        boolean z = true;
        // Only ids 5 and 7 come from ClickHandlers. With no handler set, clicks do nothing.
        switch (i) {
            case 5:
                OnboardingListener accountHandler = this.mFragmentHandler;
                if (accountHandler == null) {
                    z = false;
                }
                if (z) {
                    accountHandler.onContinue();
                    return;
                }
                return;
            case 7:
                OnboardingListener accountHandler2 = this.mFragmentHandler;
                if (accountHandler2 == null) {
                    z = false;
                }
                if (z) {
                    accountHandler2.onSkip();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCheckedChanged(int i, CompoundButton compoundButton, boolean z) {
        // The id is not read because the terms callback is the only CheckedHandler; the new
        // checked state goes straight to onLocationPermissionChanged.
        OnboardingListener accountHandler = this.mFragmentHandler;
        if (accountHandler != null) {
            accountHandler.onLocationPermissionChanged(z);
        }
    }

    @Override
    public final void onTextChanged(int i, CharSequence charSequence, int i2, int i3, int i4) {
        boolean z = true;
        // Only the text after the change is used; start, before and count are ignored. A null
        // model or null text drops the edit, so anything typed before setRegisterModelState is not
        // stored.
        switch (i) {
            case 1:
                SignupViewModel emailModel = this.mViewModel;
                if (emailModel == null) {
                    z = false;
                }
                if (z && charSequence!=null) {
                    charSequence.toString();
                    emailModel.setEmail(charSequence.toString());
                    return;
                }
                return;
            case 3:
                SignupViewModel passwordModel = this.mViewModel;
                if (passwordModel == null) {
                    z = false;
                }
                if (z  && charSequence!=null) {
                    charSequence.toString();
                    passwordModel.setPassword(charSequence.toString());
                    return;
                }
                return;
            case 4:
                SignupViewModel phoneNumberModel = this.mViewModel;
                if (phoneNumberModel == null) {
                    z = false;
                }
                if (z && charSequence!=null) {
                    charSequence.toString();
                    phoneNumberModel.setPhoneNumber(charSequence.toString());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFocusChange(int i, View view, boolean z) {
        // Runs on both gaining and losing focus, since the focus flag z is not read.
        SignupViewModel username = this.mViewModel;
        if ((username == null ? false : true)) {
            username.startLoading();
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // 60 and 38 are the generated variable ids for the model and the handler; any other id is
        // refused with false.
        if (60 == i) {
            setRegisterModelState((SignupViewModel) obj);
        } else if (38 != i) {
            return false;
        } else {
            setAccountHandler((OnboardingListener) obj);
        }
        return true;
    }

    @Override
    public void setAccountHandler(@Nullable OnboardingListener accountHandler) {
        // Bit 8 lies outside every read mask, so the rebind it requests updates no views; the
        // handler is read only when a click or check arrives.
        this.mFragmentHandler = accountHandler;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setRegisterModelState(@Nullable SignupViewModel registerModel) {
        // The slot 0 registration moves the property listener from the old model to the new one
        // before the field is replaced; bit 1 then causes every model value to be read again.
        updateRegistration(0, registerModel);
        this.mViewModel = registerModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Reads the flags and zeroes them in one locked step, so changes that arrive during this
        // pass set fresh bits and schedule another rebind instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SignupViewModel viewModel2 = this.mViewModel;
        boolean isValid;
        boolean isTermsAccepted;
        boolean isPasswordEmpty;
        boolean isBusy;
        ValidationState validationState;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        String str2;
        String str3;
        String str4;
        // 4087 is every bit from 1 to 2048 except 8, so a change to the handler alone skips all
        // model reads.
        if ((4087 & j) != 0) {
            // 2817 is 2048 + 512 + 256 + 1: full invalidation, model replaced, or property 72 or
            // 73.
            if ((2817 & j) != 0) {
                isValid = viewModel2 != null ? viewModel2.isValid() : false;
                if ((2817 & j) != 0) {
                    if (isValid) {
                        // 16384, meaning not valid, is checked later to decide whether the phone
                        // number is read.
                        j |= 32768;
                    } else {
                        j |= 16384;
                    }
                }
            } else {
                isValid = false;
            }
            // 3073 adds property 93 (1024) to bits 1 and 2048.
            isTermsAccepted = (3073 & j) != 0 && viewModel2 != null ? viewModel2.isTermsAccepted() : false;
            // 2081 adds property 26 (32).
            if ((2081 & j) != 0 && viewModel2 != null) {
                str2 = viewModel2.getEmail();
            } else {
                str2 = null;
            }
            // 2241 adds properties 65 and 67 (64 and 128). The password is read here because
            // whether it is empty decides the password error below.
            if ((2241 & j) != 0) {
                if (viewModel2 != null) {
                    str3 = viewModel2.getPassword();
                } else {
                    str3 = null;
                }
                isPasswordEmpty = StringUtils.isNullOrEmpty(str3);
                if ((2241 & j) != 0) {
                    // 524288 records an empty password and 262144 a non-empty one; the non-empty
                    // bit makes the all-requirements check below run.
                    if (isPasswordEmpty) {
                        j |= 524288;
                    } else {
                        j |= 262144;
                    }
                }
            } else {
                str3 = null;
                isPasswordEmpty = false;
            }
            if ((2177 & j) != 0) {
                if (viewModel2 != null) {
                    validationState = viewModel2.getPasswordCheck();
                } else {
                    validationState = null;
                }
                boolean z;
                boolean z3;
                boolean z4;
                // A null check result counts as all three requirements unmet.
                if (validationState != null) {
                    z3 = validationState.thirdRequirementMet;
                    z4 = validationState.secondRequirementMet;
                    z = validationState.firstRequirementMet;
                } else {
                    z = false;
                    z3 = false;
                    z4 = false;
                }
                if (viewModel2 != null) {
                    // The third requirement's icon goes to usernameIcon, the second's to
                    // countryFlagIcon and the first's to phoneInputLayout; with no model all three
                    // are resource 0.
                    i4 = viewModel2.getStatusIcon(z3);
                    i5 = viewModel2.getStatusIcon(z4);
                    i6 = viewModel2.getStatusIcon(z);
                } else {
                    i6 = 0;
                    i4 = 0;
                    i5 = 0;
                }
            } else {
                validationState = null;
                i6 = 0;
                i4 = 0;
                i5 = 0;
            }
            if ((2561 & j) != 0 && viewModel2 != null) {
                str4 = viewModel2.getPhoneNumber();
            } else {
                str4 = null;
            }
            // 2053 covers bit 4, the finished observable. Registering slot 2 here keeps the
            // binding subscribed to whichever ObservableBoolean the current model holds.
            if ((2053 & j) != 0) {
                ObservableBoolean finished;
                if (viewModel2 != null) {
                    finished = viewModel2.finished;
                } else {
                    finished = null;
                }
                updateRegistration(2, finished);
                boolean z5 = finished != null ? finished.get() : false;
                if ((2053 & j) != 0) {
                    if (z5) {
                        j |= 134217728 | 8589934592L;
                    } else {
                        j |= 67108864 | 4294967296L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. When finished, i3 shows the next button
                // and the email container while i2 hides the phone container; otherwise the
                // reverse.
                i3 = z5 ? 0 : 8;
                i2 = z5 ? 8 : 0;
            } else {
                i2 = 0;
                i3 = 0;
            }
            // 2739 is the union of the two busy masks: 2705 for the next button and 2099 for the
            // email error.
            if ((2739 & j) != 0) {
                isBusy = viewModel2 != null ? viewModel2.isBusy() : false;
                if ((2705 & j) != 0) {
                    if (isBusy) {
                        j |= 8388608;
                    } else {
                        j |= 4194304;
                    }
                }
                if ((2099 & j) != 0) {
                    if (isBusy) {
                        j |= 536870912;
                    } else {
                        j |= 268435456;
                    }
                }
            } else {
                isBusy = false;
            }
        } else {
            // Reached only when bit 8 alone was set; every value falls back to false, null or 0.
            isTermsAccepted = false;
            validationState = null;
            i2 = 0;
            i3 = 0;
            i6 = 0;
            i4 = 0;
            i5 = 0;
            str4 = null;
            isValid = false;
            str2 = null;
            isPasswordEmpty = false;
            isBusy = false;
            str3 = null;
        }
        boolean isEmailEmpty;
        // 268435456 means not busy in the email-error group, the only case where it matters
        // whether the email is empty.
        if ((268435456 & j) != 0) {
            if (viewModel2 != null) {
                str2 = viewModel2.getEmail();
            }
            isEmailEmpty = StringUtils.isNullOrEmpty(str2);
        } else {
            isEmailEmpty = false;
        }
        boolean z6;
        // 8650752 is 8388608 + 262144: busy in the next-button group, or a non-empty password for
        // the error text. Either case needs allRequirementsMet.
        if ((8650752 & j) != 0) {
            if (viewModel2 != null) {
                validationState = viewModel2.getPasswordCheck();
            }
            z6 = validationState != null ? validationState.allRequirementsMet : false;
        } else {
            z6 = false;
        }
        boolean isPhoneNumberEmpty;
        // The phone number is read only when the model is not valid.
        if ((16384 & j) != 0) {
            if (viewModel2 != null) {
                str4 = viewModel2.getPhoneNumber();
            }
            isPhoneNumberEmpty = StringUtils.isNullOrEmpty(str4);
        } else {
            isPhoneNumberEmpty = false;
        }
        String string;
        // The error string is shown only when the model is not valid and the phone number is
        // not empty. Otherwise the error is "".
        if ((2817 & j) != 0) {
            if (isValid) {
                isPhoneNumberEmpty = true;
            }
            if ((2817 & j) != 0) {
                if (isPhoneNumberEmpty) {
                    j |= 2147483648L;
                } else {
                    j |= 1073741824L;
                }
            }
            // Example: a model that is not valid with phone "123" gives the phone error. A valid
            // model, or an empty phone, gives "".
            string = isPhoneNumberEmpty ? "" : this.usernameInputLayout.getResources().getString(R.string.create_account_phone_edittext_error_phone);
        } else {
            string = null;
        }
        String string2;
        if ((2241 & j) != 0) {
            // The error is "" when the password is empty or all requirements are met; otherwise it
            // is a single space.
            boolean z1 = isPasswordEmpty ? true : z6;
            if ((2241 & j) != 0) {
                if (z1) {
                    j |= 8192;
                } else {
                    j |= 4096;
                }
            }
            string2 = z1 ? "" : " ";
        } else {
            string2 = null;
        }
        // From here on, z6 means busy and all requirements met.
        if ((2705 & j) != 0) {
            if (!isBusy) {
                z6 = false;
            }
            if ((2705 & j) != 0) {
                if (z6) {
                    j |= 131072;
                } else {
                    j |= 65536;
                }
            }
        } else {
            z6 = false;
        }
        if ((2099 & j) != 0) {
            // Busy forces isEmailEmpty to true, so the email error resolves to "" below.
            if (isBusy) {
                isEmailEmpty = true;
            }
            if ((2099 & j) != 0) {
                if (isEmailEmpty) {
                    j |= 2097152;
                } else {
                    j |= 1048576;
                }
            }
        } else {
            isEmailEmpty = false;
        }
        boolean z7;
        // The phone number length is needed only when z6 holds.
        if ((131072 & j) != 0) {
            if (viewModel2 != null) {
                str4 = viewModel2.getPhoneNumber();
            }
            z7 = (str4 != null ? str4.length() : 0) > 0;
        } else {
            z7 = false;
        }
        String str;
        // 1048576 means not busy and the email is not empty. The loading observable is registered
        // in slot 1 only on this path.
        if ((1048576 & j) != 0) {
            ObservableBoolean observableBoolean = viewModel2 != null ? viewModel2.loading : null;
            updateRegistration(1, observableBoolean);
            boolean z4 = observableBoolean != null ? observableBoolean.get() : false;
            if ((1048576 & j) != 0) {
                if (z4) {
                    j |= 33554432;
                } else {
                    j |= 16777216;
                }
            }
            // Loading true puts the username error text on emailInputLayout; false clears it to
            // "".
            if (z4) {
                str = this.emailInputLayout.getResources().getString(R.string.create_account_edittext_error_username);
            } else {
                str = "";
            }
        } else {
            str = null;
        }
        // The next button is enabled only when the model is busy, all requirements are met and the
        // phone number is not empty.
        boolean z8 = (2705 & j) != 0 && z6 ? z7 : false;
        // Outside mask 2099, str stays null and setError is skipped; busy or an empty email gives
        // "".
        if ((2099 & j) == 0) {
            str = null;
        } else if (isEmailEmpty) {
            str = "";
        }
        // 2705 is 2048 + 512 + 128 + 16 + 1, so properties 27, 67 and 72 are the ones that feed
        // z8.
        if ((2705 & j) != 0) {
            this.nextButton.setEnabled(z8);
        }
        // One-time setup on full invalidation. nextButton goes to onContinue, submitButton to
        // onSkip, and showPasswordCheckBox to onLocationPermissionChanged. usernameEditText gets
        // setEmail and startLoading, passwordEditText gets setPassword, and phoneEditText gets
        // setPhoneNumber.
        if ((2048 & j) != 0) {
            this.nextButton.setOnClickListener(this.mSubmitClickCallback);
            this.supportMessageEmail.setMessage(getRoot().getResources().getString(R.string.create_account_bankid_email_explanation));
            this.supportMessagePhone.setMessage(getRoot().getResources().getString(R.string.create_account_bankid_phone_number_explanation));
            CompoundButtonBindingAdapter.setListeners(this.showPasswordCheckBox, this.mTermsCheckedCallback, null);
            this.submitButton.setOnClickListener(this.mBackClickCallback);
            this.usernameEditText.setOnFocusChangeListener(this.mPasswordFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.usernameEditText, null, this.mUsernameFocusCallback, null, null);
            // Both the counter limit on usernameLayout and the input cap on passwordEditText are
            // 100 characters.
            this.usernameLayout.setCounterMaxLength(100);
            TextViewBindingAdapter.setMaxLength(this.passwordEditText, 100);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, this.mPasswordChangeCallback, null, null);
            // The format argument 8 fills in the minimum length in the hint string.
            TextViewBindingAdapter.setText(this.passwordHintView, this.passwordHintView.getResources().getString(R.string.create_account_password_validation_min_length, 8));
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, null, this.mPhoneFocusCallback, null, null);
        }
        // Uses i3 and i2, computed from the finished observable.
        if ((2053 & j) != 0) {
            this.nextButton.setVisibility(i3);
            this.emailContainer.setVisibility(i3);
            this.phoneContainer2.setVisibility(i2);
        }
        if ((2177 & j) != 0) {
            this.countryFlagIcon.setImageResource(i5);
            this.phoneInputLayout.setImageResource(i6);
            this.usernameIcon.setImageResource(i4);
        }
        if ((3073 & j) != 0) {
            this.submitButton.setEnabled(isTermsAccepted);
        }
        if ((2081 & j) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // echoing the user's own edit back from the model does not reset the cursor or fire
            // the watcher again.
            TextViewBindingAdapter.setText(this.usernameEditText, str2);
        }
        if ((2241 & j) != 0) {
            this.usernameLayout.setError(string2);
        }
        // 2113 is 2048 + 64 + 1: the password text is written back only for property 65, although
        // it is read under the wider 2241 mask.
        if ((2113 & j) != 0) {
            TextViewBindingAdapter.setText(this.passwordEditText, str3);
        }
        if ((2817 & j) != 0) {
            this.usernameInputLayout.setError(string);
        }
        if ((2561 & j) != 0) {
            TextViewBindingAdapter.setText(this.phoneEditText, str4);
        }
        if ((2099 & j) != 0) {
            this.emailInputLayout.setError(str);
        }
        // The included bindings run last, so the messages set in the one-time setup block are
        // applied in this same pass.
        executeBindingsOn(this.supportMessageEmail);
        executeBindingsOn(this.supportMessagePhone);
    }
}
