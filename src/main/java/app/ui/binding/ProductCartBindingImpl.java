/*
 * Concrete binding for a list screen built from a root coordinator, a container holding two
 * included layouts, a list, a progress bar and a toolbar. Five variables set dirty bits 0x10 to
 * 0x100, two observable booleans of the view model set 0x1 and 0x2 through onFieldChange, and
 * invalidateAll sets 0x200. executeBindings turns the view model's visible and loading flags into
 * visibilities for emptyState, the list and the progress bar. It forwards the two counts, the hide
 * flag and the presenter to appBar. Invalidation, pending checks and binding all cascade to both
 * included bindings.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.obtelix.pbolaget.android.R;
import app.presenter.SheetListener;
import app.res.BR;
import app.parking4.ParkingFormState2;

public class ProductCartBindingImpl extends ListFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the container, holds two includes, include_basic_retry at slot 4 and
        // item_add_card at slot 5, in an array of eight slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1,
            new String[] {"include_basic_retry", "item_add_card"},
            new int[] {4, 5},
            new int[] {R.layout.include_basic_retry, R.layout.item_add_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
    }
    // views
    private final ConstraintLayout container;
    private long mDirtyFlags = -1L;

    public ProductCartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are reserved; updateRegistration uses ids 0 and 1 for the two
        // view-model observables, and onFieldChange also maps ids 2 and 3 to the included
        // bindings.
        super(bindingComponent, root, 4
            , (FrameTextBinding) bindings[5]
            , (NestedScrollView) bindings[7]
            , (CoordinatorLayout) bindings[0]
            , (IncludeBasicRetryBinding) bindings[4]
            , (RecyclerView) bindings[3]
            , (ProgressBar) bindings[2]
            , (Toolbar) bindings[6]
            );
        // setContainedBinding makes this binding the parent of each included binding.
        setContainedBinding(this.appBar);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.emptyState);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 marks a full rebind; every variable mask in executeBindings includes it,
                // so all views and includes are refreshed.
                mDirtyFlags = 0x200L;
        }
        // The includes are invalidated as well; their own bindings run when executeBindingsOn is
        // called at the end of executeBindings.
        emptyState.invalidateAll();
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending for the whole screen.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The BR ids map to setters with different names: hide goes to setSelected, end to
        // setCount and payments to setLimit; an unknown id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ParkingFormState2) variable);
        }
        else if (BR.hide == variableId) {
            setSelected((Boolean) variable);
        }
        else if (BR.end == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.payments == variableId) {
            setLimit((Integer) variable);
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
    public void setViewModel(ParkingFormState2 ViewModel) {
        // Bit 0x10 is in the 0x213 mask, so a new view model causes both of its observables to be
        // re-read and re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setSelected(Boolean Selected) {
        // The stored value is passed to appBar.setVisible when bit 0x20 or 0x200 is dirty.
        this.mIsLoading = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.hide);
        super.requestRebind();
    }
    public void setCount(Integer Count) {
        // Bit 0x40 sends this value to appBar.setCurrentCount.
        this.mPageSize = Count;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.end);
        super.requestRebind();
    }
    public void setLimit(Integer Limit) {
        // Bit 0x80 sends this value to appBar.setMaxCount.
        this.mPageIndex = Limit;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.payments);
        super.requestRebind();
    }
    @Override
    public void setPresenter(SheetListener Presenter) {
        // Bit 0x100 sends the presenter to both appBar and emptyState.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return makes ViewDataBinding request a rebind; each handler returns true only for
        // BR._all, marking bits 0x1 to 0x8 for ids 0 to 3.
        switch (localFieldId) {
            case 0 :
                return onChangeQuantityFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStatus((IncludeBasicRetryBinding) object, fieldId);
            case 3 :
                return onChangeAddCard((FrameTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuantityFlag(ObservableBoolean ParkingFormState2QuantityFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedFlag(ObservableBoolean ParkingFormState2SelectedFlags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(IncludeBasicRetryBinding status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddCard(FrameTextBinding addCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingFormState2 viewModel = this.mViewModel;
        Boolean isLoading = this.mIsLoading;
        Integer pageSize = this.mPageSize;
        Integer pageIndex = this.mPageIndex;
        SheetListener presenter = this.mPresenter;
        // 0x213 covers the visible observable, the loading observable, a new view model and a full
        // rebind.
        long viewModelFlags = dirtyFlags & 0x213L;
        long loadingFlag = 0x800L;
        int shownStateVisibility = View.INVISIBLE;
        int hiddenStateVisibility = View.GONE;
        ObservableBoolean viewModelIsLoading = null;
        boolean isVisible;
        int retryVisibility;
        int listVisibility;
        boolean loading;

        // The view model's visible and loading flags drive the retry view, the list and the progress bar.
        if (viewModelFlags != 0L) {
            ObservableBoolean viewModelIsVisible;
            if (viewModel != null) {
                viewModelIsVisible = viewModel.isVisible;
            } else {
                viewModelIsVisible = null;
            }
            // Registering slot 0 with the current observable, or with null when there is no view
            // model, drops the listener on a replaced model's flag.
            updateRegistration(0, viewModelIsVisible);
            if (viewModelIsVisible != null) {
                isVisible = viewModelIsVisible.get();
            } else {
                isVisible = false;
            }
            if (viewModelFlags != 0L) {
                if (isVisible) {
                    // 0x8000 and 0x4000 exist only in the local copy; 0x4000, meaning not visible,
                    // later triggers the loading check for the progress bar.
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x211L) != 0L) {
                dirtyFlags |= isVisible ? 0x20000L : 0x10000L;
            }
            // The emptyState root becomes GONE when the model is not visible and VISIBLE when it
            // is.
            retryVisibility = (dirtyFlags & 0x211L) != 0L && !isVisible ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x212L) != 0L) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                } else {
                    viewModelIsLoading = null;
                }
                updateRegistration(1, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    loading = viewModelIsLoading.get();
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0x4000L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                boolean notLoading = !loading;
                if ((dirtyFlags & 0x212L) != 0L) {
                    dirtyFlags |= notLoading ? 0x2000L : 0x1000L;
                }
                // Example: loading true gives the list VISIBLE, and loading false gives it
                // INVISIBLE.
                listVisibility = notLoading ? View.INVISIBLE : View.VISIBLE;
            } else {
                loading = false;
                // If the view model, the loading observable and the full-rebind bit are all clean,
                // this value is never used, because the 0x212 mask also guards recyclerView below.
                listVisibility = View.VISIBLE;
            }
        } else {
            loading = false;
            // Nothing these flags cover has changed, so these defaults are never applied to a
            // view.
            retryVisibility = View.VISIBLE;
            isVisible = false;
            listVisibility = View.VISIBLE;
        }
        // This second read runs only when the model is not visible. It picks up the loading
        // observable even if the 0x212 branch above was skipped, for example when only bit 0x1 is
        // dirty.
        long loadingCheckFlags = dirtyFlags & 0x4000L;
        if (loadingCheckFlags != 0L) {
            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading;
            }
            updateRegistration(1, viewModelIsLoading);
            if (viewModelIsLoading != null) {
                loading = viewModelIsLoading.get();
            }
            if (loadingCheckFlags != 0L) {
                dirtyFlags |= !loading ? 0x400L : loadingFlag;
            }
            if (!loading) {
                // While the model is not visible, the progress bar is VISIBLE when not loading;
                // when loading, hiddenStateVisibility keeps its GONE default.
                hiddenStateVisibility = View.VISIBLE;
            }
        } else {
            hiddenStateVisibility = View.VISIBLE;
        }
        long visibilityFlags = 0x213L & dirtyFlags;
        // Example: not visible and loading gives GONE, not visible and idle gives VISIBLE, and
        // visible gives INVISIBLE.
        int progressVisibility = visibilityFlags != 0L ? !isVisible ? hiddenStateVisibility : shownStateVisibility : View.VISIBLE;
        // Each appBar or emptyState setter runs only when its own variable bit or the full-rebind
        // bit 0x200 is dirty.
        if ((0x240L & dirtyFlags) != 0L) {
            appBar.setCurrentCount(pageSize);
        }
        if ((0x300L & dirtyFlags) != 0L) {
            appBar.setPresenter(presenter);
            emptyState.setPresenter(presenter);
        }
        if ((0x280L & dirtyFlags) != 0L) {
            appBar.setMaxCount(pageIndex);
        }
        if ((0x220L & dirtyFlags) != 0L) {
            appBar.setVisible(isLoading);
        }
        if ((dirtyFlags & 0x211L) != 0L) {
            emptyState.getRoot().setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x212L) != 0L) {
            recyclerView.setVisibility(listVisibility);
        }
        if (visibilityFlags != 0L) {
            progressBar.setVisibility(progressVisibility);
        }
        // The includes run their pending bindings now, after receiving the new values above, so
        // they update in the same pass.
        ViewDataBinding.executeBindingsOn(emptyState);
        ViewDataBinding.executeBindingsOn(appBar);
    }

}
