/*
 * Binds a status row whose content is fixed. Every pass that runs builds a count string from two
 * zeros, clears the second text, applies the status colors and background, hides the frame, shows
 * the icon and makes the row clickable. Setters and observable callbacks only mark bits in
 * mDirtyFlags, and executeBindings uses those bits to choose which of three groups of views to
 * update. A click goes through ClickHandler to onClick, which calls the listener's onSearchOpened.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.presenter.VehicleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import viewmodel.Default;

@SuppressWarnings("unchecked")
public class StatusItemBinding extends FramedTextBinding implements ClickHandler.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Bits 0x1 to 0x8 belong to the four observable local fields, 0x10 to setStatus, 0x20 to a new
     * listener and 0x40 to a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout container;
    private final AppCompatImageView icon;
    private final View.OnClickListener clickCallback;

    public StatusItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, all found by tag because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    
    /**
     * Each of these handlers marks its bit only for a whole-object change (BR._all). onFieldChange
     * dispatches title to 0x1, status to 0x2, enabled to 0x4 and count to 0x8.
     */
    private boolean onChangeViewModelStatus(androidx.databinding.ObservableInt statusItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableInt enabledItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.databinding.ObservableBoolean countItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableInt titleItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40, which lies in all three update masks (0x51, 0x56, 0x58), so the
                // next pass refreshes every view.
                mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelCount((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        VehicleListener model = this.model;
        boolean modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onSearchOpened();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The viewModel variable is routed to setStatus, which keeps no value, and the model
        // variable to setViewModel, which stores it as the click listener.
        switch (variableId) {
            case BR.viewModel :
                setStatus(null);
                return true;
            case BR.model :
                setViewModel((VehicleListener) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(@Nullable VehicleListener ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            // No block in executeBindings tests 0x20; the listener takes effect because onClick
            // reads this.model at click time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable containerBackground = null;
        String countText = null;
        int itemText1Color = 0;
        int itemText2Color = 0;
        int frameVisibility = 0;
        boolean containerClickable = false;

        // 0x5f is the union of the three masks below; each mask pairs one group's observable bits
        // with 0x10 and 0x40.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                // Registering null on a local field leaves no observable attached to it after this
                // pass.
                updateRegistration(0, (androidx.databinding.ObservableInt) null);
            }
            if ((dirtyFlags & 0x56L) != 0) {
                updateRegistration(1, (androidx.databinding.ObservableInt) null);
                updateRegistration(2, (androidx.databinding.ObservableInt) null);
                // Formats the statusCount string with 0 and 0 as its two arguments.
                countText = this.text1.getResources().getString(R.string.statusCount, 0, 0);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                updateRegistration(3, (androidx.databinding.ObservableBoolean) null);
                if ((dirtyFlags & 0x58L) != 0) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L;
                }
                int statusTextColor = R.color.statusText;
                itemText1Color = ViewDataBinding.getColorFromResource(this.text1, statusTextColor);
                itemText2Color = ViewDataBinding.getColorFromResource(this.text2, statusTextColor);
                containerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.container.getContext(), R.drawable.status_background);
                // INVISIBLE keeps the frame's space in the layout, unlike GONE.
                frameVisibility = View.INVISIBLE;
                containerClickable = true;
            }
        }

        if ((dirtyFlags & 0x58L) != 0) {
                this.frame.setVisibility(frameVisibility);

                ViewBindingAdapter.setBackground(this.container, containerBackground);

                // Sets the click listener and the clickable flag together; containerClickable is
                // true whenever this block runs.
                ViewBindingAdapter.setOnClick(this.container, clickCallback, containerClickable);

                this.icon.setVisibility(View.VISIBLE);

                this.text1.setTextColor(itemText1Color);

                this.text2.setTextColor(itemText2Color);
        }
        if ((dirtyFlags & 0x56L) != 0) {
                TextViewBindingAdapter.setText(this.text1, countText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
                // Sets the second text to null on each pass that touches the title group.
                TextViewBindingAdapter.setText(this.text2, null);
        }
    }
    public void setStatus(@Nullable Default Status) {
        synchronized(this) {
            // 0x10 lies in every update mask, so this refreshes all views; the argument itself is
            // not stored.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // 4 is the count of observed local fields, matching the four cases in onFieldChange.
            super(bindingComponent, root, 4
            , (FrameLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.frame.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (AppCompatImageView) bindings[2];
        this.icon.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickHandler(this, 1);
        // Last step, after clickCallback exists, so the first pass can attach it.
        invalidateAll();
    }
}
