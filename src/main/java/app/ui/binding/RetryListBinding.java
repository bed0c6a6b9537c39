/*
 * Binds a list screen that switches between a RecyclerView, a progress bar, an empty-state layout
 * and an included retry view, driven by the loading, empty and error states of a HistoryViewModel.
 * The view model is registered as local field 0, so its property notifications reach
 * onChangeViewModel, which sets one dirty bit per property. A BaseListener model is handed on to
 * the retry include. executeBindings takes the bits, reads error, loading and empty from the view
 * model as the masks require, and applies each visibility only when its own mask matches. The
 * retry view is shown on error and the progress bar while loading. The empty layout is shown only
 * when the list is empty with no error and no loading, and the list only when it is neither
 * loading nor empty.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.util.ParkingViewBinders;
import app.presenter.BaseListener;
import app.parking4.HistoryViewModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
public class RetryListBinding extends ListBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The retry view is included in layout slot 0, the root, and stored at binding index 4.
        sIncludes.setIncludes(0, new String[]{"include_basic_retry"}, new int[]{4}, new int[]{R.layout.include_basic_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.messageText, 9);
    }

    private final ConstraintLayout contentLayout;
    private final ConstraintLayout emptyLayout;

    /**
     * Bits: 1 view model replaced or changed as a whole, 2 retry include changed, 4 model
     * replaced, 8 loading, 16 empty, 32 error, 64 full invalidation. Higher bits are set only on
     * the local copy in executeBindings, to record which way each condition went.
     */
    private long mDirtyFlags = -1;

    public RetryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RetryListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of tracked local fields: 0 for the view model and 1 for the retry
        // include.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[5], (RecyclerView) bindings[1], (ImageView) bindings[7], (IncludeBasicRetryBinding) bindings[4], (ProgressBar) bindings[2], (TextView) bindings[9], (TextView) bindings[8], (Toolbar) bindings[6]);
        this.recyclerView.setTag(null);
        setContainedBinding(this.loadingView);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.emptyLayout = (ConstraintLayout) bindings[3];
        this.emptyLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingView.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is in every mask that executeBindings checks (121, 97, 89, 73, 68), so one full
            // pass recomputes and applies everything.
            this.mDirtyFlags = 64;
        }
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HistoryViewModel) object, fieldId);
            case 1:
                return onChangeRetryInclude((IncludeBasicRetryBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A property-specific notification sets only that property's bit. For example, a loading
     * change (bit 8) updates the progress bar, list and empty layout but leaves the retry view
     * alone.
     */
    private boolean onChangeViewModel(HistoryViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.loading) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == BR.empty) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != BR.error) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    private boolean onChangeRetryInclude(IncludeBasicRetryBinding retryInclude, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setListViewModel((HistoryViewModel) variable);
        } else if (BR.model != variableId) {
            return false;
        } else {
            setListModel((BaseListener) variable);
        }
        return true;
    }

    @Override
    public void setListModel(BaseListener listModel) {
        // Bit 4 only matches mask 68, so a new listener is passed to the retry include without
        // recomputing any visibility.
        this.listModel = listModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setListViewModel(HistoryViewModel listViewModel) {
        // Registering under local field 0 replaces any listener on the previous view model, so
        // only the current one can mark this binding dirty.
        updateRegistration(0, listViewModel);
        this.listViewModel = listViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean hasError;
        boolean loading;
        int localRetryVisibility;
        int localProgressVisibility;
        int localEmptyVisibility;
        int localSkeletonVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HistoryViewModel localListViewModel = this.listViewModel;
        BaseListener localListModel = this.listModel;
        // 121 is 64|32|16|8|1: every trigger that can affect the error, loading or empty results.
        if ((121 & dirtyFlags) != 0) {
            if (localListViewModel != null) {
                // hasError is read first because it decides whether loading matters at all: an
                // error alone already hides the empty layout.
                hasError = localListViewModel.isError();
            } else {
                hasError = false;
            }
            if ((dirtyFlags & 121) != 0) {
                if (hasError) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((dirtyFlags & 97) != 0) {
                if (hasError) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            // The retry view is VISIBLE (0) only when an error is present and GONE (8) otherwise.
            // The value is applied only under the same 97 mask (64|32|1).
            localRetryVisibility = (dirtyFlags & 97) != 0 && !hasError ? 8 : 0;
            // 89 is 64|16|8|1, the triggers for the list. It contains 73 (64|8|1), the triggers
            // for the progress bar.
            if ((89 & dirtyFlags) != 0) {
                loading = localListViewModel != null ? localListViewModel.isLoading() : false;
                if ((dirtyFlags & 73) != 0) {
                    if (loading) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if ((dirtyFlags & 89) != 0) {
                    if (loading) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                if ((73 & dirtyFlags) != 0) {
                    // The progress bar is VISIBLE while loading and GONE otherwise; a null view
                    // model reads as not loading.
                    localProgressVisibility = loading ? 0 : 8;
                } else {
                    localProgressVisibility = 0;
                }
            } else {
                loading = false;
                localProgressVisibility = 0;
            }
        } else {
            localRetryVisibility = 0;
            hasError = false;
            loading = false;
            localProgressVisibility = 0;
        }
        // Bit 2048 marks no error on the local copy. It covers passes where loading was not read
        // above, such as a lone error change (bit 32). Once error is false, errorOrLoading needs
        // the real loading value, so it is read here.
        if ((2048 & dirtyFlags) != 0) {
            if (localListViewModel != null) {
                loading = localListViewModel.isLoading();
            }
            if ((73 & dirtyFlags) != 0) {
                if (loading) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 89) != 0) {
                if (loading) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
        }
        // Short-circuits on error, so loading matters only when there is no error.
        boolean errorOrLoading;
        if ((121 & dirtyFlags) != 0) {
            if (hasError) {
                errorOrLoading = true;
            } else {
                errorOrLoading = loading;
            }
            if ((121 & dirtyFlags) != 0) {
                if (errorOrLoading) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        } else {
            errorOrLoading = false;
        }
        boolean isEmpty;
        boolean shouldHideEmpty;
        // 33280 is 32768|512. isEmpty is read only when loading is false (32768) or when neither
        // error nor loading holds (512), the only cases where emptiness changes a visibility.
        if ((33280 & dirtyFlags) != 0) {
            if (localListViewModel != null) {
                isEmpty = localListViewModel.isEmpty();
            } else {
                isEmpty = false;
            }
            if ((dirtyFlags & 512) != 0) {
                // With no error and no loading, the empty layout is hidden when the list has items
                // and shown when it is empty.
                shouldHideEmpty = !isEmpty;
            } else {
                shouldHideEmpty = false;
            }
        } else {
            isEmpty = false;
            shouldHideEmpty = false;
        }
        // Worked case: dirtyFlags 32, with error now false and loading true. Bit 2048 is set,
        // loading is read again as true, and errorOrLoading is true, so bit 512 stays clear and
        // isEmpty is not read. The empty layout and the retry view both become GONE, while the
        // list and progress bar are left unchanged.
        if ((121 & dirtyFlags) != 0) {
            if (errorOrLoading) {
                shouldHideEmpty = true;
            }
            if ((121 & dirtyFlags) != 0) {
                if (shouldHideEmpty) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if (shouldHideEmpty) {
                localEmptyVisibility = 8;
            } else {
                localEmptyVisibility = 0;
            }
        } else {
            localEmptyVisibility = 0;
        }
        if ((89 & dirtyFlags) != 0) {
            // the list is hidden while loading or when it has no items
            boolean shouldHideList = true;
            // When loading is false under this mask, bit 32768 was set above, so isEmpty has
            // already been read from the view model.
            if (!loading) {
                shouldHideList = isEmpty;
            }
            if ((dirtyFlags & 89) != 0) {
                if (shouldHideList) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if (shouldHideList) {
                localSkeletonVisibility = 8;
            } else {
                localSkeletonVisibility = 0;
            }
        } else {
            localSkeletonVisibility = 0;
        }
        if ((89 & dirtyFlags) != 0) {
            // Only the list switches through animateVisibility; the other views set their
            // visibility directly.
            ParkingViewBinders.animateVisibility(this.recyclerView, localSkeletonVisibility);
        }
        if ((97 & dirtyFlags) != 0) {
            this.loadingView.getRoot().setVisibility(localRetryVisibility);
        }
        // 68 is 64|4: the listener is passed on only after a full invalidation or a new model.
        if ((68 & dirtyFlags) != 0) {
            this.loadingView.setListener(localListModel);
        }
        if ((dirtyFlags & 121) != 0) {
            this.emptyLayout.setVisibility(localEmptyVisibility);
        }
        if ((dirtyFlags & 73) != 0) {
            this.progressBar.setVisibility(localProgressVisibility);
        }
        // The include's own bindings run last, after its visibility and listener have been set
        // above in this same pass.
        ViewDataBinding.executeBindingsOn(this.loadingView);
    }
}
