/*
 * Fills a parking row: the view model's name and code go into the two text views, and the
 * thumbnail shows one of four drawables. The drawable is picked by isRestricted() and by the
 * current value of the view model's selected observable. executeBindings() first chooses the
 * branch by setting bit 10 or bit 9 in its local copy of the flags, then registers the selected
 * observable in slot 0 and loads the drawable for that branch. A later change to that observable
 * returns through onFieldChange() as bit 0, which recomputes the drawable without touching the
 * texts.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.ParkingItem;

/**
 * Shows a ParkingItem: title, subtitle and a background drawable chosen by isRestricted() and the
 * enabled observable. Dirty bits: 0 enabled changed, 1 view model replaced, 4 set by invalidateAll(). Bits 10
 * and 9 are set within executeBindings() for the restricted and unrestricted branches.
 */
public class ThumbnailBindingImpl extends ThumbnailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout root;

    private long mDirtyFlags = -1L;

    private final TextView subtitle;
    private final TextView title;

    public ThumbnailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Four tagged views: 0 the root layout, 1 the thumbnail, 2 the title, 3 the subtitle.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,
                view,
                4,
                sIncludes,
                sViewsWithIds));
    }

    private ThumbnailBindingImpl(DataBindingComponent dataBindingComponent, View view,
                                 Object[] objArr) {
        // There is one local field: slot 0, the selected observable read from the view model.
        super(dataBindingComponent, view, 1
            , (ImageView) objArr[1]
        );
        this.root = (RelativeLayout) objArr[0];
        this.root.setTag(null);
        this.title = (TextView) objArr[2];
        this.title.setTag(null);
        this.subtitle = (TextView) objArr[3];
        this.subtitle.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0b10000;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only slot 0 is ever registered, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeThumbnailEnabled((ObservableBoolean) observable, fieldId);
    }

    private boolean onChangeThumbnailEnabled(ObservableBoolean thumbnailEnabled, int fieldId) {
        // BR._all marks a value change. Bit 0 then feeds the restriction and drawable masks but
        // not the text mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0b01;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.item sets the view model. Selected and highlighted are only stored.
        if (BR.item == variableId) {
            setViewModel((ParkingItem) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (BR.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stored only: no dirty bit is set, and executeBindings() never reads mSelected or mHighlighted.
     */
    public void setSelected(Boolean selected) {
        this.mSelected = selected;
    }

    public void setHighlighted(Boolean highlighted) {
        this.mHighlighted = highlighted;
    }

    public void setViewModel(ParkingItem viewModel) {
        // Bit 1 re-reads the texts and the drawable, and re-registers slot 0 on the new item's
        // observable.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0b10;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemTitle = null;
        String itemSubtitle = null;
        ObservableBoolean thumbnailEnabled = null;
        Drawable itemBackgroundImage = null;
        Drawable itemBackgroundImage1 = null;
        Boolean enabled = false;
        boolean isZone = false;
        ParkingItem vm;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }

        vm = mViewModel;

        if ((dirtyFlags & 0b10011) != 0) {
            if ((dirtyFlags & 0b10010) != 0) {
                if (vm != null) {
                    itemTitle = vm.getName();
                    itemSubtitle = vm.getCodeId();
                }
            }
            // A null view model counts as unrestricted.
            isZone = vm != null ? vm.isRestricted() : false;
            if ((dirtyFlags & 0b10011) != 0) {
                if (isZone) {
                    dirtyFlags |= 0b10000000000;
                } else {
                    dirtyFlags |= 0b01000000000;
                }
            }
        }

        // Bit 10 or bit 9 is always set whenever the mask above matched, so this block runs on
        // every pass that had bit 0, 1 or 4.
        if ((dirtyFlags & 0b11000000000) != 0) {
            if (vm != null) {
                thumbnailEnabled = vm.getSelected();
            }
            // With a null view model, slot 0 is unregistered and enabled stays false.
            updateRegistration(0, thumbnailEnabled);
            enabled = thumbnailEnabled != null ? thumbnailEnabled.get() : false;
            if ((dirtyFlags & 0b10000000000) != 0) {
                if (enabled) {
                    dirtyFlags |= 0b01000000;
                } else {
                    dirtyFlags |= 0b00100000;
                }
            }
            if ((dirtyFlags & 0b01000000000) != 0) {
                if (enabled) {
                    dirtyFlags |= 0b100000000;
                } else {
                    dirtyFlags |= 0b010000000;
                }
            }

            // Pick the drawable set by restriction state, then by enabled state.
            if ((dirtyFlags & 0b10000000000) != 0) {
                // Only the drawable for the chosen branch is loaded; the other stays null.
                itemBackgroundImage1 = AppCompatResources.getDrawable(this.thumbnail.getContext(), enabled ? R.drawable.restricted_enabled : R.drawable.restricted_disabled);
            }
            if ((dirtyFlags & 0b01000000000) != 0) {
                itemBackgroundImage = AppCompatResources.getDrawable(this.thumbnail.getContext(), enabled ? R.drawable.unrestricted_enabled : R.drawable.unrestricted_disabled);
            }
        }

        if ((dirtyFlags & 0b10011) != 0) {
            // Example: a restricted item whose observable is true ends with restricted_enabled.
            // With no view model, the result is unrestricted_disabled and both texts are null.
            itemBackgroundImage = isZone ? itemBackgroundImage1 : itemBackgroundImage;
        }
        if ((dirtyFlags & 0b10010) != 0) {
            // The texts change only on bit 1 or bit 4, so a change of the selected observable
            // leaves them as they are.
            TextViewBindingAdapter.setText(this.title, itemTitle);
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
        }
        if ((dirtyFlags & 0b10011) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbnail, itemBackgroundImage);
        }
    }
}
