/*
 * Shows the subtitle of a ParkingSessionItem in one TextView under a FrameLayout root.
 * setTitleData sets dirty bit 1 and requests a rebind, invalidateAll sets bit 2, and
 * executeBindings snapshots and clears the bits and writes the subtitle when either is set. The
 * subtitle is read as a plain field, not an observable, so onFieldChange never reports a change. A
 * later edit to it shows only after another set or invalidation.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingSessionItem;
import app.res.BR;

public class TitleBinding extends EmptyBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * The bits are 1 for a new item being set and 2 for full invalidation; -1 keeps everything
     * pending until the first pass.
     */
    private long dirtyFlags = -1;
    private final FrameLayout root;
    private final TextView subtitleText;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: the root at 0 and the subtitle TextView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.data is accepted, and other ids return false.
        boolean handled = true;
        if (BR.data == variableId) {
            this.setTitleData((ParkingSessionItem)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setTitleData(ParkingSessionItem title) {
        this.content = title;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ParkingSessionItem title = this.content;
        // 3 is 1|2. After setTitleData alone the flags are 1, and 1 & 3 = 1, so the text is
        // rewritten.
        long highlighted = dirtyFlags & 3;
        String subTitle = null;
        // A null item leaves the subtitle null, which is what the view receives.
        if (highlighted != 0 && title != null) {
            subTitle = title.subtitle;
        }

        if (highlighted != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subTitle);
        }

    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (FrameLayout)bindings[0];
        this.root.setTag((Object)null);
        this.subtitleText = (TextView)bindings[1];
        this.subtitleText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
