/*
 * Binds a leave-app menu card whose content is an included icon-and-label layout. A title string
 * and an icon drawable set on this binding are passed on to the include, and a fixed subtitle
 * comes from resources. Bit 1 marks the title, bit 2 the icon and bit 4 a full rebind.
 * executeBindings passes on only the changed values and then runs the include's bindings.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.databinding.IconLabelBinding;
import se.obtelix.pbolaget.android.R;
import app.res.BR;

public class LeaveAppMenuBinding extends DrawableTextBinding {

    /**
     * Three slots: the include sits inside slot 1, the linear layout, and its binding is stored in
     * slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewIdMap = null;

    static {
        includes.setIncludes(1, new String[]{"include_menu_item_leave_app_extended"}, new int[]{2}, new int[]{R.layout.include_menu_item_leave_app_extended});
    }

    private long dirtyFlags = -1L;
    private final MaterialCardView cardView;
    private final LinearLayout rootLayout;
    private final IconLabelBinding menuItem;

    public LeaveAppMenuBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, includes, viewIdMap));
    }

    /**
     * Pending if this binding or the included menu item has changes that are not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (menuItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is in all three masks, so the next pass sets the icon, the title and the subtitle.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        menuItem.invalidateAll();
        requestRebind();
    }

    /**
     * Nothing is observed here (the superclass is given 0 local fields), so there is nothing to
     * dispatch.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    /**
     * Stored in the inherited text field, which executeBindings reads as the title.
     */
    public void setTitle(String title) {
        this.text = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringLeaveApp = text;
        Drawable drawable = icon;
        // Mask 6 means the icon changed or a full rebind; mask 5 means the title changed or a full
        // rebind.
        if ((dirtyFlags & 6L) != 0) {
            this.menuItem.setIcon(drawable);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.menuItem.setTitle(stringLeaveApp);
        }
        if ((dirtyFlags & 4L) != 0) {
            this.menuItem.setSubtitle(getRoot().getResources().getString(R.string.leaveAppSubtitle));
        }

        // The include's own pass applies the values just set on it.
        ViewDataBinding.executeBindingsOn(menuItem);
    }

    /**
     * Slots: 0 card, 1 linear layout, 2 included menu item binding.
     */
    private LeaveAppMenuBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0
        );
        this.cardView = (MaterialCardView) views[0];
        this.cardView.setTag(null);
        this.rootLayout = (LinearLayout) views[1];
        this.rootLayout.setTag(null);
        this.menuItem = (IconLabelBinding) views[2];
        setContainedBinding(menuItem);
        setRootTag(root);
        invalidateAll();
    }
}
