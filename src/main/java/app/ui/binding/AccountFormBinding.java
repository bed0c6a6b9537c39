/*
 * Binds an email-entry form layout to an EmailInputModel held as the toolbar state, and sends
 * clicks to a LoadedListener held as the toolbar model. Setters and observable callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads the state's observables and re-registers them so their changes reach
 * onFieldChange. It then writes only the views whose bits are set. Bits 1, 2, 4, 8 and 16 stand
 * for local fields 0 to 4, bit 32 for the state, bit 64 for the model and bit 128 for a full
 * rebind.
 */
package app.ui.binding;




import bindings.IncludeSupportMessageBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.parking4.EmailInputModel;
import app.presenter.LoadedListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.validation.Validator;

public class AccountFormBinding extends ToolbarBinding2 implements ClickHandler.ClickCallback {

    /**
     * Ten view slots. The support message layout is included inside slot 1, the toolbar container,
     * and its binding is stored in slot 8, which the constructor passes to the superclass.
     */
    private static final ViewDataBinding.IncludedLayouts includes2 = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Views that have an id but no binding expression; the toolbar goes to slot 9.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includes2.setIncludes(1, new String[]{"include_support_message"}, new int[]{8}, new int[]{R.layout.include_support_message});
        viewIdMap.put(R.id.toolbar, 9);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 128 before any
     * pass runs.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final ProgressBar progressBar;
    private final TextView titleText;
    private final TextInputLayout inputLayout;
    private final TextInputEditText inputField;
    private final MaterialButton submitButton;
    private TextChangeListener textChangeListener;
    private FocusChangeListener focusChangeListener;
    private final View.OnClickListener submitClickListener;

