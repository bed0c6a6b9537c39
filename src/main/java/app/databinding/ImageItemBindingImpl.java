/*
 * Binds a DepartureItem to an item layout. Its formatDay text goes into titleText, and the image
 * gets the imageTint color. Setting the item marks bit 0x1 and invalidateAll marks bit 0x2. Each
 * leads through requestRebind to executeBindings, which consumes the bits and updates only the
 * views they cover.
 */
package app.databinding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ImageItemBindingImpl extends ImageItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No ids are mapped here, so all three views (the root RelativeLayout, the image and
        // titleText) are found through their layout tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView titleText;

    public ImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the single 0x2 bit, so the first pass sets
        // both the tint and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted and any other id returns false. A value that is not a
        // DepartureItem fails the cast with a ClassCastException, while null is stored as is.
        if (BR.item == variableId) {
            setViewModel((app.parking4.DepartureItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.parking4.DepartureItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only bit 0x1, so the title is recomputed but the tint, which is tied to 0x2,
            // is not reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock before any view is touched, so a setter
            // that runs during this pass marks a fresh bit for the next pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        app.parking4.DepartureItem viewModel = this.viewModel;
        java.lang.String CharSequenceTitle = null;

        // Mask 0x3 covers both a new item and a full invalidation. With a null item the title
        // stays null and the text view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.formatDay(context)
                    CharSequenceTitle = viewModel.formatDay(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            adapters.ViewBindingAdapters.setImageTint(this.image, ViewDataBinding.getColorFromResource(this.image, R.color.imageTint));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, CharSequenceTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
