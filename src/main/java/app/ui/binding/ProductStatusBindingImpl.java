/*
 * Concrete binding for a catalog list screen with an app bar, a toolbar, a list, a progress bar
 * and an included retry layout. The view model is registered as an observable in slot 0, so its
 * loading and dirty notifications set their own dirty bits; the presenter and a full invalidation
 * set two more. executeBindings reads isLoading() to switch between the progress bar and the
 * animated list. It reads isDirty() to show or hide the retry include and hands the presenter to
 * that include before running its bindings.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import se.obtelix.pbolaget.android.R;
import app.presenter.BaseListener;
import app.res.BR;
import app.ui.util.ParkingViewBinders;
import app.parking4.ProductCatalogViewModel;

public class ProductStatusBindingImpl extends AppBarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 holds include_basic_retry at slot 3; appBar and toolbar are found by
        // id at slots 4 and 5, and the list and progress bar fill slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0,
            new String[] {"include_basic_retry"},
            new int[] {3},
            new int[] {R.layout.include_basic_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    private final ConstraintLayout root;
    private final ProgressBar loading;
    private final IncludeBasicRetryBinding header;
    /**
     * The bits are 0x1 for the view model, 0x2 the presenter, 0x4 loading, 0x8 dirty and 0x10 a
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public ProductStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the view model that setViewModel registers.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[4]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[5]
            );
        this.recyclerView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.header = (IncludeBasicRetryBinding) bindings[3];
        // Makes this binding the parent of the retry include.
        setContainedBinding(this.header);
        this.loading = (ProgressBar) bindings[2];
        this.loading.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidation refreshes
                // all views.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated with this binding, and hasPendingBindings below also reports
        // the include's pending state.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ProductCatalogViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((BaseListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProductCatalogViewModel ViewModel) {
        // Registering the model lets BR.loading and BR.dirty notifications reach
        // onChangeViewModel. A null model drops the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPresenter(BaseListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductCatalogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProductCatalogViewModel ProductCatalogViewModel, int fieldId) {
        // BR._all reuses the view-model bit 0x1, which makes executeBindings re-read both
        // isLoading() and isDirty().
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dirty) {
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
        ProductCatalogViewModel viewModel = this.mViewModel;
        BaseListener presenter = this.mPresenter;
        // Holds the retry visibility first, then the list visibility.
        int computedVisibility = View.VISIBLE;
        int progressVisibility;
        int retryVisibility;

        // 0x1d is every bit except the presenter's 0x2.
        if ((0x1dL & dirtyFlags) != 0L) {
            long loadingFlags = dirtyFlags & 0x15L;
            int listVisibility;
            if (loadingFlags != 0L) {
                boolean viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = false;
                }
                if (loadingFlags != 0L) {
                    long withLoadingFlag;
                    long withVisibilityFlag;
                    if (viewModelIsLoading) {
                        withLoadingFlag = dirtyFlags | 0x40L;
                        withVisibilityFlag = 0x100L;
                    } else {
                        withLoadingFlag = dirtyFlags | 0x20L;
                        withVisibilityFlag = 0x80L;
                    }
                    dirtyFlags = withLoadingFlag | withVisibilityFlag;
                }
                // Example: isLoading() true gives the progress bar VISIBLE and the list GONE, and
                // false gives the reverse.
                progressVisibility = viewModelIsLoading ? View.VISIBLE : View.GONE;
                listVisibility = viewModelIsLoading ? View.GONE : View.VISIBLE;
            } else {
                // These defaults are not applied, because the 0x15 guard below is also false here.
                progressVisibility = View.VISIBLE;
                listVisibility = View.VISIBLE;
            }
            long errorFlags = dirtyFlags & 0x19L;
            if (errorFlags != 0L) {
                boolean viewModelIsError;
                if (viewModel != null) {
                    viewModelIsError = viewModel.isDirty();
                } else {
                    // A null view model counts as not dirty, which hides the retry include.
                    viewModelIsError = false;
                }
                if (errorFlags != 0L) {
                    dirtyFlags |= viewModelIsError ? 0x400L : 0x200L;
                }
                // The retry view shows only while the model's isDirty() is true.
                if (!viewModelIsError) {
                    computedVisibility = View.GONE;
                }
            }
            retryVisibility = computedVisibility;
            computedVisibility = listVisibility;
        } else {
            // Only the presenter changed, so these values are never applied.
            retryVisibility = View.VISIBLE;
            progressVisibility = View.VISIBLE;
        }
        long presenterFlags = 0x12L & dirtyFlags;
        if ((0x15L & dirtyFlags) != 0L) {
            // ParkingViewBinders.animateVisibility receives the list value, while the progress
            // bar's visibility is set directly.
            ParkingViewBinders.animateVisibility(recyclerView, computedVisibility);
            this.loading.setVisibility(progressVisibility);
        }
        if (presenterFlags != 0L) {
            // The presenter goes to the include on a presenter change or a full rebind, mask 0x12.
            this.header.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.header.getRoot().setVisibility(retryVisibility);
        }
        // Runs the include's own pending bindings, such as the presenter just set, within this
        // pass.
        ViewDataBinding.executeBindingsOn(header);
    }

}
