/*
 * Binds a registration form to a SearchViewModel and routes its clicks to an ErrorListener.
 * setItem() registers the model, and executeBindings() registers each observable field it reads in
 * its own slot, 1 to 6. A later change to any of them comes back through onFieldChange(), sets the
 * matching dirty bit and schedules a pass that refreshes only the views that depend on it. The
 * model's invalid flag drives the input's error text and whether the first button is enabled, and
 * typed text goes back to the model through PlateTextWatcher. Clicks reach onClick() through three
 * ClickHandler instances and call the view model when one is set.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.presenter.ErrorListener;
import app.parking4.SearchViewModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class RegistrationFormBinding2 extends LoginFormBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no bound expressions. The numbers are their slots in the array
        // from mapBindings(), after the bound views in slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 9);
        sViewsWithIds.put(R.id.headerText, 10);
        sViewsWithIds.put(R.id.fieldsContainer, 11);
        sViewsWithIds.put(R.id.infoText, 12);
        sViewsWithIds.put(R.id.formLayout, 13);
        sViewsWithIds.put(R.id.buttonsContainer, 14);
        sViewsWithIds.put(R.id.footerContainer, 15);
    }
    // views
    private final CoordinatorLayout rootLayout;
    private final TextView titleText;
    private final TextInputLayout plateInput;
    private final TextView subtitleText;
    private final TextView hintText;
    private final MaterialButton submitButton2;
    // variables
    private RegistrationFormBinding2.PlateTextWatcher textWatcher;
    // listeners
    private final View.OnClickListener submitListener;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener clearListener;
    /**
     * Dirty bits are 0x1 item, 0x2 suffix, 0x4 prefix, 0x8 title, 0x10 text, 0x20 invalid, 0x40
     * subtitle, 0x80 view model and 0x100 full rebind. invalidateAll() at the end of the constructor replaces
     * this starting value with 0x100.
     */
    private long mDirtyFlags = -1L;

    public RegistrationFormBinding2(DataBindingComponent bindingComponent, View root) {
        // There are sixteen slots: 0 to 8 hold bound views, and 9 to 15 hold the id-only views
        // listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RegistrationFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots used with updateRegistration(): slot 0 for the
        // model and slots 1 to 6 for its fields.
        super(bindingComponent, root, 7, (MaterialButton) bindings[7], (ConstraintLayout) bindings[9], (LinearLayout) bindings[14]
                , (LinearLayout) bindings[11], (TextInputEditText) bindings[4], (LinearLayout) bindings[15], (ImageView) bindings[1], (ConstraintLayout) bindings[13],
                (TextView) bindings[10], (TextView) bindings[12]);
        this.submitButton.setTag(null);
        this.iconView.setTag(null);
        this.inputField.setTag(null);
        // This class keeps the root and five more bound views itself; the superclass holds the
        // rest.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.plateInput = (TextInputLayout) bindings[3];
        this.plateInput.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.hintText = (TextView) bindings[6];
        this.hintText.setTag(null);
        this.submitButton2 = (MaterialButton) bindings[8];
        this.submitButton2.setTag(null);
        setRootTag(root);
        // listeners
        this.submitListener = new ClickHandler(this, 3);
        this.cancelListener = new ClickHandler(this, 1);
        this.clearListener = new ClickHandler(this, 2);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the pending bits under the lock. A change that arrives during this pass
        // sets its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean valueBoolean = false;
        // The model is read once, and every block below tests it for null, so a null model gives
        // null texts and no watcher.
        SearchViewModel item = this.mItem;
        String textFieldGet = null;
        String stringValueOfResSuffix = null;
        String registrationSubtitleExampleResprefixStringValueOfResSuffix1 = null;
        String fieldRegistrationTitleResHorisontalOffsetU = null;
        String colorError = null;
        PlateTextWatcher textWatcher = null;
        // 0x17f is every bit except 0x80. The view model is read only in onClick(), so setting it
        // changes no view.
        if ((dirtyFlags & 0x17fL) != 0) {
            // updateRegistration() is called even with null, which drops any field registered
            // earlier in that slot. As a result, the fields of a replaced model stop reporting
            // changes.
            if ((dirtyFlags & 0x107L) != 0) {
                ObservableField itemSuffix;
                ObservableField itemPrefix;
                if (item != null) {
                    itemSuffix = item.getSuffix();
                    itemPrefix = item.getPrefix();
                } else {
                    itemSuffix = null;
                    itemPrefix = null;
                }
                updateRegistration(1, itemSuffix);
                updateRegistration(2, itemPrefix);
                String suffix = itemSuffix != null ? (String) itemSuffix.get() : null;
                // The hint is the prefix, a slash, then the suffix, so prefix "ABC" and suffix
                // "123" give "ABC/123". Java string concatenation writes a null part as the text
                // null, so with no model the hint reads "null/null".
                String prefix = (itemPrefix != null ? (String) itemPrefix.get() : null) + "/";
                stringValueOfResSuffix = prefix + suffix;
            }
            // The title field is in slot 3, so a change to it sets 0x8 and reaches this block and
            // titleText.
            if ((dirtyFlags & 0x109L) != 0) {
                ObservableField itemTitle = null;
                if (item != null) {
                    itemTitle = item.getTitle();
                }
                updateRegistration(3, itemTitle);
                if (itemTitle != null) {
                    fieldRegistrationTitleResHorisontalOffsetU = (String) itemTitle.get();
                }
            }
            // The text field, in slot 4, fills the input field itself.
            if ((dirtyFlags & 0x111L) != 0) {
                ObservableField itemText = null;
                if (item != null) {
                    itemText = item.text;
                }
                updateRegistration(4, itemText);
                if (itemText != null) {
                    registrationSubtitleExampleResprefixStringValueOfResSuffix1 = (String) itemText.get();
                }
            }
            // Branch bits 1024 and 512 record which way the invalid test went.
            long invalidFlags = dirtyFlags & 0x121L;
            if (invalidFlags != 0) {
                ObservableBoolean itemInvalid = null;
                if (item != null) {
                    itemInvalid = item.invalid;
                }
                updateRegistration(5, itemInvalid);
                if (itemInvalid != null) {
                    valueBoolean = itemInvalid.get();
                }
                if (invalidFlags != 0) {
                    dirtyFlags |= valueBoolean ? 1024L : 512L;
                }
                // When the input is invalid, the error text is the lengthError string formatted
                // with 15, the same number as the counter limit set on full rebind. When it is
                // valid, setError() receives "". For example, invalid true gives the message and a
                // disabled button, and false gives "" and an enabled button.
                colorError = valueBoolean ? this.plateInput.getResources().getString(R.string.lengthError, Integer.valueOf(15)) : "";
                // the submit button is enabled only while the input is valid
                valueBoolean ^= true;
            }
            // One PlateTextWatcher is created the first time it is needed and then reused, with
            // its model swapped by withModel(). A null model leaves the local null, so no
            // text-changed callback is passed to the input field.
            if ((dirtyFlags & 0x101L) != 0) {

                if (item != null) {
                    textWatcher = this.textWatcher;
                    if (textWatcher == null) {
                        textWatcher = new RegistrationFormBinding2.PlateTextWatcher();
                        this.textWatcher = textWatcher;
                    }
                    textWatcher = textWatcher.withModel(item);
                }
            }
            // The subtitle field, in slot 6, fills subtitleText.
            if ((dirtyFlags & 0x141L) != 0) {
                ObservableField itemSubtitle = null;
                if (item != null) {
                    itemSubtitle = item.getSubtitle();
                }
                updateRegistration(6, itemSubtitle);
                if (itemSubtitle != null) {
                    textFieldGet = (String) itemSubtitle.get();
                }
            }
        }
        // This runs only on the full-rebind bit set by invalidateAll(), so the listeners and the counter limit
        // are set once and not on every data change.
        if ((dirtyFlags & 0x100L) != 0) {
            // Listener ids by view: the first button gets id 2 (onRefreshRequested), the image
            // gets id 1 (onRetryRequested) and the second button gets id 3 (onCloseClicked).
            this.submitButton.setOnClickListener(this.clearListener);
            this.iconView.setOnClickListener(this.cancelListener);
            this.plateInput.setCounterMaxLength(15);
            this.submitButton2.setOnClickListener(this.submitListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Enabled is the negated invalid flag computed above.
            this.submitButton.setEnabled(valueBoolean);
            this.plateInput.setError(colorError);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, registrationSubtitleExampleResprefixStringValueOfResSuffix1);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The adapter is given only the on-text-changed callback; the before-change and
            // after-change callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, textWatcher, null, null);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fieldRegistrationTitleResHorisontalOffsetU);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, textFieldGet);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, stringValueOfResSuffix);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 lies in every mask tested in executeBindings(), so the next pass rebinds
            // everything and registers every field again.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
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
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n is the id passed to updateRegistration(), and its handler sets dirty bit 1 << n.
        // The slots are 0 model, 1 suffix, 2 prefix, 3 title, 4 text, 5 invalid and 6 subtitle,
        // and handlers are matched by slot, not by name.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SearchViewModel) object, fieldId);
            case 1 :
                return onLabelChanged((ObservableField) object, fieldId);
            case 2 :
                return onTextFieldChanged((ObservableField) object, fieldId);
            case 3 :
                return onSubtitleChanged((ObservableField) object, fieldId);
            case 4 :
                return onCounterChanged((ObservableField) object, fieldId);
            case 5 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onHintChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(SearchViewModel model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit and returns true. Any other
        // property id returns false and schedules nothing; each handler below follows the same
        // rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(ObservableField label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextFieldChanged(ObservableField textField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCounterChanged(ObservableField counter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(ObservableField hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and a non-null value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ErrorListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(ErrorListener ViewModel) {
        // The view model is stored for onClick(). Its bit 0x80 only makes hasPendingBindings()
        // true until the next pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setItem(SearchViewModel Item) {
        // The model itself is registered in slot 0 before it is stored, so its own change
        // notifications set 0x1; passing null unregisters the previous model.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read once into a local, and each case calls it only when it is
        // non-null, so a click with no view model does nothing.
        ErrorListener ViewModel = this.mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        switch(sourceId) {
            // Case 1 comes from the image, 3 from the second button and 2 from the first button;
            // any other id is ignored.
            case 1: {
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.onRetryRequested();
                }
                break;
            }
            case 3: {
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.onRefreshRequested();
                }
                break;
            }
        }
    }
    // Listeners
    public static class PlateTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        /**
         * Holds the model that the watcher forwards to; withModel() sets it before the watcher is
         * handed to the input field.
         */
        private SearchViewModel model;
        /**
         * Returns null for a null model, so the caller attaches no watcher; otherwise it returns
         * this same instance.
         */
        public RegistrationFormBinding2.PlateTextWatcher withModel(SearchViewModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence sequence1, int sequence2, int sequence3, int sequence4) {
            // Passes the text and the three int arguments unchanged to the model. The watcher is
            // only attached after withModel() has returned it for a non-null model.
            this.model.onTextChanged(sequence1, sequence2, sequence3, sequence4);
        }
    }
}
