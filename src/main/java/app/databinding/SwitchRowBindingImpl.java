/*
 * Binds five values into a settings row: a click listener and a checked state for the switch, an
 * icon drawable, and title and description texts. Each setter stores its value, sets one dirty bit
 * under the instance lock, notifies the property change and requests a rebind. executeBindings
 * snapshots and clears the bits, then writes only the views whose mask includes a changed bit or
 * the all bit 0x20. No observables are registered, so values change only through the setters or
 * setVariable.
 */
package app.databinding;


import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.BR;

public class SwitchRowBindingImpl extends SwitchRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final TextView titleView;

    public SwitchRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4; with both tables null, every view is found by its binding
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwitchRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (SwitchCompat) bindings[4]
            );
        // Each mapped view has its binding tag cleared once it is held in a field.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        // Starts with the all bit, so the first pass writes the icon, both texts, the listener and
        // the switch state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x20, which every mask in executeBindings includes.
            dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the five handled here, so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        // Bit map used by the setters: clickListener 0x1, icon 0x2, checked 0x4, title 0x8,
        // description 0x10.
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter that runs during this pass sets bits for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        Drawable icon = this.icon;
        Boolean checked = this.checked;
        String title = this.title;
        String description = this.description;
        int titleVisibility = 0;
        boolean checkedValue = false;

        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset checked value shows the
            // switch off.
            checkedValue = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // the title is hidden when it is null
            boolean titleNull = title == null;
            if((dirtyFlags & 0x28L) != 0) {
                if(titleNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Only null hides the title; an empty string keeps visibility 0, which is
            // View.VISIBLE. Example: a null title gives GONE with null text, while a title of ""
            // gives an empty but visible line.
            if (titleNull) {
                titleVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // 0x22 is icon or all.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // 0x30 is description or all; this view is never hidden here, whatever its text.
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // 0x21 is clickListener or all; the listener goes on the switch itself, and a null
            // listener replaces any earlier one.
            this.toggleSwitch.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // 0x24 is checked or all; the unboxed value from above is written to the switch.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, checkedValue);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): icon
        flag 2 (0x4L): checked
        flag 3 (0x8L): title
        flag 4 (0x10L): description
        flag 5 (0x20L): all
   flag mapping end*/
}
