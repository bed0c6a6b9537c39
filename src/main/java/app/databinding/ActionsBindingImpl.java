/*
 * Wires the panel and the two buttons to click handlers that forward to a ScrollListener
 * presenter. Three ClickHandler instances are built once in the constructor, each tagged with a
 * source id. executeBindings() attaches them on the pass that follows invalidateAll(). Each click
 * comes back through onClick(), which reads the presenter at that moment, so replacing the
 * presenter takes effect on the next click without any view update.
 */
package app.databinding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.res.BR;
import app.presenter.ScrollListener;

/**
 * No observables, so the local field count is 0. Dirty bits: 0 presenter replaced, 1 set by invalidateAll().
 * Only bit 1 updates views.
 */
public class ActionsBindingImpl extends ActionsBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set until the constructor's invalidateAll() narrows the flags to 0b10.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout root;
    private final LinearLayout panel;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public ActionsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects the four tagged views into an array: 0 root, 1 panel, 2 second
        // button, 3 first button. The private constructor reads them by those indices.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ActionsBindingImpl(DataBindingComponent dataBindingComponent, View view, final Object[] objArr) {
        super(dataBindingComponent, view, 0
                , (MaterialButton) objArr[3]
                , (MaterialButton) objArr[2]
        );
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.root = (CoordinatorLayout) objArr[0];
        this.root.setTag(null);
        this.panel = (LinearLayout) objArr[1];
        this.panel.setTag(null);
        // Marks the root view so this binding can be looked up from it.
        setRootTag(view);
        // Source ids 1, 2 and 3 come back as onClick()'s sourceId. As attached in
        // executeBindings(), 1 is the panel, 2 the second button and 3 the first button.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bit 0 from setPresenter(), even though that bit
            // alone changes no view.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View source) {
        boolean handlerNonNull;
        // A null presenter turns every click into a no-op. The presenter field is read when the
        // click arrives, not captured at bind time.
        switch(sourceId) {
            case 1:
                handlerNonNull = mPresenter != null;
                if (handlerNonNull) {
                    mPresenter.onScrolled();
                }
                break;
            case 2:
                handlerNonNull = mPresenter != null;
                if (handlerNonNull) {
                    // Only the second button's click passes the clicked view on.
                    mPresenter.onFabClicked(source);
                }
                break;
            case 3:
                handlerNonNull = mPresenter != null;
                if (handlerNonNull) {
                    mPresenter.onScrolled();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.handler is accepted and its value is cast to ScrollListener, so a value of
        // another type throws ClassCastException. Any other id returns false, telling the caller
        // this layout has no such variable.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setPresenter((ScrollListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ScrollListener presenter) {
        this.mPresenter = presenter;
        // The bit is set under the same lock that executeBindings() uses to read and clear the
        // flags.
        synchronized(this) {
            mDirtyFlags |= 0b01;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock keeps any bit set during this pass for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners attach only after invalidateAll(). Setting the presenter alone sets bit 0, which this mask
        // excludes.
        if ((dirtyFlags & 0b10) != 0) {
            this.buttonFirst.setOnClickListener(mCallback3);
            this.buttonSecond.setOnClickListener(mCallback2);
            this.panel.setOnClickListener(mCallback1);
        }
    }
}
