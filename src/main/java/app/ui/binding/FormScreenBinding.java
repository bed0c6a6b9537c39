/*
 * Binds an AlertItem view model and a PickerListener to a form with a status row and icon, a
 * title, an HTML hint, a text input, details and action sections, and four buttons. Setters and
 * observable changes OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, rereads only the observables whose bits are set, re-registers them in their
 * listener slots and writes the results to the views. Clicks come back through onClick by listener
 * id and go to the current formActions. Text typed into the input field is written back through
 * AlertItem.setInput.
 */
package app.ui.binding;



import callback.TextChangeListener;
import callback.ClickHandler;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.presenter.PickerListener;
import app.parking4.AlertItem;
import app.parking4.AlertItem.DialogButtonType;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

/**
 * Implements both callback interfaces so that the ClickHandler and TextChangeListener objects
 * built in the constructor call back into onClick and onTextChanged with their ids.
 */
public class FormScreenBinding extends FormButtonsBinding implements ClickHandler.ClickCallback, TextChangeListener.TextChangeCallback {

    /**
     * No include or id-only tables are passed to mapBindings, so all 13 views come back in the
     * array by index.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Listener id 2, attached to deleteButton; onClick sends it to onLeftArrowClicked.
     */
    private final View.OnClickListener fourthClickListener;

    /**
     * Hidden (GONE) when the status is NONE and shown for any other status.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Listener id 3, attached to cancelButton; onClick sends it to onRightArrowClicked.
     */
    private final View.OnClickListener firstClickListener;

    private final TextView titleView;

    private final LinearLayout actionsLayout;

    /**
     * Watcher id 1 on inputField; each edit reaches onTextChanged.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged textWatcher;

    private final LinearLayout detailsLayout;

    private final TextInputEditText inputField;

    /**
     * Listener id 4, attached to confirmButton; onClick sends it to onRightArrowClicked.
     */
    private final View.OnClickListener secondClickListener;

    private final ImageView iconView;

    /**
     * Listener id 5, attached to resetButton; onClick sends it to onLeftArrowClicked.
     */
    private final View.OnClickListener thirdClickListener;

    private final CoordinatorLayout coordinator;

