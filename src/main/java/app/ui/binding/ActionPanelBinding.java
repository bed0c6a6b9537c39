/*
 * Binds a card panel layout whose views fill seven binding slots. The button, image, content
 * layout and two text views go to CardActionBinding, and the root coordinator and a linear layout
 * are kept here. Dirty flags live in mDirtyFlags and are always read and cleared under the
 * object's lock. The constructor ends with invalidateAll, which sets the only bit executeBindings
 * tests, so the first pass attaches both click listeners. setItem only marks a bit and requests
 * another pass.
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
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.presenter.BasketModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ActionPanelBinding extends CardActionBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds slots 3 to 6, found by view id and cast in the private constructor to the content
     * layout, image, title and subtitle.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final LinearLayout mboundView1;
    private final CoordinatorLayout mboundView0;

    /**
     * All bits stay set, so hasPendingBindings is true, until the constructor's invalidateAll
     * narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panel_content, 3);
        sViewsWithIds.put(R.id.panel_image, 4);
        sViewsWithIds.put(R.id.panel_title, 5);
        sViewsWithIds.put(R.id.panel_subtitle, 6);
    }

    public ActionPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, covering slots 0 through 6 as cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back to onClick as sourceId: 1 for the linear layout in slot 1 and 2
        // for the action button.
        mClickListener1 = new ClickHandler(this, 1);
        mClickListener2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so a pending 0x1 from setItem is replaced;
                // executeBindings tests only 0x2.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setItem((BasketModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // the value is not stored; only the dirty flag is raised
    @Override
    public void setItem(BasketModel presenter) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2, set by invalidateAll, wires the listeners; a pass caused by setItem alone
        // (flags 0x1) changes no view.
        if ((dirtyFlags & 0x2) != 0) {
            this.actionButton.setOnClickListener(mClickListener2);
            this.mboundView1.setOnClickListener(mClickListener1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
    }
}
