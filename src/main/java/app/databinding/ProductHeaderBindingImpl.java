/*
 * Binds a drawable and two strings into a header layout. The icon goes to an image view, the title
 * to one text view, and the subtitle to another text view that is hidden when the subtitle is null
 * or empty. Each setter sets its own dirty bit under the instance lock, notifies the property
 * change and requests a rebind. executeBindings snapshots and clears the bits, then writes only
 * the views whose mask matched. Nothing is observed, so new values arrive only through the setters
 * or setVariable.
 */
package app.databinding;


import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public class ProductHeaderBindingImpl extends IconLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view with id R.id.image is found by id and stored in slot 4; the other views are
        // found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView titleView;

    public ProductHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, which match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the three variables are plain values rather than observables.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.badge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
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
            // Overwrites pending bits with 0x8, which every mask in executeBindings includes, so
            // the next pass writes all three views.
            dirtyFlags = 0x8L;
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
        // Returns false for any id other than icon, subtitle and title so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // Each setter follows the same steps with its own bit: icon 0x1, subtitle 0x2, title 0x4.
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = this.mIcon;
        String subtitle = this.mSubtitle;
        String title = this.mTitle;
        boolean subtitleNull = false;
        boolean subtitleEmpty = false;
        int subtitleVisibility = 0;

        // 0xa matches either a subtitle change or a full pass.
        if ((dirtyFlags & 0xaL) != 0) {
            subtitleNull = subtitle == null;
            if((dirtyFlags & 0xaL) != 0) {
                if(subtitleNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Bit 0x40 is set just above only for a non-null subtitle, and the null check repeats that
        // guard, so isEmpty is never called on null.
        if ((dirtyFlags & 0x40L) != 0 && subtitle != null) {
            // read subtitle.isEmpty()
            subtitleEmpty = subtitle.isEmpty();
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // the subtitle is hidden when it is null or empty
            boolean hideSubtitle = subtitleNull ? true : subtitleEmpty;
            if((dirtyFlags & 0xaL) != 0) {
                if(hideSubtitle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Otherwise visibility stays 0, which is View.VISIBLE. Example: a subtitle of "" is
            // not null but isEmpty is true, so the view is GONE; a subtitle of "a" leaves it
            // visible.
            if (hideSubtitle) {
                subtitleVisibility = android.view.View.GONE;
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 is icon or all; a null icon is handed to the image adapter unchanged.
            ImageViewBindingAdapter.setImageDrawable(this.badge, icon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is title or all.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Text and visibility are written together, so an empty subtitle is both set and
            // hidden in the same pass.
            TextViewBindingAdapter.setText(this.titleView, subtitle);
            this.titleView.setVisibility(subtitleVisibility);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): title
        flag 3 (0x8L): all
    flag mapping end*/
}
