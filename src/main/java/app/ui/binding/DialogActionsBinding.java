/*
 * Binds a dialog layout that has a primary button, a secondary button and a clickable container by
 * finding the views once, at construction, and attaching a click listener to each one the first
 * time bindings run. The constructor fills a seven-slot array, passes five of the slots to the
 * superclass and keeps the root and the clickable container itself. The presenter is the only
 * variable it accepts. Setting the presenter marks the binding dirty, but executeBindings reacts
 * only to the full-invalidation bit.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.presenter.BasketModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class DialogActionsBinding extends ButtonPairBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts FIELD_INCLUDES = null;
    /**
     * Views found by id go into slots 4, 5 and 6 of the array that mapBindings fills. Slots 0 to 3
     * are taken by the constructor without an id lookup.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.dialogActions, 4);
        VIEW_IDS.put(R.id.titleView, 5);
        VIEW_IDS.put(R.id.dialogErrorAction, 6);
    }
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full invalidation. Starting at -1 makes
     * hasPendingBindings true until the first executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    private final android.widget.LinearLayout negativeButton;
    // listeners
    private final android.view.View.OnClickListener positiveClickListener;
    private final android.view.View.OnClickListener negativeClickListener;
    private final android.view.View.OnClickListener dismissClickListener;

    public DialogActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are seven slots: 0 is the root, 1 is the clickable container, 2 and 3 are the
        // buttons, and 4 to 6 come from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, FIELD_INCLUDES, VIEW_IDS));
    }
    private DialogActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton.setTag(null);
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.negativeButton = (android.widget.LinearLayout) bindings[1];
        this.negativeButton.setTag(null);
        setRootTag(root);
        // listeners
        positiveClickListener = new ClickHandler(this, 3);
        negativeClickListener = new ClickHandler(this, 1);
        dismissClickListener = new ClickHandler(this, 2);
        // This sets only bit 0x2, so the first executeBindings attaches all three listeners.
        invalidateAll();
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
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for every id other than BR.presenter. A value of the wrong type fails the
        // cast to BasketModel.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((BasketModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BasketModel Presenter) {
        // the presenter itself is not kept by this binding
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs while views are
        // being updated therefore sets a fresh bit for the next pass instead of having it wiped
        // after use.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full invalidation, never on a presenter change. The
        // primary button gets the positive handler, the secondary button the dismiss handler, and
        // the container the negative handler.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mPrimaryButton.setOnClickListener(positiveClickListener);
            this.mSecondaryButton.setOnClickListener(dismissClickListener);
            this.negativeButton.setOnClickListener(negativeClickListener);
        }
    }

}
