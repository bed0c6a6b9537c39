/*
 * Binds a tappable status label to four variables: an on/off flag named visible, two counts and a
 * presenter. Each setter stores its value, sets its own bit and requests a rebind. executeBindings
 * then restyles the label from the flag, formats the two counts into the title text, and attaches
 * the click listener on a full invalidation. A tap reaches onClick, which forwards it to whichever
 * presenter is set at that moment.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.presenter.SheetListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class StatusLabelBinding extends FrameTextBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts FIELD_INCLUDES = null;
    /**
     * No view is found by id. All five slots are filled through the constructor's casts.
     */
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Bits: 0x1 visible flag, 0x2 maxCount, 0x4 currentCount, 0x8 presenter, 0x10 full
     * invalidation. Starting at -1 keeps the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatImageView iconView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public StatusLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, FIELD_INCLUDES, VIEW_IDS));
    }
    private StatusLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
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
                mDirtyFlags = 0x10L;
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
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // mPresenter is read on each tap. So the listener attached once reaches a newly set
        // presenter, even though no mask in executeBindings includes the presenter bit 0x8. With
        // no presenter the tap does nothing.
        app.presenter.SheetListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onSearchOpened();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for unknown ids. The Boolean and Integer casts accept null, and null flows
        // through to executeBindings.
        boolean variableSet = true;
        if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BR.maxCount == variableId) {
            setMaxCount((Integer) variable);
        }
        else if (BR.currentCount == variableId) {
            setCurrentCount((Integer) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((SheetListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public void setMaxCount(@Nullable Integer MaxCount) {
        // Each setter stores its value before setting its bit, so the next executeBindings reads
        // the new value.
        this.mMaxCount = MaxCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.maxCount);
        super.requestRebind();
    }
    @Override
    public void setCurrentCount(@Nullable Integer CurrentCount) {
        this.mCurrentCount = CurrentCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.currentCount);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable SheetListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All variables are read once into locals, so every view in this pass uses the same
        // values.
        java.lang.Boolean Visible = mVisible;
        boolean VisibleBooleanTrue0 = false;
        int VisibleViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable VisibleBackgroundDrawable = null;
        int VisibleViewVISIBLEViewINVISIBLE = 0;
        int VisibleTitleTextColor = 0;
        int VisibleSubtitleTextColor = 0;
        java.lang.Integer MaxCount = mMaxCount;
        java.lang.String StringFormatResourcesGetString = null;
        java.lang.Integer CurrentCount = mCurrentCount;


        // 0x11 covers a change of the flag or a full invalidation. All five styled views are
        // updated together from a single read of the flag.
        if ((dirtyFlags & 0x11L) != 0) {

                // Visible != null ? Visible : false
                VisibleBooleanTrue0 = ViewDataBinding.safeUnbox(Visible);
            // Bits 0x20 to 0x4000 go only into the local copy to record the branch. No later mask
            // tests them.
            if((dirtyFlags & 0x11L) != 0) {
                if(VisibleBooleanTrue0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // Visible ? View.GONE : View.VISIBLE
                VisibleViewGONEViewVISIBLE = ((VisibleBooleanTrue0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Visible ? View.VISIBLE : View.INVISIBLE
                VisibleViewVISIBLEViewINVISIBLE = ((VisibleBooleanTrue0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // The background drawable is resolved against the root layout's context, and each
                // text colour against its own text view.
                VisibleBackgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), ((VisibleBooleanTrue0) ? (R.drawable.active_background) : (R.drawable.inactive_background)));
                VisibleSubtitleTextColor = ViewDataBinding.getColorFromResource(mSubtitleText, ((VisibleBooleanTrue0) ? (R.color.activeText) : (R.color.inactiveText)));
                VisibleTitleTextColor = ViewDataBinding.getColorFromResource(mTitleText, ((VisibleBooleanTrue0) ? (R.color.activeText) : (R.color.inactiveText)));
        }
        // 0x16 covers either count or a full invalidation. If both counts change before a pass,
        // the text is formatted only once. maxCount is the first format argument and currentCount
        // the second, and either may be null.
        if ((dirtyFlags & 0x16L) != 0) {

                StringFormatResourcesGetString = mTitleText.getResources().getString(R.string.cardCountFormat, MaxCount, CurrentCount);
        }
        // The click listener is attached only on a full invalidation and then stays on the root
        // layout.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // With the flag true, the container is VISIBLE, the icon GONE, and the background and
            // text colours use the active resources. With the flag false or null, the container is
            // INVISIBLE so it keeps its space, the icon is VISIBLE, and the inactive resources are
            // used.
            this.mContainer.setVisibility(VisibleViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, VisibleBackgroundDrawable);
            this.iconView.setVisibility(VisibleViewGONEViewVISIBLE);
            this.mTitleText.setTextColor(VisibleTitleTextColor);
            this.mSubtitleText.setTextColor(VisibleSubtitleTextColor);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, StringFormatResourcesGetString);
        }
    }

}
