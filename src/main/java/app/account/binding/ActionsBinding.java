/*
 * Binds a frame layout with an image, title, message, progress bar and two buttons to a
 * BankIdViewModel2 and a MediaListener through ViewDataBinding. Setters and observable field
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings then snapshots those
 * bits, reads just the view-model values whose bits are set, and pushes them into the views.
 * Button clicks arrive through two ClickHandler instances and go to whichever handler is current
 * at click time.
 */
package app.account.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.MediaListener;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.parking4.BankIdViewModel2;

public class ActionsBinding extends LoadingBinding implements ClickHandler.ClickCallback {

    /**
     * There are no included layouts. sViewsWithIds places the two views found by resource id in
     * slots 7 and 8 of the nine-entry bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.illu, 8);
    }
    private final FrameLayout mRootFrame;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback2;
    /**
     * Starts as all ones, so hasPendingBindings is true from construction; the constructor's
     * invalidateAll then sets it to 0x40. Bits: 0x1 new view model or fieldId 0, 0x2 handler, 0x4
     * fieldId 88, 0x8 fieldId 90, 0x10 fieldId 89, 0x20 fieldId 53, 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
              , (LinearLayout) bindings[8]
              , (ImageView) bindings[1]
              , (ConstraintLayout) bindings[7]
              , (MaterialButton) bindings[5]
              , (MaterialButton) bindings[6]
              , (TextView) bindings[3]
              , (ProgressBar) bindings[4]
              , (TextView) bindings[2]
        );
        // Each setTag(null) clears the marker that mapBindings used to locate that view.
        this.mImage.setTag(null);
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mMessage.setTag(null);
        this.mProgress.setTag(null);
        this.mTitle.setTag(null);
        setRootTag(root);

        // Source ids 1 and 2 are what onClick switches on; executeBindings attaches 1 to the
        // primary button and 2 to the secondary one.
        this.mClickCallback1 = new ClickHandler(this, 1);
        this.mClickCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    /**
     * fieldId 0 means every property changed and sets the same bit as a new view model. Each other
     * recognised id sets the one bit whose mask rereads its value: 88 the icon, 90 the title, 89
     * the message, 53 the loading flag. Any other id returns false, so no rebind follows.
     */
    private boolean onChangeViewModelField(BankIdViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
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
            // This assigns rather than ORs. 0x40 is part of every mask in executeBindings, so on
            // its own it triggers every read, every view update and the listener setup.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((BankIdViewModel2) object, fieldId);
        }
        return false;
    }


    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                MediaListener iHandler = mHandler;
                boolean iHandlerNull = (iHandler) != (null);
                if (iHandlerNull) {
                    iHandler.onPlayClicked();
                }
                break;
            }
            case 2: {
                MediaListener iHandler = mHandler;
                boolean iHandlerNull = (iHandler) != (null);
                if (iHandlerNull) {
                    iHandler.onPauseClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId)  {
            case 60 :
                setActionsViewModel((BankIdViewModel2) variable);
                break;
            case 38 :
                setActionHandler((MediaListener) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionHandler(MediaListener Handler) {
        // Bit 0x2 is in no mask of executeBindings; only onClick reads the handler.
        mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setActionsViewModel(BankIdViewModel2 ViewModel) {
        // Moves the observer registration in local slot 0 to the new view model, so its property
        // changes reach onFieldChange and the previous model stops triggering rebinds.
        updateRegistration(0, ViewModel);
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by another thread during this pass stay
        // in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // With a null view model every value keeps its default: icon and title resource 0, a null
        // message, and INVISIBLE buttons and progress bar.
        BankIdViewModel2 viewModel = mViewModel;
        int viewModelGetIcon0 = 0;
        int displayVISIBLEViewINVISIBLE = 0;
        int loadingVISIBLEViewINVISIBLE = 0;
        int titleRes = 0;
        String viewModelGetMessage = null;
        boolean failed = false;
        boolean loading = false;
        // 0x7d is the union of all read masks; 0x2 is left out because no value read here depends
        // on the handler.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelGetMessage = viewModel.getMessage();
                }
            }
            // failed has no bit of its own, so button visibility is recomputed only for a new view
            // model, fieldId 0 or a full rebind.
            if ((dirtyFlags & 0x41L) != 0) {
                if (viewModel != null) {
                    // read viewModel.failed
                    failed = viewModel.isFailed();
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (failed) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read failed ? View.VISIBLE : View.INVISIBLE
                displayVISIBLEViewINVISIBLE = (failed) ? (View.VISIBLE) : (View.INVISIBLE);
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelGetIcon0 = viewModel.getIconRes();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    titleRes = viewModel.getTitleRes();
                }
            }
            // Example: fieldId 53 sets 0x20, and 0x20 & 0x61 is nonzero. loading is reread, and if
            // it is true mProgress becomes VISIBLE; the icon, title, message and buttons are not
            // touched.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.isLoading();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read (loading) ? (View.VISIBLE) : (View.INVISIBLE)
                loadingVISIBLEViewINVISIBLE = (loading) ? (View.VISIBLE) : (View.INVISIBLE);
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ParkingViewBinders.setImageResourceIdAlt(mImage, viewModelGetIcon0);
        }
        // The callbacks are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mPrimaryButton.setOnClickListener(mClickCallback1);
            mSecondaryButton.setOnClickListener(mClickCallback2);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            mPrimaryButton.setVisibility(displayVISIBLEViewINVISIBLE);
            mSecondaryButton.setVisibility(displayVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(mMessage, viewModelGetMessage);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.mProgress.setVisibility(loadingVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mTitle.setText(titleRes);
        }
    }
}
