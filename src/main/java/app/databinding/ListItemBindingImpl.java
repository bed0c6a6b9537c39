/*
 * Concrete binding for a list row with an icon, a subtitle and a title shown in a detail text.
 * Each setter stores its value, sets one dirty bit (0x1 icon, 0x2 title, 0x4 enabled, 0x8
 * subtitle) and schedules a rebind, and 0x10 marks a full refresh. executeBindings then updates
 * only the views whose group mask overlaps the pending bits. Each mask includes 0x10, so the first
 * pass after invalidateAll sets every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ListItemBindingImpl extends ImageRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the view with id image is looked up by id, into slot 5; the other views come from
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 5);
    }

    private long dirtyFlags = -1L;

    private final ConstraintLayout root;

    private final TextView titleText;

    private final TextView subtitleText;

    private final TextView detailText;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Uses six slots: 0 is the root, 1 to 4 are tagged views and 5 is the image found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private ListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 and slot 1 are passed to the parent, and slot 1 is then reached through the
        // inherited rightImage field.
        super(bindingComponent, view, 0
            , (ImageView) bindings[5], (AppCompatImageView) bindings[1]);
        this.rightImage.setTag(null);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);

        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);

        this.detailText = (TextView) bindings[4];
        this.detailText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone passes every group mask, so this forces a full rebind.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.enabled == variableId) {
            // The Boolean is unboxed for setEnabled(boolean), so passing null for BR.enabled
            // throws NullPointerException.
            setEnabled((Boolean) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        // Setters store the value, set their own bit under the lock, notify observers and schedule
        // a rebind rather than touching views directly.
        this.mTitle = Title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending bits atomically, so a change made during this pass is
            // applied by a later one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable mIcon = this.mIcon;
        String mTitle = this.mTitle;
        boolean mEnabled = this.mEnabled;
        String mSubtitle = this.mSubtitle;

        int mEnabledViewVISIBLEViewGONE = 0;
        int titleTextAndroidStringEmptyDetailTextVISIBLEDetailTextGONE = 0;
        boolean titleTextAndroidStringEmpty = false;
        // Title group (0x2 or 0x10). Only a null title hides detailText; an empty string keeps it
        // VISIBLE with no text.
        if ((dirtyFlags & 0x12L) != 0) {
            titleTextAndroidStringEmpty = mTitle == null;
            if((dirtyFlags & 0x12L) != 0) {
                if(titleTextAndroidStringEmpty) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }


                titleTextAndroidStringEmptyDetailTextVISIBLEDetailTextGONE = (titleTextAndroidStringEmpty) ? View.GONE : View.VISIBLE;
        }
        // Enabled group (0x4 or 0x10). Enabled true shows titleText, and false sets it GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(mEnabled) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }


                mEnabledViewVISIBLEViewGONE = (mEnabled) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x11L) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.rightImage, mIcon);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // titleText only gets its visibility here; this binding never sets its text.
                this.titleText.setVisibility(mEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                TextViewBindingAdapter.setText(this.subtitleText, mSubtitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // The title goes into detailText. For example, a null title gives null text and
                // GONE, while any non-null title gives that text and VISIBLE.
                TextViewBindingAdapter.setText(this.detailText, mTitle);
                this.detailText.setVisibility(titleTextAndroidStringEmptyDetailTextVISIBLEDetailTextGONE);
        }
    }
}
