/*
 * Drives a list screen from an ObservableState. The RecyclerView is shown only when the state is
 * not loaded, has no error and is not empty; the spinner follows isLoaded; and a swipe calls the
 * presenter's onItemsChanged. Observable changes and setters OR bits into mDirtyFlags.
 * executeBindings consumes them, derives extra bits for each branch of the visibility decision,
 * then runs the included toolbar binding's own pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshHandler;
import app.presenter.ItemsChangedListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.parking4.ObservableState;

public class RefreshListBindingImpl2 extends RefreshListBinding4 implements RefreshHandler.ClickListener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots; the root, include index 0, holds one include_toolbar layout whose binding
        // lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        final String[] include_list = new String[] { "include_toolbar" };
        final int[] include_id_list = new int[] { 3 };
        final int[] include_layout_list = new int[] { R.layout.include_toolbar };
        sIncludes.setIncludes(0, include_list, include_id_list, include_layout_list);
        sViewsWithIds = null;
    }
    /**
     * Created once with source id 1 and attached to the refresh layout on the first full rebind.
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    public RefreshListBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 root LinearLayout, 1 SwipeRefreshLayout, 2 RecyclerView and 3 the
        // toolbar include. The local field count of 4 covers registration ids 0 to 3.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[0]
            , (ToolbarTitleBinding) bindings[3]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mContainer.setTag(null);
        // Makes the included binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mToolbarInclude);
        this.mRecyclerView.setTag(null);
        this.mRefreshLayout.setTag(null);
        setRootTag(root);
        mRefreshListener = new RefreshHandler(this, 1);
        // Must follow the listener's creation, because the first pass attaches mRefreshListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Also invalidates the toolbar include, which executeBindingsOn rebinds at the end of the
        // next pass.
        mToolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too.
        if (mToolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids are 0 for isEmpty, 1 isLoaded, 2 the toolbar include and 3 error. Bit 0x4 from the
     * include is recorded but tested by no mask; the include is rebound through executeBindingsOn.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListViewModelIsEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeListViewModelIsLoaded((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeToolbarInclude((ToolbarTitleBinding) object, fieldId);
            case 3 :
                return onChangeListViewModelError((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListViewModelIsEmpty(ObservableBoolean ListViewModel
    , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModelIsLoaded(ObservableBoolean ListViewModel
    , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarInclude(ToolbarTitleBinding ToolbarTitleBinding2
    , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModelError(ObservableBoolean ListViewModel
    , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the presenter when the swipe fires, so setPresenter needs no view update. Without a
     * presenter, nothing is called.
     */
    @Override
    public final void onRefresh(int sourceId) {
        ItemsChangedListener listPresenter = this.mListPresenter;
        boolean listPresenterNotNull = false;

        listPresenterNotNull = (listPresenter) != (null);
        if (listPresenterNotNull) {
            listPresenter.onItemsChanged();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ObservableState) variable);
        }
        else if (BR.handler == variableId) {
            // The layout's handler variable maps to the presenter.
            setPresenter((ItemsChangedListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ItemsChangedListener Presenter) {
        this.mListPresenter = Presenter;
        synchronized(this) {
            // Bit 0x20 is in no mask of executeBindings, so the pass it triggers rewrites nothing
            // for it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ObservableState ViewModel) {
        this.mListViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of both 0x5b and 0x52, so a new state re-derives visibility and the
            // spinner.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during this pass
            // queue for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableState listViewModel = mListViewModel;
        // 0x5b combines 0x40, 0x10, 0x8, 0x2 and 0x1. A full rebind, a new state, or a change to
        // error, isLoaded or isEmpty reruns the visibility chain.
        long loadedDirtyFlags = dirtyFlags & 0x5bL;
        ObservableBoolean listViewModelIsEmpty = null;
        // 0 is View.VISIBLE, the result unless a step below switches it to GONE.
        int recyclerViewVisibility = 0;
        boolean listViewModelIsLoadedGet;
        boolean notLoaded;
        if (loadedDirtyFlags != 0) {
            ObservableBoolean listViewModelIsLoaded;
            if (listViewModel != null) {
                listViewModelIsLoaded = listViewModel.isLoaded;
            } else {
                listViewModelIsLoaded = null;
            }
            updateRegistration(1, listViewModelIsLoaded);
            if (listViewModelIsLoaded != null) {
                listViewModelIsLoadedGet = listViewModelIsLoaded.get();
            } else {
                listViewModelIsLoadedGet = false;
            }
            notLoaded = !listViewModelIsLoadedGet;
            if (loadedDirtyFlags != 0) {
                // 0x400 means not loaded, so error must be read. 0x200 means loaded, where neither
                // error nor isEmpty can change the outcome.
                if (notLoaded) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        } else {
            listViewModelIsLoadedGet = false;
            notLoaded = false;
        }
        boolean noError;
        if ((dirtyFlags & 0x400L) != 0) {
            ObservableBoolean listViewModelError;
            if (listViewModel != null) {
                listViewModelError = listViewModel.error;
            } else {
                listViewModelError = null;
            }
            updateRegistration(3, listViewModelError);
            // A null state or a null error field counts as no error.
            noError = !(listViewModelError != null ? listViewModelError.get() : false);
        } else {
            noError = false;
        }
        long errorDirtyFlags = dirtyFlags & 0x5bL;
        if (errorDirtyFlags != 0) {
            // Once loaded, the list is hidden whatever error says, so noError is forced to false.
            if (!notLoaded) {
                noError = false;
            }
            if (errorDirtyFlags != 0) {
                // 0x1000 means isEmpty still decides the result; 0x800 means the list is already
                // hidden.
                if (noError) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        } else {
            noError = false;
        }
        boolean notEmpty;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (listViewModel != null) {
                listViewModelIsEmpty = listViewModel.isEmpty;
            }
            updateRegistration(0, listViewModelIsEmpty);
            // A null isEmpty field counts as not empty.
            notEmpty = !(listViewModelIsEmpty != null ? listViewModelIsEmpty.get() : false);
        } else {
            notEmpty = false;
        }
        long emptyDirtyFlags = dirtyFlags & 0x5bL;
        if (emptyDirtyFlags != 0) {
            // The list stays visible only while isLoaded, error and isEmpty are all false.
            if (!noError) {
                notEmpty = false;
            }
            if (emptyDirtyFlags != 0) {
                // 0x100 marks visible and 0x80 hidden. Example: isLoaded false, error false and
                // isEmpty true give noError true, then notEmpty false, so the list becomes GONE.
                dirtyFlags |= notEmpty ? 0x100L : 0x80L;
            }
            if (!notEmpty) {
                recyclerViewVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // One-time setup on a full rebind: the toolbar title from R.string.listTitle, the
            // refresh listener, and spinner colors from R.color.refreshColor.
            mToolbarInclude.setTitle(this.getRoot().getResources().getString(R.string.listTitle));
            this.mRefreshLayout.setOnRefreshListener(mRefreshListener);
            SwipeRefreshLayout refreshLayout = this.mRefreshLayout;
            ParkingViewBinders.bindRefreshColors(refreshLayout, ViewDataBinding.getColorFromResource(refreshLayout, R.color.refreshColor));
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            // Runs whenever the chain ran, so a change back to VISIBLE is applied too.
            ParkingViewBinders.animateVisibility(this.mRecyclerView, recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The spinner shows while isLoaded is true, the same condition that hides the list
            // above.
            this.mRefreshLayout.setRefreshing(listViewModelIsLoadedGet);
        }
        // Applies the included toolbar binding's pending changes, including the title set above.
        executeBindingsOn(mToolbarInclude);
    }
    /**
     * Although declared last, it is initialized before the constructor body runs, so invalidateAll
     * replaces the all-ones start with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
