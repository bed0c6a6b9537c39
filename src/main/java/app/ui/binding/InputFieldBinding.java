/*
 * Binds a text input screen to a TextFieldState model and a LoadedListener presenter. The model's
 * observable input text fills the edit field and enables the button only when it is non-empty. Its
 * observable showError flag sets or clears the layout's error text. Focus and text changes are
 * sent back to the model. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates just the views
 * whose bits are set, and a button click calls the presenter's onLoaded.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.presenter.LoadedListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.TextFieldState;

/**
 * Dirty bits: 0x1 input text changed, 0x2 showError changed, 0x4 model set, 0x8 presenter set,
 * 0x10 full invalidation. 0x20 and 0x40 are only set inside executeBindings to record which
 * showError branch was taken.
 */
public class InputFieldBinding extends ToolbarBinding3 implements
        ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the toolbar into slot 4 of the array that mapBindings fills, so the constructor can
     * cast bindings[4] to Toolbar.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.toolbar, 4);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Cached listener objects are reused on each rebind and pointed at the current model through
     * withFormState, instead of being allocated again.
     */
    private InputTextListener mTextListener;

    private final TextInputLayout inputLayout;

    private final TextInputEditText inputEditText;

    private InputFocusListener mFocusListener;

    private final View.OnClickListener clickListener;

    public InputFieldBinding(
            DataBindingComponent bindingComponent,
            View root) {

        // mapBindings collects the 5 bound views into an array, and the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InputFieldBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 is the number of observable fields this binding can register: local id 0 for the
        // input text and id 1 for showError, matching onFieldChange.
        super(bindingComponent, root, 2,

                (MaterialButton) bindings[3],
                (CoordinatorLayout) bindings[0],
                (Toolbar) bindings[4]);

        // The layout tags were only needed to locate the views, so they are cleared here.
        button.setTag(null);
        coordinator.setTag(null);
        inputLayout = (TextInputLayout) bindings[1];
        inputLayout.setTag(null);
        inputEditText = (TextInputEditText) bindings[2];
        inputEditText.setTag(null);

        setRootTag(root);

        // A single ClickHandler with source id 1 routes button clicks to onClick. It is attached
        // to the button during the first full executeBindings.
        clickListener = new ClickHandler(this, 1);

        // Sets the full-invalidation bit and schedules the first binding pass.
        invalidateAll();
    }

    private boolean onChangeInputText(ObservableField<String> inputText, int id) {
        // Only a BR._all notification counts. Any other property id returns false, so no rebind is
        // requested.
        if (id != BR._all) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeInputEnabled(ObservableBoolean inputEnabled, int id) {
        if (id != BR._all) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Assigning instead of OR-ing replaces the initial all-ones value. 0x10 falls inside every
     * mask tested in executeBindings (0x17, 0x15, 0x16, 0x14, 0x10), so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 for the input
        // field and 1 for the showError field.
        switch (localFieldId) {

            case 0:
                return onChangeInputText((ObservableField<String>) object, fieldId);

            case 1:
                return onChangeInputEnabled((ObservableBoolean) object, fieldId);

        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean presenterVarNotNull = false;
        // The presenter is read into a local once, so the null check and the call use the same
        // reference. sourceId is ignored because only handler 1 exists.
        LoadedListener presenterVar = presenter;

        if (presenterVar != null) {
            presenterVarNotNull = true;
        }
        if (presenterVarNotNull) {
            presenterVar.onLoaded();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // BR.model goes to setViewModel and BR.viewModel goes to setPresenter. Any other id is
        // reported as unhandled.
        if (BR.model == variableId) {

            setViewModel((TextFieldState) value);

        } else if (BR.viewModel == variableId) {

            setPresenter((LoadedListener) value);

        } else {

            handled = false;

        }
        return handled;
    }

    @Override
    public void setPresenter(LoadedListener viewModel) {
        // Bit 0x8 is in none of executeBindings' masks, so a new presenter changes no view;
        // onClick reads the presenter when the click happens.
        this.presenter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TextFieldState formState) {
        // Bit 0x4 falls in masks 0x15, 0x16 and 0x14, so a new model rebinds the text, the button
        // state, the error and both listeners.
        this.viewModel = formState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Bits are copied and cleared under the lock. A change that arrives during binding sets
        // fresh bits and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        TextFieldState formState = viewModel;
        String inputText;
        String errorText;
        InputTextListener textListener;
        InputFocusListener focusListener;
        boolean hasInput;

        // 0x17 covers input, showError, model and full invalidation. With only the presenter bit
        // set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> inputField;
                if (formState != null) {
                    inputField = formState.input;
                } else {
                    inputField = null;
                }
                // Moves observation of id 0 to the current model's input field. Passing null when
                // there is no model stops observing the old field.
                updateRegistration(0, inputField);
                if (inputField != null) {
                    inputText = inputField.get();
                } else {
                    inputText = null;
                }
                // For example, a null or "" input gives false and the button is disabled, while
                // "ab" gives length 2 and enables it.
                hasInput = (inputText != null ? inputText.length() : 0) > 0;
            } else {
                hasInput = false;
                inputText = null;
            }

            // Listeners are rebuilt only on a model change or full invalidation. With a null model
            // both stay null, so the edit field is left with none.
            if ((dirtyFlags & 0x14L) != 0 && formState != null) {
                InputFocusListener cachedFocusListener = mFocusListener;
                if (cachedFocusListener == null) {
                    cachedFocusListener = new InputFocusListener();
                    mFocusListener = cachedFocusListener;
                }
                focusListener = cachedFocusListener.withFormState(formState);
                InputTextListener cachedTextListener = mTextListener;
                if (cachedTextListener == null) {
                    cachedTextListener = new InputTextListener();
                    mTextListener = cachedTextListener;
                }
                textListener = cachedTextListener.withFormState(formState);
            } else {
                focusListener = null;
                textListener = null;
            }

            // 0x16 covers showError, model and full invalidation.
            long errorFlags = dirtyFlags & 0x16L;
            if (errorFlags != 0) {
                ObservableBoolean showErrorField;
                if (formState != null) {
                    showErrorField = formState.showError;
                } else {
                    showErrorField = null;
                }
                updateRegistration(1, showErrorField);
                boolean showError;
                if (showErrorField != null) {
                    showError = showErrorField.get();
                } else {
                    showError = false;
                }
                // Records 0x40 when the error is shown and 0x20 when it is hidden. Neither bit is
                // tested later.
                if (errorFlags != 0) {
                    dirtyFlags |= showError ? 0x40L : 0x20L;
                }
                // When shown, the inputError string is used; otherwise the empty string is passed
                // to setError.
                errorText = showError ? this.inputLayout.getResources().getString(R.string.inputError) : "";
            } else {
                errorText = null;
            }
        } else {
            errorText = null;
            inputText = null;
            hasInput = false;
            focusListener = null;
            textListener = null;
        }

        // The click listener never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.button.setEnabled(hasInput);
            TextViewBindingAdapter.setText(this.inputEditText, inputText);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.inputLayout.setError(errorText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.inputEditText.setOnFocusChangeListener(focusListener);
            // Only the on-text-changed slot of the text watcher is filled.
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, textListener, null, null);
        }
    }

    /**
     * Forwards focus changes to the TextFieldState most recently given to withFormState.
     * withFormState returns null for a null state, so the listener is attached only with a real
     * state.
     */
    public static class InputFocusListener implements View.OnFocusChangeListener {
        private TextFieldState value;

        public InputFocusListener withFormState(TextFieldState value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            // value is non-null here because executeBindings attaches this listener only after
            // withFormState received a non-null model.
            this.value.onFocusChanged(arg0, arg1);
        }
    }

    /**
     * Forwards text changes to the TextFieldState given to withFormState, under the same null rule
     * as InputFocusListener.
     */
    public static class InputTextListener implements
            TextViewBindingAdapter.OnTextChanged {
        private TextFieldState value;

        public InputTextListener withFormState(TextFieldState value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
