/*
 * Binds a selectable counter row. Five setters store their values in the inherited fields and each
 * raise their own dirty bit, 0x1 through 0x10; executeBindings turns those bits into view updates.
 * The selected value drives frame and icon visibility, the root background and both text colours.
 * iconRes and textRes are formatted into the primary text, and labelRes becomes the secondary
 * text's string resource. invalidateAll sets 0x20, which every mask tested in executeBindings
 * includes, so a full pass refreshes all views and attaches the root click listener. A click calls
 * the presenter's onClear when a presenter is set.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.presenter.AddressListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ItemDetailBinding extends CounterBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mClickCallback;
    private final ConstraintLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 slots are indices 0 to 4, as cast in the private constructor; with a null id map,
        // no view here is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.frame.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // This is the only source id, and onClick ignores sourceId.
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x20L;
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
        // BR.label feeds labelRes, BR.count iconRes and BR.maxCount textRes, as the include's host sets them.
        if (BR.selected == variableId) {
            // The cast throws ClassCastException for a non-Boolean value; null is accepted and
            // later unboxed to false by safeUnbox.
            setSelected((Boolean) variable);
        }
        else if (BR.label == variableId) {
            setLabelRes((Integer) variable);
        }
        else if (BR.iconRes == variableId) {
            setIconRes((Integer) variable);
        }
        else if (BR.count == variableId) {
            // BR.count routes to setIconRes as well, so it and BR.iconRes write the same field and
            // raise the same bit, 0x4.
            setIconRes((Integer) variable);
        }
        else if (BR.maxCount == variableId) {
            setTextRes((Integer) variable);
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
        }
        return false;
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public void setLabelRes(Integer labelRes) {
        this.labelRes = labelRes;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies BR.label, the id that setVariable maps to labelRes.
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.iconRes);
        super.requestRebind();
    }
    @Override
    public void setTextRes(Integer textRes) {
        this.textRes = textRes;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies BR.maxCount, the id that setVariable maps to textRes.
        notifyPropertyChanged(BR.maxCount);
        super.requestRebind();
    }
    @Override
    public void setPresenter(AddressListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean modelSelected = selected;
        Integer modelLabelRes = labelRes;
        Integer modelIconRes = iconRes;
        Integer modelTextRes = textRes;
        int frameVisibility = 0;
        int iconVisibility = 0;
        Drawable background = null;
        int primaryTextColor = 0;
        int secondaryTextColor = 0;

        // 0x21 is the selected bit 0x1 plus the full-refresh bit 0x20. For example, after
        // setSelected(true) alone, dirtyFlags is 0x1 and this block runs.
        if ((dirtyFlags & 0x21) != 0) {
            // A null selected value unboxes to false and gives the unselected look.
            boolean itemSelected = safeUnbox(modelSelected);
            if ((dirtyFlags & 0x21) != 0) {
                if (itemSelected) {
                        // Bits from 0x40 upward only record which side of each choice was taken;
                        // no later test in this method reads them.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // Selected: icon gone, frame visible, selected background and colours. Unselected:
            // icon visible, frame INVISIBLE (it still takes space), default background and
            // colours.
            iconVisibility = itemSelected ? View.GONE : View.VISIBLE;
            frameVisibility = itemSelected ? View.VISIBLE : View.INVISIBLE;
            background = itemSelected ? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_item_selected) : AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_item_default);
            secondaryTextColor = itemSelected ? getColorFromResource(secondaryText, R.color.text_selected) : getColorFromResource(secondaryText, R.color.text_default);
            primaryTextColor = itemSelected ? getColorFromResource(primaryText, R.color.text_selected) : getColorFromResource(primaryText, R.color.text_default);
        }
        // 0x22 is the labelRes bit 0x2 plus 0x20. A null labelRes unboxes to 0, and when neither
        // bit is set the value is not applied.
        int labelResValue = (dirtyFlags & 0x22) != 0 ? safeUnbox(modelLabelRes) : 0;
        String countText = null;
        // 0x2c covers iconRes 0x4, textRes 0x8 and 0x20. Both Integers go into the format together
        // even when only one changed, and a null one is passed as null.
        if ((0x2c & dirtyFlags) != 0) {
            countText = this.primaryText.getResources().getString(R.string.counter_format, modelIconRes, modelTextRes);
        }
        if ((dirtyFlags & 0x21) != 0) {
            this.frame.setVisibility(frameVisibility);
            this.icon.setVisibility(iconVisibility);
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            this.primaryText.setTextColor(primaryTextColor);
            this.secondaryText.setTextColor(secondaryTextColor);
        }
        // The listener is attached only on a full refresh, and the constructor triggers one.
        if ((dirtyFlags & 0x20) != 0) {
            this.mboundView0.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x2c) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, countText);
        }
        if ((dirtyFlags & 0x22) != 0) {
            // The int overload of setText treats labelResValue as a string resource id, not as the
            // text to show.
            this.secondaryText.setText(labelResValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
            // The presenter is read at click time, so the one set when the user taps is used; with
            // no presenter the click does nothing.
            AddressListener presenter = this.presenter;
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                presenter.onClear();
            }
    }
}
