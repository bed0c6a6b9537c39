/*
 * Binds a phone-input form layout to a PasswordInputModel and a LoadedListener presenter. Setters
 * and observable-field callbacks OR bits into dirtyFlags and request a rebind, and executeBindings
 * later takes and clears those bits and pushes only the affected values into the views. The
 * model's password text enables the submit button, showLabel switches the progress bar and
 * container visibility, passwordError sets the input layout's error text, and label fills the
 * title. Focus and text events on the phone input go to the model through two reused listener
 * objects, and a submit click calls the presenter's onLoaded.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.parking4.PasswordInputModel;
import app.presenter.LoadedListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class CountryCodeFormBinding extends PhoneInputBinding implements ClickHandler.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the toolbar, root layout and country picker ids to binding slots 7, 8 and 9; the views
     * in slots 0 to 6 are found through their layout tags by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.rootLayout, 8);
        sViewsWithIds.put(R.id.countryPicker, 9);
    }
    /**
     * Created on the first bind that has a model and reused afterwards; each later bind only
     * re-points them at the current model through setValue.
     */
    private FocusChangeListener viewModelFocusChangeListener;
    private TextChangeListener viewModelTextChangeListener;
    /**
     * Bit set of pending work: 0x1 password, 0x2 showLabel, 0x4 passwordError, 0x8 label, 0x10
     * model replaced, 0x20 presenter replaced, 0x40 full rebind. It starts with every bit set
     * until the constructor's invalidateAll narrows it to 0x40.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;
    private final ProgressBar progressBar;
    private final LinearLayout containerLayout;
    private final TextView titleText;
    private final TextInputLayout inputLayout;
    private final MaterialButton submitButton;
    /**
     * Created once in the constructor and attached to the submit button only on a full rebind;
     * ClickHandler routes its clicks to onClick with source id 1.
     */
    private final android.view.View.OnClickListener clickListener;

    /**
     * Resolves the 10 view slots from the inflated view, then hands them to the private
     * constructor.
     */
    public CountryCodeFormBinding(DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, sViewsWithIds));
    }
    /**
     * The 4 passed up is the count of observable fields this binding can register, matching local
     * field ids 0 to 3 in onFieldChange. Slots 9, 8, 5 and 7 go to the parent's fields and the
     * rest are kept here.
     */
    private CountryCodeFormBinding(DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        super(bindingComponent, view, 4
                , (CountryCodePicker) bindings[9], (ConstraintLayout) bindings[8], (TextInputEditText) bindings[5], (androidx.appcompat.widget.Toolbar) bindings[7]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags only served to locate the views in mapBindings, so each is cleared once the
        // reference is held.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[4];
        this.inputLayout.setTag(null);
        this.submitButton = (MaterialButton) bindings[6];
        this.submitButton.setTag(null);
        this.mPhoneInput.setTag(null);
        setRootTag(view);
        clickListener = new ClickHandler(this, 1);
        // Schedules the first executeBindings with only the 0x40 bit, which every apply mask
        // includes, so every view is filled once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmail((ObservableField) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean)object, fieldId);
            case 2 :
                return onChangeValid((ObservableBoolean)object, fieldId);
            case 3 :
                return onChangeHint((ObservableField)object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks bit 0x1 and returns true; any other property id returns
     * false, so no rebind follows. The three handlers below follow the same rule for bits 0x2, 0x4
     * and 0x8.
     */
    private boolean onChangeEmail(ObservableField ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValid(ObservableBoolean valid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(ObservableField hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reads mPresenter once into a local so a concurrent setPresenter cannot swap it to null
     * between the check and the call. The source id and view are ignored, and a null presenter
     * makes the click do nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        LoadedListener presenter = mPresenter;

        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onLoaded();
        }
    }
    /**
     * Returns true only for BR.viewModel and BR.presenter; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PasswordInputModel) variable);
            return true;
        }
        else if (BR.presenter == variableId) {
            setPresenter((LoadedListener) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Bit 0x20 is in no apply mask in executeBindings, so a new presenter refreshes no view; it is
     * simply read on the next click.
     */
    @Override
    public void setPresenter(LoadedListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in every mask except the click-listener one, so a new model rereads and
     * re-registers all four observables and rebuilds both event listeners.
     */
    @Override
    public void setViewModel(PasswordInputModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Copies and clears the pending bits under the lock, so changes arriving during this pass set
     * fresh bits and schedule another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PasswordInputModel viewModel = mViewModel;
        FocusChangeListener viewModelFocusChange;
        TextChangeListener viewModelTextChange;
        String passwordErrorText;
        String hintValueString;
        boolean passwordTextNotEmpty;
        int containerVisibility;
        int progressBarVisibility;
        // 0x5f is every bit except the presenter bit; when only the presenter changed, all
        // computed values take their defaults and no view is touched.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Needed for a password change (0x1), a new model (0x10) or a full rebind (0x40).
            if ((dirtyFlags & 0x51L) != 0) {
                    ObservableField email;
                    if (viewModel != null) {
                        // read viewModel.password
                        email = viewModel.password;
                    }
                    else {
                        email = null;
                    }
                    // Moves the slot 0 listener to the current field, or drops it when the field
                    // is null, so later edits reach onChangeEmail.
                    updateRegistration(0, email);

                    // A null model, field or value counts as empty: null gives length 0, so the
                    // button is disabled, while "a" gives length 1 and enables it.
                    String emailGet;
                    if (email != null) {
                        // read viewModel.password.get()
                        emailGet = (String) email.get();
                    }
                    else {
                        emailGet = null;
                    }

                    // read viewModel.password.get().length() > 0
                    passwordTextNotEmpty = (emailGet != null ? emailGet.length() : 0) > 0;
            }
            else {
                passwordTextNotEmpty = false;
            }
            long loadingFlags = dirtyFlags & 0x52L;
            if (loadingFlags != 0) {
                    ObservableBoolean loading;
                    if (viewModel != null) {
                        // read viewModel.showLabel
                        loading = viewModel.showLabel;
                    }
                    else {
                        loading = null;
                    }
                    updateRegistration(1, loading);

                    // A missing model or field reads as false. True gives the progress bar GONE
                    // and the container VISIBLE; false gives the progress bar VISIBLE and the
                    // container INVISIBLE, so the container keeps its space while hidden.
                    boolean loadingGet;
                    if (loading != null) {
                        // read viewModel.showLabel.get()
                        loadingGet = loading.get();
                    }
                    else {
                        loadingGet = false;
                    }
                if(loadingFlags != 0) {
                    if(loadingGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.showLabel.get() ? View.GONE : View.VISIBLE
                    progressBarVisibility = ((loadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.showLabel.get() ? View.VISIBLE : View.INVISIBLE
                    containerVisibility = ((loadingGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            else {
                containerVisibility = 0;
                progressBarVisibility = 0;
            }
            // The listeners are rebuilt only for a new model or a full rebind, and only with a
            // non-null model; otherwise both stay null, which removes them from the phone input
            // below.
            if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
                    FocusChangeListener focusChangeListener = viewModelFocusChangeListener;
                    if (focusChangeListener == null) {
                        focusChangeListener = new FocusChangeListener();
                        viewModelFocusChangeListener = focusChangeListener;
                    }
                    viewModelFocusChange = focusChangeListener.setValue(viewModel);

                    TextChangeListener textChangeListener = viewModelTextChangeListener;
                    if (textChangeListener == null) {
                        textChangeListener = new TextChangeListener();
                        viewModelTextChangeListener = textChangeListener;
                    }
                    viewModelTextChange = textChangeListener.setValue(viewModel);
            }
            else {
                viewModelFocusChange = null;
                viewModelTextChange = null;
            }
            long validFlags = dirtyFlags & 0x54L;
            if (validFlags != 0) {
                    ObservableBoolean valid;
                    if (viewModel != null) {
                        // read viewModel.passwordError
                        valid = viewModel.passwordError;
                    }
                    else {
                        valid = null;
                    }
                    updateRegistration(2, valid);

                    // True shows the inputError string on the input layout; false or a missing
                    // field sets an empty string.
                    boolean validGet;
                    if (valid != null) {
                        // read viewModel.passwordError.get()
                        validGet = valid.get();
                    }
                    else {
                        validGet = false;
                    }
                if(validFlags != 0) {
                    if(validGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.passwordError.get() ? @string/inputError : ""
                    passwordErrorText = ((validGet) ? (inputLayout.getResources().getString(R.string.inputError)) : (""));
            }
            else {
                passwordErrorText = null;
            }
            // 0x58 covers a label change, a new model and a full rebind; a null model or value
            // leaves the title text null.
            if ((dirtyFlags & 0x58L) != 0) {
                    ObservableField hintValue;
                    if (viewModel != null) {
                        // read viewModel.label
                        hintValue = viewModel.label;
                    }
                    else {
                        hintValue = null;
                    }
                    updateRegistration(3, hintValue);


                    if (hintValue != null) {
                        // read viewModel.label.get()
                        hintValueString = (String) hintValue.get();
                    }
                    else {
                        hintValueString = null;
                    }
            }
            else {
                hintValueString = null;
            }
        }
        else {
            // These defaults apply only when the presenter bit alone was set, and none reach a
            // view because each apply step below has its own mask.
            hintValueString = null;
            containerVisibility = 0;
            viewModelFocusChange = null;
            viewModelTextChange = null;
            progressBarVisibility = 0;
            passwordTextNotEmpty = false;
            passwordErrorText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x52L) != 0) {
            // Each block repeats the mask that computed its value, so a view is written only when
            // its value was computed in this pass.
            this.progressBar.setVisibility(progressBarVisibility);
            this.containerLayout.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, hintValueString);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.inputLayout.setError(passwordErrorText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.submitButton.setEnabled(passwordTextNotEmpty);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Set only on a full rebind, since the click listener never changes after
            // construction.
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Installs or removes both forwarding listeners; the text watcher uses only the
            // on-text-changed slot and leaves the before and after slots null.
            this.mPhoneInput.setOnFocusChangeListener(viewModelFocusChange);
            TextViewBindingAdapter.setTextWatcher(this.mPhoneInput, null, viewModelTextChange, null, null);
        }
    }
    // Listener Stub Implementations
    public static class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
        private PasswordInputModel viewModel;
        /**
         * Points the listener at the model and returns itself, or returns null when the model is
         * null so the caller installs no listener.
         */
        public TextChangeListener setValue(PasswordInputModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        /**
         * Passes the text change straight to the model, relying on setValue having been given a
         * non-null model.
         */
        @Override
        public void onTextChanged(java.lang.CharSequence charSequence, int i,
                                  int i1, int i2) {
                this.viewModel.onTextChanged(charSequence, i, i1, i2);
        }
    }
    /**
     * Forwards focus changes on the phone input to the model and is set up the same way as
     * TextChangeListener.
     */
    public static class FocusChangeListener implements android.view.View.OnFocusChangeListener {
        private PasswordInputModel viewModel;
        public FocusChangeListener setValue(PasswordInputModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view, boolean b) {
                this.viewModel.onFocusChange(view, b);
        }
    }
}
