/*
 * Binds a list row to a MarkerIcon view model. The setters store the row index, an
 * AvatarDrawableFactory, the MarkerIcon and an AddressListener, raising bits 0x4, 0x8, 0x10 and
 * 0x20. The view model's title and subtitle ObservableFields are observed through registration
 * slots 0 and 1, which raise 0x1 and 0x2 when they fire. executeBindings derives an alternating
 * background from the index, the image from loadIcon with the item, and two texts: the label shows
 * the subtitle, falling back to the title when the subtitle is null or empty, in which case the
 * value view is hidden. invalidateAll sets 0x40, which every mask built from input bits includes.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.avatar.AvatarDrawableFactory;
import app.parking4.MarkerIcon;
import app.presenter.AddressListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ItemRowBinding extends ItemHeaderBinding2 implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mClickCallback;
    private final ImageView mboundView4;
    private final LinearLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll stores 0x40.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = null;
    }

    public ItemRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable registration slots, used for the title (0) and the
        // subtitle (1).
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.label.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // This is the only callback id, and onClick ignores sourceId.
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x40L;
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
        if (BR.index == variableId) {
            setIndex((Integer) variable);
        }
        else if (BR.item == variableId) {
            setItem((AvatarDrawableFactory) variable);
        }
        else if (BR.itemViewModel == variableId) {
            setItemViewModel((MarkerIcon) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((AddressListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId matches the slot passed to updateRegistration in executeBindings: 0
                // for the title, 1 for the subtitle.
                return onChangeItemViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelLabel(ObservableField<String> itemViewModelLabel, int fieldId) {
        // Only BR._all marks the field dirty; any other field id is reported as no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelTitle(ObservableField<String> itemViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setItem(AvatarDrawableFactory item) {
        // The factory is kept in the inherited state field and is read only as the argument to
        // loadIcon.
        this.state = item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPresenter(AddressListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setIndex(Integer index) {
        // The index is stored in imageRes and used only for the even/odd background.
        this.imageRes = index;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    public void setItemViewModel(MarkerIcon itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer modelIndex = imageRes;
        AvatarDrawableFactory modelItem = state;
        MarkerIcon modelItemViewModel = itemViewModel;
        // true while the label value is null
        boolean modelItemViewModelLabelNull = true;
        int modelRowBackground = 0;
        Drawable modelItemViewModelImage = null;
        ObservableField<String> modelItemViewModelTitle = null;
        String modelItemViewModelTitleValue = null;
        String modelItemViewModelLabelValue = null;
        boolean modelItemViewModelLabelEmpty = false;
        int valueVisibility = 0;

        if ((dirtyFlags & 0x44) != 0) {
            // even and odd rows get different background colors
            boolean evenRow = safeUnbox(modelIndex) % 2 == 0;
            if ((dirtyFlags & 0x44) != 0) {
                dirtyFlags |= evenRow ? 0x100L : 0x80L;
            }
            // For example, index 3 gives 3 % 2 = 1 and rowAlternativeBackground; index 0, or a
            // null index unboxed to 0, gives rowBackground.
            modelRowBackground = evenRow ? getColorFromResource(mboundView0, R.color.rowBackground) : getColorFromResource(mboundView0, R.color.rowAlternativeBackground);
        }
        // 0x5b is title 0x1, subtitle 0x2, item 0x8, view model 0x10 and full refresh 0x40; a
        // change to the index bit 0x4 alone skips this block.
        if ((dirtyFlags & 0x5b) != 0) {
            if ((dirtyFlags & 0x51) != 0) {
                modelItemViewModelTitle = modelItemViewModel != null ? modelItemViewModel.title : null;
                // Registering on each pass moves the listener to the current view model's title
                // field, and clears it when that field is null.
                updateRegistration(0, modelItemViewModelTitle);
                modelItemViewModelTitleValue = modelItemViewModelTitle != null ? modelItemViewModelTitle.get() : null;
            }
            // The icon depends on both the item (0x8) and the view model (0x10); a null view model
            // gives no drawable.
            modelItemViewModelImage = (dirtyFlags & 0x58) != 0 && modelItemViewModel != null ? modelItemViewModel.loadIcon(modelItem) : null;
            if ((dirtyFlags & 0x53) != 0) {
                ObservableField<String> modelItemViewModelLabel = modelItemViewModel != null ? modelItemViewModel.subtitle : null;
                updateRegistration(1, modelItemViewModelLabel);
                modelItemViewModelLabelValue = modelItemViewModelLabel != null ? modelItemViewModelLabel.get() : null;
                modelItemViewModelLabelNull = modelItemViewModelLabelValue == null;
                if ((dirtyFlags & 0x53) != 0) {
                    dirtyFlags |= modelItemViewModelLabelNull ? 0x4000L : 0x2000L;
                }
            } else {
                // When the subtitle was not read on this pass, the null flag stays false; all
                // later label code is guarded by the same 0x53 mask, so it does not run.
                modelItemViewModelLabelNull = false;
            }
        } else {
            modelItemViewModelLabelNull = false;
        }
        if ((dirtyFlags & 0x53) != 0) {
            // A null subtitle is replaced by an empty string, so null and empty subtitles are
            // treated alike below.
            String labelOrEmpty = modelItemViewModelLabelNull ? "" : modelItemViewModelLabelValue;
            modelItemViewModelLabelEmpty = labelOrEmpty != null ? labelOrEmpty.equals("") : false;
            if ((dirtyFlags & 0x52) != 0) {
                // 0x200/0x400 and 0x800/0x1000 record the empty-label outcome; only 0x1000 is read
                // again, to fetch the title for the fallback.
                dirtyFlags |= modelItemViewModelLabelEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x53) != 0) {
                if (modelItemViewModelLabelEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // The value view is hidden when the label is empty, because the label then shows the
            // title.
            valueVisibility = (dirtyFlags & 0x52) != 0 && modelItemViewModelLabelEmpty ? View.GONE : View.VISIBLE;
        }
        // an empty label falls back to the title, so the title is read here as well
        if ((dirtyFlags & 0x1000L) != 0) {
            if (modelItemViewModel != null) {
                modelItemViewModelTitle = modelItemViewModel.title;
            }
            // Slot 0 is registered here as well for a pass where only the subtitle changed (0x2
            // without 0x1), since the 0x51 block that reads the title was skipped.
            updateRegistration(0, modelItemViewModelTitle);
            if (modelItemViewModelTitle != null) {
                modelItemViewModelTitleValue = modelItemViewModelTitle.get();
            }
        }
        // For example, with title "North" and an empty subtitle, labelText is "North"; with
        // subtitle "Gate 2", it is "Gate 2".
        String labelText = (dirtyFlags & 0x53) != 0 ? (modelItemViewModelLabelEmpty ? modelItemViewModelTitleValue : modelItemViewModelLabelValue) : null;
        if ((dirtyFlags & 0x58) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.image, modelItemViewModelImage);
        }
        if ((0x44 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(modelRowBackground));
        }
        if ((0x40 & dirtyFlags) != 0) {
            // Only a full refresh attaches the click listener to the image in slot 4.
            this.mboundView4.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x53) != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
        }
        if ((dirtyFlags & 0x51) != 0) {
            // When only the subtitle changed (0x2), the value text is not reset, even if the title
            // was read for the label fallback.
            TextViewBindingAdapter.setText(this.value, modelItemViewModelTitleValue);
        }
        if ((dirtyFlags & 0x52) != 0) {
            this.value.setVisibility(valueVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
            // Both fields are read at tap time; only the presenter is checked for null, so the
            // view model passed on may be null.
            AddressListener presenter = this.presenter;
            MarkerIcon itemViewModel = this.itemViewModel;
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                presenter.onLocationSelected(itemViewModel);
            }
    }
}
