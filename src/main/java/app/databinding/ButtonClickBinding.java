/*
 * Wires clicks in a layout of a coordinator, a linear container and a material button to the
 * current ScrollListener. The constructor maps the three tagged views, creates two ClickHandler
 * listeners with ids 1 and 2, and marks everything dirty. executeBindings then attaches those
 * listeners, and onClick routes each id to the handler held in the base class field mHandler. The
 * listeners read mHandler at click time, so changing the handler needs no reattachment.
 */
package app.databinding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.presenter.ScrollListener;

import com.google.android.material.button.MaterialButton;

/**
 * Binds a menu button. Clicks on the container and on the button reach the scroll handler through
 * ClickHandler ids.
 */
public class ButtonClickBinding extends MenuButtonBinding implements ClickHandler.ClickCallback {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Resource Ids for UI Components inside Binding layout
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a handler change and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so hasPendingBindings is true until the constructor's invalidateAll narrows the flags
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    // View Holders
    private final CoordinatorLayout coordinator;

    private final LinearLayout container;

    // Ordered listeners
    private final View.OnClickListener mClicked;
    private final View.OnClickListener mFabClicked;

    public ButtonClickBinding(DataBindingComponent bindingComponent, View r) {
        // Three views are mapped: index 0 is the coordinator, 1 the container and 2 the button.
        // With no id table, views are found only by their binding tags.
        this(bindingComponent, r, ViewDataBinding.mapBindings(bindingComponent, r, 3, sIncludes, sViewsWithIds));
    }

    private ButtonClickBinding(DataBindingComponent bindingComponent, View r, Object[] bindings) {
        super(bindingComponent, r, 0, (MaterialButton) bindings[2]);
        // The layout tags used to locate these views are cleared once the views are mapped.
        this.button.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(r);
        // These ids come back as OnId in onClick: 1 for the container's listener and 2 for the
        // button's.
        mClicked = new ClickHandler(this, 1);
        mFabClicked = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
     public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void onClick(int OnId, View view) {
        // callback id ==> handler method
        switch (OnId) {
            case 1:
                // The field is read at click time, and a null handler makes the click do nothing.
                // Ids other than 1 and 2 fall through the switch and are ignored.
                ScrollListener ScrollListener = mHandler;
                if ((ScrollListener != null)) {
                    ScrollListener.onScrolled();
                }
                break;
            case 2:
                ScrollListener ScrollListener1 = mHandler;
                if ((ScrollListener1 != null)) {
                    ScrollListener1.onFabClicked(view);
                }
                break;
        }
    }
    // Setters

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ScrollListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ScrollListener handler) {
        super.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x2) attaches the listeners. A setHandler call (0x1) leaves
        // them in place, since they look up mHandler on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mFabClicked);
            this.container.setOnClickListener(mClicked);
        }
    }
}
