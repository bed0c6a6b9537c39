/*
 * Binds a layout of a check box, icons, buttons and texts to a MultiTextState view model and a
 * ToggleListener handler. Setters and observable field changes OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the affected
 * model fields, listens for their changes and writes them to the views. Clicks and check changes
 * arrive through ClickHandler and CheckedHandler with a source id and are forwarded to whatever
 * handler is set at that moment.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import callback.CheckedHandler;
import app.presenter.ToggleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.MultiTextState;

public class OrderSummaryBinding extends CheckItemBinding implements ClickHandler.ClickCallback, CheckedHandler.CheckedCallback  {

    /**
     * Maps two view ids to binding slots 8 and 9. Unlike the views in slots 0 to 7, those two get
     * no setTag(null) in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewIdThirdText, 8);
        sViewsWithIds.put(R.id.viewIdSecondIcon, 9);
    }
    /**
     * The root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Each listener wraps this binding with a fixed source id, 1, 3 and 4 for clicks and 2 for the
     * check box, and onClick and onCheckedChanged switch on that id.
     */
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener4;
    private final CompoundButton.OnCheckedChangeListener mCheckedListener;
    private final View.OnClickListener mClickListener1;
    /**
     * Bits 0x1 to 0x8 mark the title, isValid, caption and footer fields; 0x10 marks the view
     * model, 0x20 the handler and 0x40 a full rebind. The value starts as all ones until the
     * constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Reads the handler when the event arrives, so a handler set after binding takes effect
     * without a rebind. With no handler set, the change is dropped.
     */
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton view, boolean checked) {
        boolean selected = checked;
        boolean handlerNotNull = false;
        ToggleListener handler1 = handler;

        handlerNotNull = (handler1) != (null);
        if (handlerNotNull) {
            handler1.onToggled(selected);
        }
    }
    public OrderSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one for each observable registration id 0 to 3 used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (CheckBox) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        this.checkBox.setTag(null);
        this.firstIcon.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        mClickListener3 = new ClickHandler(this, 3);
        mClickListener4 = new ClickHandler(this, 4);
        mClickListener1 = new ClickHandler(this, 1);
        mCheckedListener = new CheckedHandler(this, 2);
        // Must come after the listeners are created, because the first executeBindings with bit
        // 0x40 attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone passes every mask in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local ids match the updateRegistration calls: 0 is the title, 1 isValid, 2 the caption and 3
     * the footer. Returning true tells the base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((ObservableField) object, fieldId);
            case 1 :
                return onChangeModelToggle((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelCaption((ObservableField) object, fieldId);
            case 3 :
                return onChangeModelLabel((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField Model
    , int fieldId) {
        // Only BR._all, a whole-value change, marks the title dirty; other property ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelToggle(ObservableBoolean Model
    , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCaption(ObservableField Model
    , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(ObservableField Model
    , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Source 1 is the first icon, 3 the first button and 4 the second button, as wired in
     * executeBindings. Sources 1 and 3 call onRefreshRequested, and source 4 calls
     * onDismissRequested.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        ToggleListener handler1 = handler;
        boolean handlerNotNull = false;

        switch(sourceId) {
            case 3: {
                handlerNotNull = (handler1) != (null);
                if (handlerNotNull) {
                    handler1.onRefreshRequested();
                }
                break;
            }
            case 4: {
                handlerNotNull = (handler1) != (null);
                if (handlerNotNull) {
                    handler1.onDismissRequested();
                }
                break;
            }
            case 1: {
                handlerNotNull = (handler1) != (null);
                if (handlerNotNull) {
                    handler1.onRefreshRequested();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultiTextState viewModel = this.viewModel;
        Spanned viewModelTitleHtml;
        boolean viewModelToggleGet;
        CharSequence viewModelCaptionGet;
        CharSequence viewModelLabelGet;

        // 0x5f is the union of the four field masks below. Each field mask is its own bit plus
        // 0x10 and 0x40, so a new view model or a full rebind re-reads every field. For example, a
        // title change sets 0x1, which passes only 0x51.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableField viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }
                // Registering on each read moves the listener to the current view model's field,
                // so later changes to it reach onFieldChange with id 0.
                updateRegistration(0, viewModelTitle);
                String viewModelTitleGet = viewModelTitle != null ? (String) viewModelTitle.get() : null;
                // The title string is parsed as HTML into a Spanned before display; a null string
                // stays null.
                viewModelTitleHtml = viewModelTitleGet != null ? Html.fromHtml(viewModelTitleGet) : null;
            } else {
                // Defaults chosen when a bit is clean are never shown, because each view write
                // below tests the same mask.
                viewModelTitleHtml = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                ObservableBoolean viewModelToggle;
                if (viewModel != null) {
                    viewModelToggle = viewModel.isValid;
                } else {
                    viewModelToggle = null;
                }
                updateRegistration(1, viewModelToggle);
                if (viewModelToggle != null) {
                    viewModelToggleGet = viewModelToggle.get();
                } else {
                    viewModelToggleGet = false;
                }
            } else {
                viewModelToggleGet = false;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                ObservableField viewModelCaption;
                if (viewModel != null) {
                    viewModelCaption = viewModel.caption;
                } else {
                    viewModelCaption = null;
                }
                updateRegistration(2, viewModelCaption);
                if (viewModelCaption != null) {
                    viewModelCaptionGet = (CharSequence) viewModelCaption.get();
                } else {
                    viewModelCaptionGet = null;
                }
            } else {
                viewModelCaptionGet = null;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                ObservableField viewModelLabel;
                if (viewModel != null) {
                    viewModelLabel = viewModel.footer;
                } else {
                    viewModelLabel = null;
                }
                updateRegistration(3, viewModelLabel);
                if (viewModelLabel != null) {
                    viewModelLabelGet = (CharSequence) viewModelLabel.get();
                } else {
                    viewModelLabelGet = null;
                }
            } else {
                viewModelLabelGet = null;
            }
        } else {
            viewModelLabelGet = null;
            viewModelTitleHtml = null;
            viewModelCaptionGet = null;
            viewModelToggleGet = false;
        }

        // Listeners are attached only on a full rebind. The handler bit 0x20 is in no mask, since
        // the callbacks read the handler when an event fires.
        if ((dirtyFlags & 0x40L) != 0) {
            // The null third argument leaves no attribute-change listener, so only the checked
            // callback is wired.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, mCheckedListener, null);
            this.firstIcon.setOnClickListener(mClickListener1);
            this.firstButton.setOnClickListener(mClickListener3);
            this.secondButton.setOnClickListener(mClickListener4);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Enabled follows isValid, and is false when the view model or the field is null.
            this.secondButton.setEnabled(viewModelToggleGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The caption goes to firstText, the HTML title to secondText and the footer to
            // fourthText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelCaptionGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelTitleHtml);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, viewModelLabelGet);
        }
    }
    /**
     * Returns false for ids this layout does not declare, so the caller can tell the variable was
     * not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MultiTextState) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ToggleListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and flags 0x20. The resulting pass rewrites no view for it, because the
     * callbacks read this field at event time.
     */
    @Override
    public void setHandler(ToggleListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Flags 0x10, which every field mask includes, so the next pass re-reads all four fields from
     * the new model and registers for them.
     */
    @Override
    public void setViewModel(MultiTextState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