    /**
     * mapBindings walks the inflated root and fills a ten-element array from tags, the include and
     * viewIdMap; the private constructor then takes the views from that array.
     */
    public AccountFormBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, includes2, viewIdMap));
    }

    /**
     * Pending if this binding has unconsumed bits or the included support message has its own
     * pending work. The flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (supportMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 128 is part of every mask tested in executeBindings, so the next pass rewrites every
     * view, listener and support message text. The included binding keeps its own flags, so it is
     * invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        supportMessage.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches a change by the local field id the observable was registered under. Ids 0, 1, 2
     * and 4 are the state's showError, isEmpty, emailValue and inputText, registered in
     * executeBindings; id 3 is handled as the support message binding. Unknown ids return false,
     * so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEmail((ObservableField) object, fieldId);
            case 3:
                return onChangeSupportMessage((IncludeSupportMessageBinding) object, fieldId);
            case 4:
                return onChangeLoading((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Callback for the click handler on the submit button; viewId is not checked. The model is
     * read at click time, so a later setToolbarModel takes effect without a rebind, and nothing
     * happens while no model is set.
     */
    @Override
    public final void onClick(int viewId, View view) {
        final LoadedListener model = toolbarModel;

        final boolean hasModel = model != null;
        if (hasModel) {
            model.onLoaded();
        }
    }

    /**
     * BR.state expects an EmailInputModel and BR.model a LoadedListener; a value of another type
     * fails the cast. Any other id returns false, which tells the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setToolbarState((EmailInputModel) variable);
        } else if (BR.model == variableId) {
            setToolbarModel((LoadedListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 is in none of the masks in executeBindings, so the rebind requested here changes no
     * view; within this class, onClick is the only reader of the model.
     */
    @Override
    public void setToolbarModel(LoadedListener model) {
        this.toolbarModel = model;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Bit 32 is in every state mask (161, 162, 164, 160, 176). A new state therefore recomputes
     * every derived value and moves the observable registrations onto the new state's fields.
     */
    @Override
    public void setToolbarState(EmailInputModel state) {
        this.toolbarState = state;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared inside the lock. A bit that a setter sets during the pass stays
     * for the next pass instead of being wiped by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmailInputModel state = toolbarState;
        String errorText;
        int progressVisibility;
        TextChangeListener textChangeHandler;
        String emailText;
        FocusChangeListener focusChangeHandler;
        boolean isValid;
        String inputText;
        int messageVisibility;
        // 183 is 128 | 32 | 16 | 4 | 2 | 1, every bit that can change a state-derived value. Bit 8
        // or bit 64 alone skips this block, and no view mask below matches either of them.
        if ((dirtyFlags & 183L) != 0) {
            // Bit 1 (showError changed), bit 32 or bit 128 means the error text must be
            // recomputed.
            long errorFlags = dirtyFlags & 161L;
            if (errorFlags != 0) {
                ObservableBoolean showError;
                if (state != null) {
                    showError = state.showError;
                } else {
                    showError = null;
                }
                // Registers the current showError under field 0 in place of any earlier one. With
                // a null state the registration is dropped, and the value then counts as false.
                updateRegistration(0, showError);
                boolean showErrorValue;
                if (showError != null) {
                    showErrorValue = showError.get();
                } else {
                    showErrorValue = false;
                }
                if (errorFlags != 0) {
                    dirtyFlags |= showErrorValue ? 512L : 256L;
                }
                // A shown error puts the inputError resource string on the input layout; otherwise
                // the error is set to an empty string.
                errorText = showErrorValue ? inputLayout.getResources().getString(R.string.inputError) : "";
            } else {
                errorText = null;
            }

            // Bit 2 (isEmpty changed), bit 32 or bit 128.
            long emptyFlags = dirtyFlags & 162L;
            if (emptyFlags != 0) {
                ObservableBoolean isEmpty;
                if (state != null) {
                    isEmpty = state.isEmpty;
                } else {
                    isEmpty = null;
                }
                updateRegistration(1, isEmpty);
                boolean isEmptyValue;
                if (isEmpty != null) {
                    isEmptyValue = isEmpty.get();
                } else {
                    isEmptyValue = false;
                }
                if (emptyFlags != 0) {
                    if (isEmptyValue) {
                        dirtyFlags = dirtyFlags | 2048L | 8192L;
                    } else {
                        dirtyFlags = dirtyFlags | 1024L | 4096L;
                    }
                }
                // The visibility codes are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. With
                // isEmpty true the progress bar is gone and the toolbar box is shown. With false,
                // or with no state, the progress bar shows and the box is hidden but keeps its
                // space.
                progressVisibility = isEmptyValue ? 8 : 0;
                if (!isEmptyValue) {
                    messageVisibility = 4;
                } else {
                    messageVisibility = 0;
                }
            } else {
                // These zeros are never applied: the view write at the 162 check uses the same
                // bits that were clear here.
                progressVisibility = 0;
                messageVisibility = 0;
            }

            // Listeners are cached and rebound to the current state
            if ((dirtyFlags & 160L) != 0 && state != null) {
                TextChangeListener cachedTextListener = textChangeListener;
                if (cachedTextListener == null) {
                    cachedTextListener = new TextChangeListener();
                    textChangeListener = cachedTextListener;
                }
                // For a non-null model, withViewModel returns the same instance, so the input
                // field keeps one watcher object across state changes.
                textChangeHandler = cachedTextListener.withViewModel(state);
                FocusChangeListener cachedFocusListener = focusChangeListener;
                if (cachedFocusListener == null) {
                    cachedFocusListener = new FocusChangeListener();
                    focusChangeListener = cachedFocusListener;
                }
                focusChangeHandler = cachedFocusListener.withViewModel(state);
            } else {
                // With a null state both handlers stay null. When bit 32 or 128 is set, this
                // clears the input field's focus listener and text watcher below.
                focusChangeHandler = null;
                textChangeHandler = null;
            }

            // Bit 4 (emailValue changed), bit 32 or bit 128. The stored value is cast to String.
            if ((dirtyFlags & 164L) != 0) {
                ObservableField emailValue;
                if (state != null) {
                    emailValue = state.emailValue;
                } else {
                    emailValue = null;
                }
                updateRegistration(2, emailValue);
                if (emailValue != null) {
                    emailText = (String) emailValue.get();
                } else {
                    emailText = null;
                }
            } else {
                emailText = null;
            }

            // Bit 16 (inputText changed), bit 32 or bit 128. The validator is read in the same
            // step, so the button state always matches the text written to the field in this pass.
            if ((dirtyFlags & 176L) != 0) {
                ObservableField stateInputText;
                Validator validator;
                if (state != null) {
                    stateInputText = state.inputText;
                    validator = state.getValidator();
                } else {
                    validator = null;
                    stateInputText = null;
                }
                updateRegistration(4, stateInputText);
                if (stateInputText != null) {
                    inputText = (String) stateInputText.get();
                } else {
                    inputText = null;
                }
                if (validator != null) {
                    // Example: typed text that the state's validator accepts enables the submit
                    // button. With no state or no validator, isValid stays false and the button is
                    // disabled.
                    isValid = validator.isValid(inputText);
                } else {
                    isValid = false;
                }
            } else {
                inputText = null;
                isValid = false;
            }
        } else {
            // No relevant bit is set. These defaults are only placeholders, because every view
            // write below is guarded by a mask that is then zero.
            inputText = null;
            errorText = null;
            messageVisibility = 0;
            progressVisibility = 0;
            isValid = false;
            focusChangeHandler = null;
            emailText = null;
            textChangeHandler = null;
        }
        // The message box (views[3], passed to the superclass) and the progress bar get the
        // visibilities derived from isEmpty.
        if ((dirtyFlags & 162L) != 0) {
            this.toolbarBox.setVisibility(messageVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 164L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, emailText);
        }
        // errorText is never null here: whenever this mask is set, the branch above has set it to
        // the error string or to an empty string.
        if ((dirtyFlags & 161L) != 0) {
            this.inputLayout.setError(errorText);
        }
        if ((dirtyFlags & 160L) != 0) {
            this.inputField.setOnFocusChangeListener(focusChangeHandler);
            // The text watcher fills only the on-changed slot; the before-change, after-change and
            // attribute-change slots are null.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, textChangeHandler, null, null);
        }
        // Writes the model's text back into the field and enables the submit button from the
        // validator result.
        if ((dirtyFlags & 176L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, inputText);
            this.submitButton.setEnabled(isValid);
        }
        // Only on a full rebind: installs the click listener and the support message's fixed title
        // and subtitle from resources.
        if ((dirtyFlags & 128L) != 0) {
            this.submitButton.setOnClickListener(submitClickListener);
            this.supportMessage.setTitle(getRoot().getResources().getString(R.string.supportMessageTitle));
            this.supportMessage.setSubtitle(getRoot().getResources().getString(R.string.supportMessageSubtitle));
        }

        // Runs the included binding's pending work inside this pass.
        ViewDataBinding.executeBindingsOn(supportMessage);
    }

    /**
     * Slots: 0 root layout, 1 toolbar container, 2 progress bar, 3 toolbar box, 4 title text, 5
     * input layout, 6 input field, 7 submit button, 8 support message binding, 9 toolbar. The 5
     * passed up is the number of local field ids, 0 to 4.
     */
    private AccountFormBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 5
                , (ConstraintLayout) views[1], (LinearLayout) views[3], (IncludeSupportMessageBinding) views[8], (Toolbar) views[9]);
        // Removes the tags that mapBindings used to locate these views.
        this.toolbarContainer.setTag(null);
        this.toolbarBox.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) views[2];
        this.progressBar.setTag(null);
        this.titleText = (TextView) views[4];
        this.titleText.setTag(null);
        this.inputLayout = (TextInputLayout) views[5];
        this.inputLayout.setTag(null);
        this.inputField = (TextInputEditText) views[6];
        this.inputField.setTag(null);
        this.submitButton = (MaterialButton) views[7];
        this.submitButton.setTag(null);
        // Links the included support-message binding to this one as its container.
        setContainedBinding(supportMessage);
        setRootTag(root);
        // Created with id 1 and this binding as its ClickCallback.
        this.submitClickListener = new ClickHandler(this, 1);
        // Requests the first full pass with bit 128. The click listener is assigned first because
        // that pass installs it on the submit button.
        invalidateAll();
    }

    /**
     * Watches field 0 (showError). Only BR._all marks bit 1; the methods below mark 2, 4, 8 and 16
     * the same way.
     */
    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 1, the state's isEmpty.
     */
    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 2, the state's emailValue.
     */
    private boolean onChangeEmail(ObservableField email, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 3. Bit 8 is in no mask in executeBindings, so it only makes this binding report
     * pending work.
     */
    private boolean onChangeSupportMessage(IncludeSupportMessageBinding supportMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 4, the state's inputText. Bit 16 feeds the 176 mask, which rewrites the input text and
     * the submit button.
     */
    private boolean onChangeLoading(ObservableField loading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Sends each text change to the bound model. One instance is kept in textChangeListener and
     * pointed at each new state.
     */
    public static class TextChangeListener implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private EmailInputModel viewModel;

        /**
         * Returns null for a null model, so the result can go straight to a view as "no listener".
         */
        public TextChangeListener withViewModel(EmailInputModel value) {
            this.viewModel = value;
            return (value == null ? null : this);
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int count, int after) {
            this.viewModel.onTextChanged(text, start, count, after);
        }
    }

    /**
     * Sends the input field's focus changes to the bound model; it is cached in
     * focusChangeListener and pointed at each new state in the same way.
     */
    public static class FocusChangeListener implements View.OnFocusChangeListener {
        private EmailInputModel viewModel;

        public FocusChangeListener withViewModel(EmailInputModel value) {
            this.viewModel = value;
            return (value == null ? null : this);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            this.viewModel.onFocusChanged(view, hasFocus);
        }


    }
}
