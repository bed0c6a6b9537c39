/*
 * Binds an alert row layout to an AlertItem and a LifecycleListener. Four observable fields of the
 * item fill the second button label, the title, the HTML-parsed message and the icon's visibility,
 * and the two buttons forward clicks to the listener. Setters and field-change callbacks OR bits
 * into mDirtyFlags and ask for a rebind. executeBindings() later takes and clears those bits under
 * the object lock and rereads only the parts whose bits are set. A full invalidate attaches the
 * click listeners, and ClickHandler ids route each button click back into onClick().
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.AlertItem;
import app.presenter.LifecycleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class AlertItemBinding extends InflatableButtonsBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the linear layout's view id to slot 6 of the array that mapBindings() fills, so the
        // constructor can cast bindings[6] to LinearLayout.
        sViewsWithIds.put(R.id.linearLayout, 6);
    }
    // views
    private final ConstraintLayout mRoot;
    private final ImageView mIcon;
    // click listeners
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    // dirty flag bits: 0x1 button text, 0x2 kind, 0x4 title, 0x8 message,
    // 0x10 view model, 0x20 presenter, 0x40 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public AlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the root and returns seven view slots; slot 0 is cast to the root
        // ConstraintLayout and slot 1 to the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 matches the four local field ids 0 to 3 handled in onFieldChange().
        super(bindingComponent, root, 4
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            );
        // Each mapped view's tag is cleared once the view has been found.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIcon = (ImageView) bindings[1];
        this.mIcon.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new ClickHandler(this, 2);
        mClickListener2 = new ClickHandler(this, 1);
        // Replaces the all-ones start value with only 0x40. That bit still passes every mask in
        // executeBindings(), so the first pass reads every field and attaches both listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a field change that lands while
        // binding runs sets fresh bits and is bound on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String alertItemMessageTextGetValue = null;
        CharSequence androidTextHtmlFromHtmlAlertItemMessageTextGetValue = null;
        CharSequence alertItemSecondButtonTextGetValue = null;
        CharSequence alertItemTitleTextGetValue = null;
        boolean alertItemKindInfoViewModelModelIconVisibility = false;
        int viewModelModelIconVisibility = 0;
        AlertItem viewModel = mViewModel;
        androidx.databinding.ObservableField alertItemSecondButtonText = null;
        androidx.databinding.ObservableField alertItemKind = null;
        androidx.databinding.ObservableField alertItemTitleText = null;
        androidx.databinding.ObservableField alertItemMessageText = null;
        AlertItem.DialogButtonType viewModelModelKind = null;

        // 0x5f is 0x40, 0x10 and the four field bits, and each inner mask joins 0x40 and 0x10 with
        // one field bit. Example: setViewModel() sets 0x10, so all four fields are reread, while a
        // change to only the message field sets 0x8 and passes just the 0x58 test.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                // read viewModel.secondButtonText
                alertItemSecondButtonText = (viewModel != null) ? viewModel.getActionText() : null;
                // Registers the field under local id 0, so its later changes reach onFieldChange()
                // and set bit 0x1. The field must hold a CharSequence, or the cast below fails.
                updateRegistration(0, alertItemSecondButtonText);

                if (alertItemSecondButtonText != null) {
                    // read viewModel.secondButtonText.get()
                    alertItemSecondButtonTextGetValue = (CharSequence) alertItemSecondButtonText.get();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                // read viewModel.kind
                alertItemKind = (viewModel != null) ? viewModel.getStatus() : null;
                // Local id 1 ties this field to bit 0x2. A null item or a null field gives a null
                // kind, which is not INFO, so the icon ends up GONE.
                updateRegistration(1, alertItemKind);

                // read viewModel.kind.get()
                viewModelModelKind = (alertItemKind != null) ? (AlertItem.DialogButtonType) alertItemKind.get() : null;

                // read viewModel.kind.get() == INFO
                alertItemKindInfoViewModelModelIconVisibility = (viewModelModelKind) == (AlertItem.DialogButtonType.INFO);
                if((dirtyFlags & 0x52L) != 0) {
                    if(alertItemKindInfoViewModelModelIconVisibility) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.kind.get() == INFO ? View.VISIBLE : View.GONE
                viewModelModelIconVisibility = ((alertItemKindInfoViewModelModelIconVisibility) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x54L) != 0) {
                // read viewModel.titleText
                alertItemTitleText = (viewModel != null) ? viewModel.getTitle() : null;
                // Local id 2 ties the title field to bit 0x4; its value is cast to CharSequence.
                updateRegistration(2, alertItemTitleText);

                if (alertItemTitleText != null) {
                    // read viewModel.titleText.get()
                    alertItemTitleTextGetValue = (CharSequence) alertItemTitleText.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                // read viewModel.messageText
                alertItemMessageText = (viewModel != null) ? viewModel.getHintHtml() : null;
                // Local id 3 ties this field to bit 0x8. Its value must be a String, and a null
                // value leaves the message null instead of being passed to Html.fromHtml().
                updateRegistration(3, alertItemMessageText);

                if (alertItemMessageText != null) {
                    // read viewModel.messageText.get()
                    alertItemMessageTextGetValue = (String) alertItemMessageText.get();
                }

                // read android.text.Html.fromHtml(viewModel.messageText.get())
                androidTextHtmlFromHtmlAlertItemMessageTextGetValue = alertItemMessageTextGetValue != null ? Html.fromHtml(alertItemMessageTextGetValue) : null;
            }
        }
        // Only invalidateAll() sets 0x40, so listeners are attached on a full invalidate and not on every
        // field change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.firstButton.setOnClickListener(mClickListener1);
            this.secondButton.setOnClickListener(mClickListener2);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Each view update runs only when its own bit, the view-model bit or the
            // full-invalidate bit is set, and it uses the value read in the matching branch above.
            TextViewBindingAdapter.setText(this.secondButton, alertItemSecondButtonTextGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, alertItemTitleTextGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, androidTextHtmlFromHtmlAlertItemMessageTextGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Kind INFO shows the icon; any other kind, or none, removes it from the layout.
            this.mIcon.setVisibility(viewModelModelIconVisibility);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is harmless because 0x40 is in every mask and so
                // covers any bits it overwrites.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including the 0x20 presenter bit that executeBindings() never
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 match the l0 calls in executeBindings() and map to dirty bits 0x1, 0x2, 0x4 and
        // 0x8. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return $super_onFieldChange_0((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return $super_onFieldChange_1((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return $super_onFieldChange_2((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return $super_onFieldChange_3((androidx.databinding.ObservableField) object, fieldId);
        }
        // Returning false reports the change as unhandled, so no rebind is requested for an
        // unknown id.
        return false;
    }
    private boolean $super_onFieldChange_0(androidx.databinding.ObservableField alertItemSecondButtonText, int fieldId) {
        // ObservableField.set() reports BR._all, so only that id marks the field dirty; returning
        // true makes the library request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean $super_onFieldChange_1(androidx.databinding.ObservableField alertItemKind, int fieldId) {
        // Same pattern as id 0, marking the kind bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean $super_onFieldChange_2(androidx.databinding.ObservableField alertItemTitleText, int fieldId) {
        // Same pattern, marking the title bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean $super_onFieldChange_3(androidx.databinding.ObservableField alertItemMessageText, int fieldId) {
        // Same pattern, marking the message bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        LifecycleListener presenter = mPresenter;

        // Source ids other than 1 and 2 match no case and are ignored.
        switch (sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // presenter.onSecondButtonClick()
                    presenter.onConfirmClicked();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // presenter.onFirstButtonClick()
                    presenter.onCancelClicked();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for the two variables this layout declares and false for any other id, with
        // no state changed.
        if (BR.viewModel == variableId) {
            setViewModel((AlertItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((LifecycleListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(LifecycleListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings() never reads this bit, because the click path uses mPresenter
            // directly. Setting it only marks a binding as pending.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AlertItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 passes all four field masks, so the next pass rereads and re-registers
            // every field of the new item. Passing null leaves all text values null and hides the
            // icon.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