    /**
     * Pending work bits. 0x1 to 0x200 stand for observable slots 0 to 9, 0x400 for a new
     * formViewModel, 0x800 for a new formActions and 0x1000 for a full invalidate. The starting
     * value of -1 makes hasPendingBindings true before the first bind. The field is read and
     * written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FormScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the mapped view array (indices 0 to 12), which the private constructor
        // unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }




    /**
     * Slot 9 holds the title field, so a change marks 0x200 and the next pass rewrites titleView.
     */
    private boolean onChangeInputState(ObservableField observable, int fieldId) {
        // Observable fields report a value change with BR._all. Returning true tells the base
        // class to rebind, while any other field id marks nothing and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 0 holds the action-text field, so a change marks bit 1, which relabels deleteButton and
     * resetButton.
     */
    private boolean onChangeTitleState(ObservableField observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 7 holds hasConfirmText, so a change marks 0x80, which reruns the confirm-label logic.
     */
    private boolean onChangeLoadingState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 5 holds confirmText, so a change marks 0x20. That bit lies inside the 0x14a0 mask, so
     * hasConfirmText and the confirm text are both reread.
     */
    private boolean onChangeSubtitleState(ObservableField observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 2 holds the hint HTML, so a change marks 4, which reparses the hint.
     */
    private boolean onChangeIconState(ObservableField observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 1 holds the status, so a change marks 2, which updates the status row visibility and
     * the icon.
     */
    private boolean onChangeValueState(ObservableField observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 3 holds the input text, so a change marks 8, which rewrites inputField.
     */
    private boolean onChangeCountState(ObservableField observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 6 holds inputVisible, so a change marks 0x40, which updates inputLayout visibility.
     */
    private boolean onChangeVisibleState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 4 holds buttonsVisible, so a change marks 0x10, which updates the cancel and confirm
     * button visibility.
     */
    private boolean onChangeEnabledState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 8 holds showDetails, so a change marks 0x100, which swaps the details and actions
     * sections.
     */
    private boolean onChangeErrorState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 -> {
                return onChangeTitleState((ObservableField) object, fieldId);
            }
            case 1 -> {
                return onChangeValueState((ObservableField) object, fieldId);
            }
            case 2 -> {
                return onChangeIconState((ObservableField) object, fieldId);
            }
            case 3 -> {
                return onChangeCountState((ObservableField) object, fieldId);
            }
            case 4 -> {
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
            }
            case 5 -> {
                return onChangeSubtitleState((ObservableField) object, fieldId);
            }
            case 6 -> {
                return onChangeVisibleState((ObservableBoolean) object, fieldId);
            }
            case 7 -> {
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            }
            case 8 -> {
                return onChangeErrorState((ObservableBoolean) object, fieldId);
            }
            case 9 -> {
                return onChangeInputState((ObservableField) object, fieldId);
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean listenerExists = false;
        switch (sourceId) {
            case 2 -> {
                PickerListener listener = formActions;
                if ((listener != null)) {
                    listenerExists = true;
                }
                if (listenerExists) {
                    listener.onLeftArrowClicked(view);
                }
            }
            case 3 -> {
                PickerListener listener = formActions;
                if ((listener != null)) {
                    listenerExists = true;
                }
                if (listenerExists) {
                    listener.onRightArrowClicked(view);
                }
            }
            case 4 -> {
                PickerListener listener = formActions;
                if ((listener != null)) {
                    listenerExists = true;
                }
                if (listenerExists) {
                    listener.onRightArrowClicked(view);
                }
            }
            case 5 -> {
                PickerListener handler = formActions;
                if ((handler != null)) {
                    listenerExists = true;
                }
                if (listenerExists) {
                    handler.onLeftArrowClicked(view);
                }
            }
        }
    }

    @Override
    public final void onTextChanged(int fieldId, CharSequence charSequence, int start, int before, int count) {
        AlertItem item = formViewModel;
        if ((item != null)) {
            if (charSequence != null) {
                charSequence.toString();
                item.setInput(charSequence.toString());
            }
        }
    }

    @Override
    public boolean setVariable(int fieldId, Object object) {
        if (BR.formViewModel == fieldId) {
            setFormViewModel((AlertItem) object);
        } else {
            if (BR.formActions != fieldId) {
                return false;
            }
            setFormActions((PickerListener) object);
        }
        return true;
    }

    @Override
    public void setFormActions(PickerListener computer) {
        this.formActions = computer;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.formActions);
        super.requestRebind();
    }

    @Override
    public void setFormViewModel(AlertItem formComponent) {
        this.formViewModel = formComponent;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.formViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String inputText;
        boolean cancelVisible;
        boolean firstActions;
        boolean defaultButtonEnabled;
        boolean customTitle;

        int actionsVisibility;
        int detailsVisibility;
        Spanned hint;
        int statusVisibility;
        int buttonVisibility;
        int inputVisibility;
        Drawable hintDrawable;
        boolean secondActions;
        CharSequence resetText;
        CharSequence title;
        CharSequence confirmText;
        CharSequence deleteText;

        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AlertItem item = formViewModel;
        // 0x17ff covers every slot bit plus 0x400, 0x800 and 0x1000; with none of them set, every
        // value takes the default in the else branch.
        if ((dirtyFlags & 0x17ffL) != 0) {

            // When action text is present it labels both deleteButton and resetButton. When it is
            // absent, customTitle is false and both buttons fall back to the default action label
            // further down.
            if ((dirtyFlags & 0x1401L) != 0) {

                ObservableField observableField = null;
                if ((item != null)) {
                    observableField = item.getActionText();
                }

                // Moves slot 0's listener onto the current field, so its later changes reach
                // onFieldChange with local id 0; a null item leaves nothing registered there.
                updateRegistration(0, observableField);


                if ((observableField != null)) {
                    resetText = (CharSequence) observableField.get();
                } else {
                    resetText = null;
                }

                customTitle = (resetText != null);

                if ((dirtyFlags & 0x1401L) != 0) {
                    if (customTitle) {
                        dirtyFlags |= 0x10000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L  | 0x80000L;
                    }
                }
            } else {
                customTitle = false;
                resetText = null;
            }

            // Status NONE hides rootLayout (8 is View.GONE, 0 View.VISIBLE). ERROR selects
            // error_icon, and any other value, including null, selects default_icon. Example:
            // status ERROR gives statusVisibility 0 and error_icon.
            if ((dirtyFlags & 0x1402) != 0) {
                ObservableField observableField = null;
                if ((item != null)) {
                    observableField = item.getStatus();
                }
                updateRegistration(1, observableField);

                DialogButtonType errorName = null;
                if ((observableField != null)) {
                    errorName = (DialogButtonType) observableField.get();
                }

                firstActions = (errorName == DialogButtonType.NONE);
                defaultButtonEnabled  = (errorName == DialogButtonType.ERROR);

                if ((dirtyFlags & 0x1402) != 0) {
                    dirtyFlags |= firstActions? (0x4000000L) : (0x2000000L);
                }
                if ((dirtyFlags & 0x1402) != 0) {
                    dirtyFlags |= defaultButtonEnabled ? (0x1000000L) : (0x0800000L);
                }

                statusVisibility = firstActions ? 8 : 0;

                // AppCompatResources resolves the drawable with the icon view's context.
                Context context = iconView.getContext();

                int iconId = defaultButtonEnabled ? R.drawable.error_icon : R.drawable.default_icon;

                hintDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconId);
            } else {
                firstActions = false;
                defaultButtonEnabled = false;
                statusVisibility = 0;

                hintDrawable = null;
            }



            if ((dirtyFlags & 0x1404) != 0) {

                ObservableField observableField = null;
                if ((item != null)) {
                    observableField = item.getHintHtml();
                }

                updateRegistration(2, observableField);


                String hintText = null;
                if ((observableField != null)) {
                    hintText = (String) observableField.get();
                }

                 // The hint is stored as HTML and parsed with Html.fromHtml; a null string stays
                 // null rather than being parsed.
                 hint = hintText != null ? Html.fromHtml(hintText) : null;
            } else {
                hint = null;
            }


            if ((dirtyFlags & 0x1408) != 0) {

                ObservableField observableField = null;

                if ((item != null)) {
                    observableField = item.getInputText();
                }
                updateRegistration(3, observableField);

                if ((observableField != null)) {
                    inputText = (String) observableField.get();
                } else {
                    inputText = null;
                }

            } else {
                inputText = null;
            }

            // cancelButton and confirmButton share this visibility. A missing item or field counts
            // as false and hides both buttons.
            if ((dirtyFlags & 0x1410) != 0) {
                ObservableBoolean observableField = null;
                if ((item != null)) {
                    observableField = item.getButtonsVisible();
                }
                updateRegistration(4, observableField);

                boolean cancelEnabled = false;
                if ((observableField != null)) {
                    cancelEnabled = observableField.get();
                }

                if ((dirtyFlags & 0x1410) != 0) {
                    dirtyFlags |= cancelEnabled ? (0x4000L) : (0x2000L);
                }

                buttonVisibility = cancelEnabled ? 0 : 8;

            } else {
                buttonVisibility = 0;
            }

            // Controls inputLayout the same way: true shows it, while false or a missing field
            // hides it.
            if ((dirtyFlags & 0x1440) != 0) {
                ObservableBoolean observableField = null;
                if ((item != null)) {
                    observableField = item.getInputVisible();
                }
                updateRegistration(6, observableField);

                boolean inputEnabled = false;
                if ((observableField != null)) {
                    inputEnabled = observableField.get();
                }

                if ((dirtyFlags & 0x1440) != 0) {
                    dirtyFlags |= inputEnabled ? (0x400000L) : (0x200000L);
                }

                inputVisibility = inputEnabled ? 0 : 8;



            } else {
                inputVisibility = 0;
            }

            // This mask also covers slot 5 (confirmText), so a confirm-text change reruns the
            // block. When hasConfirmText is true, 0x40000 is added to the local copy only, which
            // makes the section below read confirmText.
            if ((dirtyFlags & 0x14a0) != 0) {
                ObservableBoolean observableField = null;
                if ((item != null)) {
                    observableField = item.getHasConfirmText();
                }
                updateRegistration(7, observableField);

                cancelVisible = false;
                if ((observableField != null)) {
                    cancelVisible = observableField.get();
                }

                if ((dirtyFlags & 0x14a0) != 0) {
                    if (cancelVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

            } else {
                cancelVisible = false;

            }

            // showDetails swaps the two sections: true shows detailsLayout and hides
            // actionsLayout, false does the reverse.
            if ((dirtyFlags & 0x1500) != 0) {
                ObservableBoolean observableField = null;
                if ((item != null)) {
                    observableField = item.getShowDetails();
                }
                updateRegistration(8, observableField);

                secondActions = false;
                if ((observableField != null)) {
                    secondActions = observableField.get();
                }

                if ((dirtyFlags & 0x1500) != 0) {
                    if (secondActions) {
                        dirtyFlags |= 0x10000000L | 0x40000000L;
                    } else {
                        dirtyFlags |= 0x08000000L | 0x20000000L;
                    }
                }

                actionsVisibility = secondActions ? 8 : 0;
                detailsVisibility = secondActions ? 0 : 8;

            } else {
                secondActions = false;
                actionsVisibility = 0;
                detailsVisibility = 0;
            }
            // Slot 9's title is passed to titleView unchanged; null clears the text.
            if ((dirtyFlags & 0x1600L) != 0) {

                ObservableField observableField = null;
                if ((item != null)) {
                    observableField = item.getTitle();
                }
                updateRegistration(9, observableField);

                CharSequence deleteLabel = null;
                if ((observableField != null)) {
                    deleteLabel = (CharSequence) observableField.get();
                }
                title = deleteLabel;

            } else {
                title = null;
            }

        } else {
            customTitle = false;
            defaultButtonEnabled = false;
            hintDrawable = null;
            resetText = null;

            inputText = null;
            cancelVisible = false;
            buttonVisibility = 0;
            statusVisibility = 0;
            actionsVisibility = 0;
            detailsVisibility = 0;
            hint = null;

            firstActions = false;
            inputVisibility = 0;
            title = null;

            secondActions = false;
        }

        // Without action text, both labels become defaultActionLabel; with it, both use the action
        // text. Outside this mask both stay null and are not written.
        if ((dirtyFlags & 0x1401L) != 0) {
            CharSequence deleteLabel = resetText;
            if (!customTitle) {
                resetText = resetButton.getResources().getString(R.string.defaultActionLabel);
            }
            deleteText = customTitle ? deleteLabel : deleteButton.getResources().getString(R.string.defaultActionLabel);
        } else {
            deleteText = null;
            resetText = null;
        }


        // 0x40000 exists only in the local flags, set above when hasConfirmText is true, so
        // confirmText is read and registered in slot 5 only in that case.
        if ((dirtyFlags & 0x40000L) != 0) {

            ObservableField observableField = null;
            if ((item != null)) {
                observableField = item.getConfirmText();
            }
            updateRegistration(5, observableField);

            CharSequence confirmLabel = null;
            if ((observableField != null)) {
                confirmLabel = (CharSequence) observableField.get();
            }
            confirmText = confirmLabel;
        } else {
            confirmText = null;
        }

        // When hasConfirmText is false, the default confirm label replaces whatever was read.
        // Example: hasConfirmText false and a confirmText value set still yields
        // defaultConfirmLabel on confirmButton.
        if ((dirtyFlags & 0x14a0) != 0) {
            if (!cancelVisible) {
                confirmText = confirmButton.getResources().getString(R.string.defaultConfirmLabel);
            }
        } else {
            confirmText = null;
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            cancelButton.setVisibility(buttonVisibility);
            confirmButton.setVisibility(buttonVisibility);
        }

        // The listeners are final and never change, so they are attached only on a full
        // invalidate, which the constructor triggers.
        if ((dirtyFlags & 0x1000) != 0) {
            cancelButton.setOnClickListener(firstClickListener);
            confirmButton.setOnClickListener(secondClickListener);
            deleteButton.setOnClickListener(fourthClickListener);
            resetButton.setOnClickListener(thirdClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputField, null, textWatcher, null, null);
        }

        if ((dirtyFlags & 0x14a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(confirmButton, confirmText);
        }



        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(deleteButton, deleteText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(resetButton, resetText);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(hintText, hint);
        }

        // The status block drives both rootLayout visibility and the icon under mask 0x1402.
        if ((dirtyFlags & 0x1402L) != 0) {
            rootLayout.setVisibility(statusVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconView, hintDrawable);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            detailsLayout.setVisibility(detailsVisibility);
            actionsLayout.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(inputField, inputText);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            inputLayout.setVisibility(inputVisibility);
        }
    }

    /**
     * Unpacks the mapped array. Index 0 is the coordinator, 1 rootLayout, 2 iconView, 3 titleView,
     * 6 inputField, 7 actionsLayout and 10 detailsLayout; indices 4, 5, 8, 9, 11 and 12 go to the
     * superclass. The value 10 is the number of observable slots that onFieldChange handles.
     */
    private FormScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 10, (MaterialButton) bindings[9], (MaterialButton) bindings[11], (MaterialButton) bindings[8], (MaterialButton) bindings[12], (TextView) bindings[4], (TextInputLayout) bindings[5]);

        // Each view's tag is reset once the view has been taken from the mapped array.
        this.cancelButton.setTag(null);

        this.confirmButton.setTag(null);

        this.deleteButton.setTag(null);

        this.resetButton.setTag(null);

        this.hintText.setTag(null);

        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        this.detailsLayout = (LinearLayout) bindings[10];
        this.detailsLayout.setTag(null);

        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);

        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);

        this.inputField = (TextInputEditText) bindings[6];
        this.inputField.setTag(null);

        this.actionsLayout = (LinearLayout) bindings[7];
        this.actionsLayout.setTag(null);

        this.inputLayout.setTag(null);

        // Stores this binding on the root view, so the root can lead back to it.
        setRootTag(root);

        // These ids are the sourceId values that onClick switches on; 1 is the text watcher's id.
        this.firstClickListener = new ClickHandler(this, 3);

        this.secondClickListener = new ClickHandler(this, 4);

        this.thirdClickListener = new ClickHandler(this, 5);

        this.textWatcher = new TextChangeListener(this, 1);

        this.fourthClickListener = new ClickHandler(this, 2);

        // Sets 0x1000 and requests a rebind, so the first executeBindings fills every view and
        // attaches the listeners.
        invalidateAll();
    }

}
