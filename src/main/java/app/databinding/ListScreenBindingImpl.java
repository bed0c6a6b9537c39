/*
 * Binds a list screen from a nullable count, passed to setImageRes for the header image, and a
 * title shown in the toolbar. Setters OR bits 1 (count) or 2 (title) into dirtyFlags,
 * invalidateAll sets 4, and executeBindings clears them and updates only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.BR;

public class ListScreenBindingImpl extends ListScreenBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The app bar and RecyclerView are found by id at slots 3 and 4; the root, toolbar and
        // image are found by binding tag at slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.app_bar, 3);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.recycler_view, 4);
    }

    private long dirtyFlags = -1;

    public ListScreenBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindings, View root, Object[] bound) {
        super(bindings, root, 0, (CoordinatorLayout) bound[0], (ImageView) bound[2], (RecyclerView) bound[4],
                (Toolbar) bound[1], (AppBarLayout) bound[3]);
        this.root.setTag(null);
        this.image.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer count = this.count;
        int image = 0;
        String title = this.title;
        if ((flags & 0x5) != 0) {
            // A null count unboxes to 0, and the number is passed to setImageRes unchanged; count
            // 3 passes 3.
            image = safeUnbox(count);
        }
        if ((flags & 0x5) != 0) {
            adapters.ViewBindingAdapters.setImageRes(this.image, image);
        }
        // 0x6 is the title bit (2) or full invalidation (4).
        if ((flags & 0x6) != 0) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags) != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 alone matches both masks 0x5 and 0x6, so the first pass sets both image and title.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.screenTitle == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.screenTitle);
        super.requestRebind();
    }
}
