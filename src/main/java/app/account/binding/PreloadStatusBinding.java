/*
 * Drives a loading panel of a progress bar, a status text and a retry button from an observed
 * SessionViewModel3, and passes retry taps to a BaseListener. setViewModel registers the model as
 * observable slot 0. Its property changes arrive through onFieldChange and onPreloadChanged, which
 * record them as bits in mDirtyFlags, while setFragmentHandler only stores the handler. Each
 * setter requests a rebind, and executeBindings then reads isFailed, isSelected and isEnabled to
 * choose the visibilities and the message. Every read and write of mDirtyFlags holds the object's
 * monitor, so a bit set while a pass takes its copy is either read by that pass or kept for the
 * next.
 */
package app.account.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

public class PreloadStatusBinding extends LoadingBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // centerView is found by this id and lands in slot 4, the last of the five slots that
        // mapBindings fills.
        sViewsWithIds.put(R.id.centerView, 4);
    }

    /**
     * Built once in the constructor, and attached to the retry button only by a pass that sees the
     * 0x20 bit from invalidateAll.
     */
    @NonNull
    private final android.view.View.OnClickListener mClickListener;

    /**
     * Bit 0x1 is a new view model or a whole-object change, 0x2 the handler, and 0x4, 0x8 and 0x10
     * are model fields 54, 100 and 52. 0x20 is a full invalidation. Higher bits are only set on
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PreloadStatusBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private PreloadStatusBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of 1 gives the single observable slot, index 0, that setViewModel
        // registers.
        super(_bindingComponent, _root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) _bindings[4]
            , (android.widget.ProgressBar) _bindings[1]
            , (com.google.android.material.button.MaterialButton) _bindings[3]
            , (android.widget.TextView) _bindings[2]
            );
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        this.statusText.setTag(null);
        setRootTag(_root);
        // Must be assigned before invalidateAll, because the pass it requests attaches
        // mClickListener to the retry button.
        this.mClickListener = new ClickHandler(this, 1);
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
            // Only 0x20 is set, and it falls inside the 0x3d, 0x31 and 0x20 masks. The next pass
            // therefore recomputes every view and attaches the click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel; a true return tells
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onPreloadChanged((app.parking4.SessionViewModel3) object, fieldId);
        }
        return false;
    }
    private boolean onPreloadChanged(app.parking4.SessionViewModel3 Preload, int fieldId) {
        // Field id 0 reports a change to the whole object, so it sets the same 0x1 bit as a new
        // view model. Ids 54, 100 and 52 get their own bits, and any other id returns false and
        // triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId and the view are ignored: the one listener in this class always calls the handler's
     * onBaseEvent, and a tap before any handler is set does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean handlerJavaLangObjectNull = false;
        app.presenter.BaseListener handler = fragmentHandler;
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onBaseEvent();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 60 and 38 leave the binding untouched and return false. A value of the
        // wrong type for either id throws ClassCastException at the cast.
        if (60 == variableId) {
            setViewModel((app.parking4.SessionViewModel3) variable);
        }
        else if (38 == variableId) {
            setFragmentHandler((app.presenter.BaseListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentHandler(@Nullable app.presenter.BaseListener FragmentHandler) {
        this.fragmentHandler = FragmentHandler;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so a new handler rebinds no view. onClick
            // reads fragmentHandler at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.parking4.SessionViewModel3 ViewModel) {
        // Registers the new model in observable slot 0 in place of any earlier one, so later
        // property changes reach onPreloadChanged; null leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModelHolder = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        // The model is read once into a local, so every read in this pass uses the same object.
        app.parking4.SessionViewModel3 viewModel = mViewModelHolder;
        boolean viewModelFailed;
        int retryButtonVisibility;
        java.lang.String statusMessage;
        boolean viewModelNotSelected;
        // 0x3d is every bit except the handler's 0x2. 0x31 narrows it to a new model, field 52 or
        // invalidateAll, which alone refresh the retry button and the message.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelFailed = viewModel.isFailed();
                } else {
                    viewModelFailed = false;
                }
                // A null model counts as not failed, which hides the retry button and selects the
                // loading message.
                if (viewModelFailed) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                }
                retryButtonVisibility = ((viewModelFailed) ? (View.VISIBLE) : (View.GONE));
                statusMessage = this.statusText.getResources().getString(((viewModelFailed) ? (R.string.preload_status_failed_text) : (R.string.preload_status_loading)));
            } else {
                retryButtonVisibility = 0;
                statusMessage = null;
                viewModelFailed = false;
            }
            // A null model counts as not selected and sets 0x80. The isEnabled read below still
            // needs a non-null model, so a null model ends with progress and status text hidden.
            viewModelNotSelected = !((viewModel != null) ? viewModel.isSelected() : false);
            if (viewModelNotSelected) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        } else {
            retryButtonVisibility = 0;
            viewModelNotSelected = false;
            statusMessage = null;
            viewModelFailed = false;
        }
        boolean enabledAndNotSelected;
        // isEnabled is only asked for a model that is not selected, the case in which 0x80 was set
        // just above.
        if ((dirtyFlags & 0x80L) != 0 && viewModel != null) {
            enabledAndNotSelected = viewModel.isEnabled();
        } else {
            enabledAndNotSelected = false;
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            if (!viewModelNotSelected) {
                enabledAndNotSelected = false;
            }
            if (enabledAndNotSelected) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x40000L;
            }
        } else {
            enabledAndNotSelected = false;
        }
        boolean showProgress;
        // 0x80400 is set whenever the first block ran, so isFailed is read again here even when
        // only field 54 or 100 changed and the 0x31 branch was skipped. A null model keeps the
        // earlier false.
        if ((dirtyFlags & 0x80400L) != 0) {
            if (viewModel != null) {
                viewModelFailed = viewModel.isFailed();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelFailed) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // Progress needs an enabled, unselected model that has not failed. Enabled true,
                // selected false and failed false gives true; the same with failed true gives
                // false.
                showProgress = !viewModelFailed;
            } else {
                showProgress = false;
            }
        } else {
            showProgress = false;
        }
        boolean showStatusText = true;
        int statusTextVisibility;
        int progressBarVisibility;
        if ((dirtyFlags & 0x3dL) != 0) {
            // the status text shows while loading or after a failure, the progress only while loading
            if (!enabledAndNotSelected) {
                // Example: a selected model that failed shows the status text with the failure
                // message and hides the progress; a selected model that has not failed hides both.
                showStatusText = viewModelFailed;
                showProgress = false;
            }
            dirtyFlags |= showStatusText ? 0x2000L : 0x1000L;
            dirtyFlags |= showProgress ? 0x20000L : 0x10000L;
            statusTextVisibility = ((showStatusText) ? (View.VISIBLE) : (View.GONE));
            progressBarVisibility = ((showProgress) ? (View.VISIBLE) : (View.GONE));
        } else {
            progressBarVisibility = 0;
            statusTextVisibility = 0;
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            // Visibilities are written under the same 0x3d mask they were computed under, so a
            // handler-only change leaves the views as they are.
            this.progressBar.setVisibility(progressBarVisibility);
            this.statusText.setVisibility(statusTextVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on passes after invalidateAll, which is enough because mClickListener
            // never changes.
            this.retryButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A change to field 54 or 100 alone skips this, leaving the retry button and message
            // as they were while the visibilities above still update.
            this.retryButton.setVisibility(retryButtonVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
    }
}
