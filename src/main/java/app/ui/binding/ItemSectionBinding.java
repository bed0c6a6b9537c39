/*
 * Binds a list row layout to a PermitLocationItem: a title, a subtitle, and a background color
 * that alternates by the item's position. Field changes and setters set bits in mDirtyFlags, and
 * executeBindings later takes a snapshot of the bits and updates only the affected views. The
 * three observables are registered as local ids 0 to 2. A tap on the row's container reaches
 * onClick through a ClickHandler, and onClick passes the current view model to the presenter.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.presenter.ItemSelectionListener;
import app.parking4.PermitLocationItem;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

/**
 * Dirty bits: 0x1 name, 0x2 position, 0x4 valid, 0x8 view model, 0x10 presenter, 0x20 full
 * invalidate.
 */
public class ItemSectionBinding extends TwoImageBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two images sit in slots 4 and 5 of the 6 slots mapped; slots 0 to 3 hold the root,
        // the container and the two texts.
        sViewsWithIds.put(R.id.startImage, 4);
        sViewsWithIds.put(R.id.endImage, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mRoot;
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    private final android.widget.TextView mTitleView;
    private final android.widget.TextView mSubtitleView;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
                // Every mask tested in executeBindings includes 0x20, so this single bit forces a
                // full rebind.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Local ids follow updateRegistration: 0 name, 1 position, 2 valid; only BR._all changes mark
     * them dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The callback id and view are ignored; a null presenter makes the tap do nothing, and a null
     * view model is passed on as is.
     */
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        PermitLocationItem viewModel = this.viewModel;
        ItemSelectionListener presenter = handler;
        if (presenter != null) {
            presenter.onItemSelected(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PermitLocationItem) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((ItemSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter is read only in onClick, so bit 0x10 appears in no mask and this call only
     * triggers a rebind pass.
     */
    public void setPresenter(ItemSelectionListener Presenter) {
        this.handler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setViewModel(PermitLocationItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermitLocationItem viewModel = this.viewModel;
        java.lang.String ViewModelSubtitle;
        int rootBackgroundColor;
        java.lang.String ViewModelTitle;
        // 0x2f covers every bit except the presenter's 0x10.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 covers name, the view model and a full invalidate.
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableField viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.name;
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    ViewModelTitle = (java.lang.String) viewModelTitle.get();
                } else {
                    ViewModelTitle = null;
                }
            } else {
                ViewModelTitle = null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableInt viewModelCount;
                if (viewModel != null) {
                    // A null position field is read as 0 below, which counts as even.
                    viewModelCount = viewModel.position;
                } else {
                    viewModelCount = null;
                }
                updateRegistration(1, viewModelCount);
                // rows alternate their background by position parity
                boolean countEven = (viewModelCount != null ? viewModelCount.get() : 0) % 2 == 0;
                dirtyFlags |= countEven ? 0x80L : 0x40L;
                // Example: position 3 gives 3 % 2 = 1, which is odd, so oddRowBackground is used;
                // position 4 gives evenRowBackground.
                rootBackgroundColor = ViewDataBinding.getColorFromResource(mRoot, countEven ? R.color.evenRowBackground : R.color.oddRowBackground);
            } else {
                rootBackgroundColor = 0;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableField viewModelSubtitle;
                if (viewModel != null) {
                    // The model's valid field supplies the subtitle text.
                    viewModelSubtitle = viewModel.valid;
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    ViewModelSubtitle = (java.lang.String) viewModelSubtitle.get();
                } else {
                    ViewModelSubtitle = null;
                }
            } else {
                ViewModelSubtitle = null;
            }
        } else {
            ViewModelSubtitle = null;
            rootBackgroundColor = 0;
            ViewModelTitle = null;
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            // The resolved color is wrapped as a drawable to serve as the root's background.
            ViewBindingAdapter.setBackground(this.mRoot, Converters.convertColorToDrawable(rootBackgroundColor));
        }
        // mCallback never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, ViewModelTitle);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleView, ViewModelSubtitle);
        }
    }

    private ItemSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields, ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (android.widget.TextView) bindings[3];
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings pass has a listener to attach
        // to the container.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
}
