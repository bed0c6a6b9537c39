/*
 * Binds a SortableCategory to a card with an icon and a title, and passes card clicks to an
 * ItemListener. Each setter stores its value in an inherited field, sets a dirty bit and requests
 * a rebind. executeBindings then takes and clears the bits under the lock and writes only the
 * views those bits affect. Clicks go through one ClickHandler that the constructor builds and a
 * full rebind attaches to the card. onClick reads the current category and listener when the click
 * happens.
 */
package app.ui.binding;



import adapters.ViewBindingAdapters;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import adapters.ItemListener;
import melvenor.data.SortableCategory;
import app.res.BR;
import se.obtelix.pbolaget.android.service.models.VtCategory;

public class CategoryCardBinding extends SummaryCardBinding implements ClickHandler.ClickCallback {

    /**
     * Both are null because the layout has no included layouts and no id-only views for
     * mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View.OnClickListener mCallback;

    /**
     * The bits are 0x1 for a category set, 0x2 for a listener set and 0x4 for a full rebind.
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows
     * the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public CategoryCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the three views in layout order: card, icon, title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x4 rather than ORing it, so earlier bits are dropped. 0x4 also lies in
            // the 0x101 mask, so the next bind reattaches the click callback and redraws the icon
            // and title.
            mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so there is no
        // field change to react to.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Both fields are read at click time. With no listener the click is dropped, while a null
        // category is still passed on.
        SortableCategory category0 = category;
        ItemListener viewModel = listener;
        boolean viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {
            viewModel.onItemAction(category0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.item maps to the category and BR.listener to the listener. Any other id returns
        // false, and a value of the wrong type makes the cast throw.
        if (BR.item == variableId) {
            setCategory((SortableCategory) variable);
        }
        else if (BR.listener == variableId) {
            setCategoryModel((ItemListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unused")
    public void setCategoryModel(@Nullable ItemListener CategoryModel) {
        this.listener = CategoryModel;
        synchronized (CategoryCardBinding.this) {
            // Bit 0x2 triggers no view update in executeBindings, because onClick reads the
            // listener field directly.
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setCategory(@Nullable SortableCategory Category) {
        this.category = Category;
        synchronized (CategoryCardBinding.this) {
            // Bit 0x1 falls in the 0x101 mask, so the next bind redraws the icon and title.
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is copied here before the local variable below shadows its name.
        SortableCategory sortCategory = category;
        VtCategory category = null;
        int order = 0;
        String categoryDescription = null;
        // A null category leaves order at 0 and the description null. Example: setting a category
        // with order 3 marks only 0x1, so setImageRes receives 3 and the title gets that
        // category's description, while the click listener is not touched.
        if ((dirtyFlags & 0b101L) != 0) {
            if (sortCategory != null) {
                order = sortCategory.getOrder();
                category = sortCategory.getCategory();
            }
            if (category != null) {
                categoryDescription = category.productCategoryDescription;
            }
        }
        // Only a full rebind (0x4) attaches the click callback.
        if ((dirtyFlags & 0b100L) != 0) this.card.setOnClickListener(mCallback);
        if ((dirtyFlags & 0b101L) != 0) {
            ViewBindingAdapters.setImageRes(this.icon, order);
            TextViewBindingAdapter.setText(this.title, categoryDescription);
        }
    }
    // Private Constructor
    private CategoryCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialCardView) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // Clearing the tags removes the markers mapBindings used to locate the views.
        this.card.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll, so the first bind has it to attach. Source
        // id 1 is passed, but onClick ignores the source id.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
}
