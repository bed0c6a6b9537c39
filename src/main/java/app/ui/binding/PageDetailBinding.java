/*
 * Binds a screen with a refreshable list, a content area and two included layouts to a view model
 * of observable fields and to a presenter. Setters and field-change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads only
 * the view-model fields whose bits are set, and re-registers them for change callbacks. It updates
 * the affected views and finally runs the included bindings. Button clicks and pull-to-refresh
 * come back through onClick and onRefresh, which look up the presenter at event time and call it
 * only when it is not null.
 */
package app.ui.binding;




import bindings.IncludeConfirmMessageBinding;
import bindings.IncludeBasicRetryBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.CommutingSettingsListener;
import app.parking4.ParkingFilterState;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import callback.RefreshHandler;
public class PageDetailBinding extends MainScreenBinding implements ClickHandler.ClickCallback, RefreshHandler.ClickListener {

    /**
     * There are fifteen slots. Slots 2 and 5 are layouts that each hold an include, whose bindings
     * fill slots 7 and 8. Slots 9 to 14 are found by id.
     */
    private static final ViewDataBinding.IncludedLayouts FIELD_INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        FIELD_INCLUDES.setIncludes(2, new String[]{"include_basic_retry"}, new int[]{7}, new int[]{R.layout.include_basic_retry});
        FIELD_INCLUDES.setIncludes(5, new String[]{"include_confirm_message"}, new int[]{8}, new int[]{R.layout.include_confirm_message});
        VIEW_IDS.put(R.id.appBar, 9);
        VIEW_IDS.put(R.id.toolbar, 10);
        VIEW_IDS.put(R.id.headerLayout, 11);
        VIEW_IDS.put(R.id.backLogo, 12);
        VIEW_IDS.put(R.id.titleView, 13);
        VIEW_IDS.put(R.id.subtitle, 14);
    }
    /**
     * Bit meanings: 0x1 error field, 0x2 loading field, 0x4 included IncludeBasicRetryBinding, 0x8
     * selected field, 0x10 label field, 0x20 visible field, 0x40 view model, 0x80 presenter, 0x100
     * full invalidation. Each field bit follows its registration slot in executeBindings, not the
     * name of the callback that sets it.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout appBar;
    private final ConstraintLayout contentLayout;
    private final IncludeConfirmMessageBinding retryBlock;
    // listeners
    private final android.view.View.OnClickListener retryClickListener;
    private final android.view.View.OnClickListener toolbarClickListener;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public PageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, FIELD_INCLUDES, VIEW_IDS));
    }
    private PageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable registration slots that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (IncludeBasicRetryBinding) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        this.mRootLayout.setTag(null);
        this.mActionButton.setTag(null);
        setContainedBinding(mHeaderBinding);
        this.appBar = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.appBar.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.retryBlock = (IncludeConfirmMessageBinding) bindings[8];
        setContainedBinding(retryBlock);
        this.mRecyclerView.setTag(null);
        this.mRefreshLayout.setTag(null);
        this.mSecondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new ClickHandler(this, 2);
        toolbarClickListener = new ClickHandler(this, 3);
        refreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while either included binding has work, so both
        // includes are covered by one check.
        if (mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (retryBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 256L is bit 0x100. Every mask over stored bits in executeBindings contains it,
                // so one pass recomputes every view. Both included bindings are invalidated along
                // with this one.
                mDirtyFlags = 256L;
        }
        mHeaderBinding.invalidateAll();
        retryBlock.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number passed to updateRegistration. Returning true tells the
        // base class that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onErrorChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onPageChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onItemStatusChanged((IncludeBasicRetryBinding) object, fieldId);
            case 3 :
                return onEmptyChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onProgressChanged((androidx.databinding.ObservableFloat) object, fieldId);
            case 5 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onErrorChanged(androidx.databinding.ObservableBoolean ViewModelError, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. A callback naming a specific property
        // id returns false and changes nothing. Each handler below uses the same test.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPageChanged(androidx.databinding.ObservableBoolean ViewModelPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemStatusChanged(IncludeBasicRetryBinding IncludeBasicRetryBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(androidx.databinding.ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(androidx.databinding.ObservableFloat ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The presenter is read at click time, so listeners attached in an earlier pass still
        // reach a presenter set later. With no presenter the click does nothing, and ids other
        // than 2 and 3 are ignored.
        switch(sourceId) {
            case 2: {
                app.presenter.CommutingSettingsListener presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onResetClicked();
                }
                break;
            }
            case 3: {
                app.presenter.CommutingSettingsListener presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onSaveClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void onRefresh(int sourceId) {

        // Every refresh calls onBaseEvent on the current presenter, viewed here through its
        // BaseListener type. A null presenter makes the refresh a no-op.
        app.presenter.BaseListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onBaseEvent();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than viewModel and presenter. A value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ParkingFilterState) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((CommutingSettingsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CommutingSettingsListener Presenter) {
        // Stores the presenter and sets bit 0x80. Of the view updates, only the step that passes
        // the presenter to the header include reads this bit (mask 0x180).
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ParkingFilterState ViewModel) {
        // Sets bit 0x40, which every view-model mask contains. A new view model therefore has all
        // of its fields reread and re-registered in the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives during the
            // view updates sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingFilterState viewModel = mViewModel;
        CommutingSettingsListener presenter = mPresenter;
        androidx.databinding.ObservableBoolean viewModelError = null;
        boolean viewModelErrorGet = false;
        int viewModelErrorViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;
        androidx.databinding.ObservableFloat viewModelLabel = null;
        float viewModelLabelGet = 0.0F;
        java.lang.String viewModelLabelString = null;
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        boolean viewModelVisibleNot = false;
        int recyclerViewVisibility = 0;
        int contentLayoutVisibility = 0;

        // 0x17b is the union of the masks of the blocks below: full invalidation, view model, and
        // the error, loading, selected, label and visible bits.
        if ((dirtyFlags & 0x17bL) != 0) {
            // 0x141 covers full invalidation, a new view model or a change to the error field.
            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    viewModelError = viewModel.error;
                }
                // Slot 0 now observes the current error field. When the view model or the field is
                // null, the earlier observation is dropped, so a replaced view model no longer
                // marks this binding.
                updateRegistration(0, viewModelError);

                if (viewModelError != null) {
                    viewModelErrorGet = viewModelError.get();
                }
                // Bits above 0x100 go only into the local copy and record which branch was taken.
                // Among them, only 0x1000 and 0x40000 (loading true) are tested later.
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelErrorGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // error ? View.VISIBLE : View.GONE
                viewModelErrorViewVISIBLEViewGONE = ((viewModelErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x162 covers full invalidation, view model, loading (0x2) and visible (0x20). The
            // visible bit is included because both visibilities below depend on loading and
            // visible together.
            if ((dirtyFlags & 0x162L) != 0) {

                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // The loading field is registered in slot 1, so its changes set bit 0x2.
                updateRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if((dirtyFlags & 0x162L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x148 covers the selected field (slot 3, bit 0x8), which drives the refresh
            // indicator further down.
            if ((dirtyFlags & 0x148L) != 0) {

                if (viewModel != null) {
                    viewModelSelected = viewModel.selected;
                }
                updateRegistration(3, viewModelSelected);

                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                }
            }
            // 0x150 covers the label field (slot 4, bit 0x10), which becomes the secondary
            // button's text.
            if ((dirtyFlags & 0x150L) != 0) {

                if (viewModel != null) {
                    viewModelLabel = viewModel.label;
                }
                updateRegistration(4, viewModelLabel);

                if (viewModelLabel != null) {
                    viewModelLabelGet = viewModelLabel.get();
                }

                // The float is boxed and formatted with R.string.progressFormat. A null view model
                // or field formats 0.0.
                viewModelLabelString = mSecondaryButton.getResources().getString(R.string.progressFormat, Float.valueOf(viewModelLabelGet));
            }
        }
        // This block runs only when loading was read as true in this pass, which set 0x1000 and
        // 0x40000. So the visible field is read and registered (slot 5, bit 0x20) only while
        // loading is true.
        if ((dirtyFlags & 0x41000L) != 0) {

                if (viewModel != null) {
                    viewModelVisible = viewModel.visible;
                }
                updateRegistration(5, viewModelVisible);

                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    viewModelVisibleNot = !viewModelVisibleGet;
                }
        }
        // Worked values: loading true with visible false shows the recycler view and hides the
        // content layout. Loading true with visible true does the reverse. Loading false gives
        // GONE to both, whatever visible holds.
        if ((dirtyFlags & 0x162L) != 0) {
            // both views only show while loading is set
            if (!viewModelLoadingGet) {
                viewModelVisibleNot = false;
            }
            if (!viewModelLoadingGet) {
                viewModelVisibleGet = false;
            }
            if((dirtyFlags & 0x162L) != 0) {
                if(viewModelVisibleNot) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x162L) != 0) {
                if(viewModelVisibleGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                recyclerViewVisibility = ((viewModelVisibleNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                contentLayoutVisibility = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // This runs only on a full invalidation. Listeners, the confirm-message texts and the
        // refresh colours are set once and kept across later passes. mActionButton leads to
        // onSaveClicked (id 3) and mSecondaryButton to onResetClicked (id 2).
        if ((dirtyFlags & 0x100L) != 0) {

            this.mActionButton.setOnClickListener(toolbarClickListener);
            java.lang.String confirmMessageTitle = getRoot().getResources().getString(R.string.confirmMessageTitle);
            java.lang.String confirmMessageText = getRoot().getResources().getString(R.string.confirmMessageText);
            this.retryBlock.setTitle(confirmMessageTitle);
            this.retryBlock.setMessage(confirmMessageText);
            this.mRefreshLayout.setOnRefreshListener(refreshListener);
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = mRefreshLayout;
            ParkingViewBinders.bindRefreshColors(refreshLayout, ViewDataBinding.getColorFromResource(refreshLayout, R.color.refreshIndicator));
            this.mSecondaryButton.setOnClickListener(retryClickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // The header include is shown only while the error field is true. A null view model or
            // field counts as false and hides it.
            this.mHeaderBinding.getRoot().setVisibility(viewModelErrorViewVISIBLEViewGONE);
        }
        // The presenter is passed to the header include on a presenter change or a full
        // invalidation, not on a view-model change.
        if ((dirtyFlags & 0x180L) != 0) {

            this.mHeaderBinding.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x162L) != 0) {

            // Both views change through animateVisibility, using the values worked out above.
            ParkingViewBinders.animateVisibility(this.contentLayout, contentLayoutVisibility);
            ParkingViewBinders.animateVisibility(this.mRecyclerView, recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // The refreshing state follows the selected field. A null view model or field turns it
            // off.
            this.mRefreshLayout.setRefreshing(viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSecondaryButton, viewModelLabelString);
        }
        // The included bindings run after this binding's own updates, so a presenter just handed
        // to the header is applied in this same pass.
        ViewDataBinding.executeBindingsOn(mHeaderBinding);
        ViewDataBinding.executeBindingsOn(retryBlock);
    }

}
