/*
 * Binds one list row to a ParcelState. The model's label and flags fill the label text and the
 * second icon, and an observable boolean in its meta field switches the label colour, the first
 * icon's visibility and the header tint. setItem and invalidateAll mark dirty bits under the
 * object lock and request a rebind. executeBindings then takes those bits and writes only the
 * views they cover, while a change to meta arrives through onFieldChange at slot 0 as bit 0x1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.parking4.ParcelState;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ItemMessageBinding extends HeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    @NonNull
    private final TextView label;
    // Each bit marks a changed observable, variable or derived value that still has to be bound.
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout root0;
    @NonNull
    private final ImageView icon4;

    public ItemMessageBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, ItemMessageBinding.INCLUDES, ItemMessageBinding.VIEWS_WITH_IDS));
    }

    private ItemMessageBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        super(bindingComponent, view, 1, (RelativeLayout) array[2], (ImageView) array[1]);
        // Binding tags only serve to find views during mapping, so each is cleared once its view
        // is held.
        this.header.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.root0 = (RelativeLayout) array[0];
        this.root0.setTag((Object) null);
        this.icon4 = (ImageView) array[3];
        this.icon4.setTag((Object) null);
        this.label = (TextView) array[4];
        this.label.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true, which schedules a
     * rebind; other property ids are ignored.
     */
    private boolean onChangeItemTryAgainHint(final ObservableBoolean field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside both the 0x7 and 0x6 masks, so the next pass rewrites every
            // view; assigning rather than or-ing also replaces the initial -1.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n == 0) {
            return this.onChangeItemTryAgainHint((ObservableBoolean) o, n2);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only the viewModel id belongs to this layout; returning false tells the caller that any
        // other variable was not set.
        if (BR.viewModel == n) {
            this.setItem((ParcelState) o);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable final ParcelState viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being written sets a fresh bit for another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ParcelState viewModel = super.viewModel;
        final long bindingDirty = mDirtyFlags & 0x7L;
        ObservableBoolean tryAgainHint = null;
        String label = null;
        int iconRes = 0;
        int labelColor;
        int headerTint;
        int iconVisibility;
        if (bindingDirty != 0x0L) {
            int flags;
            // Label and flags are fetched only for bit 0x2 or 0x4 with a model present; otherwise
            // they fall back to null and 0.
            if ((mDirtyFlags & 0x6L) != 0x0L && viewModel != null) {
                flags = viewModel.flags;
                label = viewModel.label;
            }
            else {
                label = null;
                flags = 0;
            }
            if (viewModel != null) {
                tryAgainHint = viewModel.meta;
            }
            // Re-points slot 0 at the current model's meta, so replacing the model moves the
            // listener too; a missing model or meta leaves selected false.
            this.updateRegistration(0, tryAgainHint);
            boolean selected;
            if (tryAgainHint != null) {
                selected = tryAgainHint.get();
            }
            else {
                selected = false;
            }
            if (bindingDirty != 0x0L) {
                if (selected) {
                    mDirtyFlags |= 0x10L | 0x40L | 0x100L;
                }
                else {
                    mDirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
            }
            // Example: selected true gives colorPrimary for the label and header and VISIBLE (0)
            // for the icon; false gives colorAccent, colorDivider and GONE (8).
            labelColor = ViewDataBinding.getColorFromResource(this.label, selected ? R.color.colorPrimary : R.color.colorAccent);
            if (selected) {
                iconVisibility = 0;
            }
            else {
                iconVisibility = 8;
            }
            if (selected) {
                headerTint = ViewDataBinding.getColorFromResource(this.header, R.color.colorPrimary);
            }
            else {
                headerTint = ViewDataBinding.getColorFromResource(this.header, R.color.colorDivider);
            }
            // The flags value is used directly as the drawable resource id of the second icon.
            iconRes = flags;
        }
        else {
            headerTint = 0;
            labelColor = 0;
            iconVisibility = 0;
        }
        // A meta-only change (bit 0x1) passes this test but not the 0x6 test below, so text and
        // image stay as they were, which is why label and flags are not fetched for it.
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            // setBackgroundTintList exists from API 21 onward, so older devices keep the header's
            // own background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.header.setBackgroundTintList(Converters.convertColorToColorStateList(headerTint));
            }
            this.icon.setVisibility(iconVisibility);
            this.label.setTextColor(labelColor);
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.icon4.setImageResource(iconRes);
            TextViewBindingAdapter.setText(this.label, label);
        }
    }
}
