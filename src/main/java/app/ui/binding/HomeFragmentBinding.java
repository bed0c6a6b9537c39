/*
 * Binds a home screen layout to a view-state holder and an edit listener, and keeps a
 * swipe-refresh spinner, a support banner, two warning banners, an empty-parking row and a retry
 * button in step with the holder's observable fields. Setters and observable callbacks only set
 * bits in a dirty mask and request a rebind. executeBindings later reads and clears that mask,
 * re-reads only the observables whose bits are set, works out each view's visibility and pushes
 * the results to the views and to the four included bindings. Clicks and refreshes return through
 * numbered listener objects to onClick and onRefresh, which forward them to the current edit
 * listener.
 */
package app.ui.binding;




import bindings.IncludeSupportMessageArrowBinding;
import bindings.IncludeWarningMessageArrowBinding;
import callback.ClickHandler;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import app.parking4.ViewStateHolder;
import app.presenter.EditListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import callback.RefreshHandler;
import app.ui.util.ParkingViewBinders;

public class HomeFragmentBinding extends RefreshListBinding2 implements RefreshHandler.ClickListener, ClickHandler.ClickCallback  {

    /**
     * Maps the view at index 1 to three included layouts stored at indexes 5, 6 and 7, and the
     * view at index 4 to one included layout stored at index 8, all inside an 11-slot bindings
     * array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        new ViewDataBinding.IncludedLayouts(11);
    /**
     * Views found by id that have no binding expressions: the title text goes to slot 9 and the
     * recycler view to slot 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
                sIncludes.setIncludes(1, new String[]{"include_warning_message_arrow", "include_warning_message_arrow", "include_support_message_arrow"}, new int[]{5, 6, 7}, new int[]{R.layout.include_warning_message_arrow, R.layout.include_warning_message_arrow, R.layout.include_support_message_arrow});
                sIncludes.setIncludes(4, new String[]{"item_active_parking_empty"}, new int[]{8}, new int[]{R.layout.item_active_parking_empty});
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.title_text, 9);
                sViewsWithIds.put(R.id.recycler_view, 10);
                    }

        /**
         * Each listener is built once in the constructor with a fixed source id, and the 0x100
         * setup pass attaches it to its view.
         */
        private final View.OnClickListener emptyClickListener;
        private final View.OnClickListener warningClickListener;
        private final View.OnClickListener supportClickListener;
        private final View.OnClickListener parkingClickListener;
        private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Bits 0x1 to 0x20 mark changes in observed fields 0 to 5. 0x40 marks a new view model, 0x80 a
     * new handler and 0x100 a full rebind. The higher bits exist only in executeBindings's local
     * copy, where they record branch outcomes. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces the mask.
     */
    private long dirtyFlags = -1;
    /**
     * These included bindings are owned here: they are invalidated, checked for pending work and
     * executed together with this binding.
     */
    private final IncludeWarningMessageArrowBinding warningItemLayout;
    private final IncludeSupportMessageArrowBinding supportItemLayout;
    private final ItemHeaderBinding parkingEmptyLayout;

    
    /**
     * mapBindings inflates nothing; it walks the already-inflated root and fills the 11-slot array
     * from the tags, the include table and the id table above.
     */
    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 6 is the number of local observable field ids this binding can register, 0
            // through 5, matching the cases in onFieldChange.
            super(bindingComponent, root, 6
            , (RecyclerView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (CoordinatorLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[9]
            , (IncludeWarningMessageArrowBinding) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views, so they do not leak
        // into app code that reads view tags.
        this.emptyLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.retryButton.setTag(null);
        // setContainedBinding links each include to this binding's lifecycle; the include in slot
        // 6 reaches the superclass as emptyState and is linked further down.
        this.warningItemLayout = (IncludeWarningMessageArrowBinding) bindings[5];
            setContainedBinding(this.warningItemLayout);
        this.supportItemLayout = (IncludeSupportMessageArrowBinding) bindings[7];
            setContainedBinding(this.supportItemLayout);
        this.parkingEmptyLayout = (ItemHeaderBinding) bindings[8];
            setContainedBinding(this.parkingEmptyLayout);
        this.refreshLayout.setTag(null);
            setContainedBinding(this.emptyState);
        setRootTag(root);
        // The ids passed here are the sourceId values that onClick and onRefresh switch on. For
        // example, the support listener carries 4, which maps to onClearAll.
        this.refreshListener = new RefreshHandler(this, 5);
        this.warningClickListener = new ClickHandler(this, 2);
        this.supportClickListener = new ClickHandler(this, 4);
        this.parkingClickListener = new ClickHandler(this, 3);
        this.emptyClickListener = new ClickHandler(this, 1);
        // Runs last, after every field is assigned, because invalidateAll touches all four
        // included bindings and requests a rebind.
        invalidateAll();
    }

        @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own mask is non-zero or any included binding
        // still has pending work. The lock covers only the read of the shared mask.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if(this.warningItemLayout.hasPendingBindings()) {
            return true;
        }
        if(this.emptyState.hasPendingBindings()) {
            return true;
        }
        if(this.supportItemLayout.hasPendingBindings()) {
            return true;
        }
        if(this.parkingEmptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

        @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any partial bits, since the 0x100 bit is part
                // of every mask tested in executeBindings and forces every branch to run.
                dirtyFlags = 0x100L;
        }
            this.warningItemLayout.invalidateAll();
            this.emptyState.invalidateAll();
            this.supportItemLayout.invalidateAll();
            this.parkingEmptyLayout.invalidateAll();
        requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id is whatever slot executeBindings registered the observable under. Slot 0 holds
        // the dismissible flag even though its handler is named for parking, slot 1 the error
        // flag, slot 2 loaded, slot 3 continuous and slot 4 count.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelParking((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModelSupport((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeViewModelWarningA((ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeViewModelWarningB((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeViewModelCount((ObservableInt) object, fieldId);
        case 5 :
            return onChangeWarningView((IncludeWarningMessageArrowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelParking(ObservableBoolean ViewModelParking, int fieldId) {
        // Only the catch-all property id dirties the binding; a change report for any other
        // property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSupport(ObservableBoolean ViewModelSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWarningA(ObservableBoolean ViewModelWarningA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWarningB(ObservableBoolean ViewModelWarningB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWarningView(IncludeWarningMessageArrowBinding WarningView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
        public final void onClick(int sourceId , View callbackArg_0) {
        // The source ids come from the constructor. Ids 1 (retry button) and 3 (empty-state row)
        // go to onDetailsShown and onDetailsHidden, and ids 2 and 4 (warning and support banners)
        // go to onDetailsHidden and onClearAll. A click with no edit listener set does nothing.
        switch(sourceId) {
        case 1: {
                
                if((super.refreshActions) != null) {
                        super.refreshActions.onDetailsShown();
                }
                    
            break;
        }
        case 2: {
                
                if((super.refreshActions) != null) {
                        super.refreshActions.onDetailsHidden();
                }
                    
            break;
        }
        case 3: {
                
                if((super.refreshActions) != null) {
                        super.refreshActions.onDetailsHidden();
                }
                    
            break;
        }
        case 4: {
                
                if((super.refreshActions) != null) {
                        super.refreshActions.onClearAll();
                }
                    
            break;
        }
        default: {
            
        }
        }
    }
        @Override
        public final void onRefresh(int sourceId) {
                // Every swipe-to-refresh gesture starts an edit on the listener; the sourceId is
                // not checked.
                if((super.refreshActions) != null) {
                        super.refreshActions.onEditStarted();
                }
                    
    }
        @Override
    public boolean setVariable(int variableId, Object Value) {
                // Returns true only for the viewModel and handler variable ids, so callers can
                // tell whether this layout accepts a variable.
                if( BR.viewModel == variableId) {
                    setRefreshViewModel((ViewStateHolder) Value);
                }
                else if( BR.handler == variableId) {
                    setRefreshActions((EditListener) Value);
                }
                else {
                    return false;
                }
                return true;
        }
            @Override
        public void setRefreshViewModel(ViewStateHolder RefreshViewModel) {
        // Setting the holder marks bit 0x40, which is part of every observable mask. The next pass
        // therefore re-reads all of the holder's fields and re-registers their listeners.
        this.refreshViewModel = RefreshViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
            @Override
        public void setRefreshActions(EditListener RefreshActions) {
        // Bit 0x80 affects only the handler passed to the empty-parking include, since the click
        // listeners read refreshActions at click time.
        this.refreshActions = RefreshActions;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the mask under the lock. Changes that arrive during the
            // pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewStateHolder refreshViewModel = this.refreshViewModel;
        EditListener refreshActions = this.refreshActions;
        ObservableInt refreshViewModelCount = null;
        boolean refreshViewModelDismissiblek;
        boolean refreshing;
        boolean refreshViewModelContinuousK;
        boolean notContinuous;
        // 0x15f covers the view model, full rebind and observed fields 0 to 4. If none of them
        // changed, every derived flag below defaults to false.
        if ((dirtyFlags & 0x15fL) != 0) {
        // Reads the dismissible flag and records its value as branch bit 0x1000 (true) or 0x800
        // (false). Only the false branch makes the count be read below.
        if ((dirtyFlags & 0x151L) != 0) {
                ObservableBoolean refreshViewModelDismissible = null;
                if (refreshViewModel != null) {
                    refreshViewModelDismissible = refreshViewModel.dismissible;
                }
                updateRegistration(0, refreshViewModelDismissible);
                refreshViewModelDismissiblek = false;
                if (refreshViewModelDismissible != null) {
                    refreshViewModelDismissiblek = refreshViewModelDismissible.get();
                }
                if((dirtyFlags & 0x151L) != 0) {
                    if(refreshViewModelDismissiblek) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        } else {
                refreshViewModelDismissiblek = false;
        }
        // The spinner shows while the loaded flag is false. A null holder or null field counts as
        // not loaded, so the spinner then shows.
        if ((dirtyFlags & 0x144L) != 0) {
                ObservableBoolean refreshViewModelLoaded = null;
                if (refreshViewModel != null) {
                    refreshViewModelLoaded = refreshViewModel.loaded;
                }
                updateRegistration(2, refreshViewModelLoaded);
                refreshing = !(refreshViewModelLoaded != null ? refreshViewModelLoaded.get() : false);
        } else {
                refreshing = false;
        }
        // Reads the continuous flag. 0x100000 or 0x80000 record it for the error lookup, and
        // 0x4000 or 0x2000 record its negation for the warning.
        if ((dirtyFlags & 0x15aL) != 0) {
                ObservableBoolean refreshViewModelContinuous = null;
                if (refreshViewModel != null) {
                    refreshViewModelContinuous = refreshViewModel.continuous;
                }
                updateRegistration(3, refreshViewModelContinuous);
                refreshViewModelContinuousK = false;
                if (refreshViewModelContinuous != null) {
                    refreshViewModelContinuousK = refreshViewModelContinuous.get();
                }
                if((dirtyFlags & 0x14aL) != 0) {
                    if(refreshViewModelContinuousK) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                notContinuous = !refreshViewModelContinuousK;
                if((dirtyFlags & 0x15aL) != 0) {
                    if(notContinuous) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        } else {
                refreshViewModelContinuousK = false;
                notContinuous = false;
        }
        } else {
                refreshing = false;
                refreshViewModelContinuousK = false;
                refreshViewModelDismissiblek = false;
                notContinuous = false;
        }
        boolean refreshViewModelErrork;
        boolean showWarning;
        // The error flag is read and registered only when continuous was false in this pass. With
        // continuous true, neither 0x80000 nor 0x4000 is set and error stays false.
        if ((dirtyFlags & 0x84000L) != 0) {
                ObservableBoolean refreshViewModelError = null;
                if (refreshViewModel != null) {
                    refreshViewModelError = refreshViewModel.error;
                }
                updateRegistration(1, refreshViewModelError);
                refreshViewModelErrork = false;
                if (refreshViewModelError != null) {
                    refreshViewModelErrork = refreshViewModelError.get();
                }
                // A warning is a candidate only when continuous is false and error is false.
                if((dirtyFlags & 0x4000L) != 0) {
                    showWarning = !refreshViewModelErrork;
                } else {
                    showWarning = false;
                }
        } else {
                refreshViewModelErrork = false;
                showWarning = false;
        }
        int refreshViewModelCountK;
        boolean hasItems;
        // Count is read only when dismissible is false. hasItems is true for any count of 1 or
        // more, and a null count counts as 0.
        if ((dirtyFlags & 0x800L) != 0) {
                if (refreshViewModel != null) {
                    refreshViewModelCount = refreshViewModel.count;
                } else {
                    refreshViewModelCount = null;
                }
                updateRegistration(4, refreshViewModelCount);
                refreshViewModelCountK = 0;
                if (refreshViewModelCount != null) {
                    refreshViewModelCountK = refreshViewModelCount.get();
                }
                hasItems = refreshViewModelCountK > 0;
        } else {
                refreshViewModelCountK = 0;
                hasItems = false;
        }
        int supportVisibility;
        if ((dirtyFlags & 0x151L) != 0) {
                // Example: dismissible false and count 0 give hideSupport false, so the support
                // banner is shown. Dismissible true hides it without reading count.
                boolean hideSupport = refreshViewModelDismissiblek ? true : hasItems;
                if((dirtyFlags & 0x151L) != 0) {
                    if(hideSupport) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE.
                supportVisibility = hideSupport ? 8 : 0;
        } else {
                supportVisibility = 0;
        }
        // A continuous state always cancels the warning. Bit 0x400 then records whether the
        // warning candidate survived, which decides whether count is read again below.
        if ((dirtyFlags & 0x15aL) != 0) {
                if(!notContinuous) {
                       showWarning = false;
                }
                if((dirtyFlags & 0x15aL) != 0) {
                    if(showWarning) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
        } else {
                showWarning = false;
        }
        int emptyStateVisibility;
        // The empty-state banner shows when the state is continuous or has an error. Otherwise it
        // is gone. For example, continuous false and error true give visible.
        if ((dirtyFlags & 0x14aL) != 0) {
                if(refreshViewModelContinuousK) {
                       refreshViewModelErrork = true;
                }
                if((dirtyFlags & 0x14aL) != 0) {
                    if(refreshViewModelErrork) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                emptyStateVisibility = !refreshViewModelErrork ? 8 : 0;
        } else {
                emptyStateVisibility = 0;
        }
        // When the warning survived, count is re-read here because the earlier read happens only
        // when dismissible is false. If the field is null, the earlier value of 0 is reused.
        if ((dirtyFlags & 0x400L) != 0) {
                if (refreshViewModel != null) {
                    refreshViewModelCount = refreshViewModel.count;
                }
                updateRegistration(4, refreshViewModelCount);
                hasItems = (refreshViewModelCount != null ? refreshViewModelCount.get() : refreshViewModelCountK) > 0;
        }
        int warningVisibility;
        if ((dirtyFlags & 0x15aL) != 0) {
                // The top warning shows only when the warning candidate survived and count is
                // above 0. For example, continuous false, error false and count 3 give visible.
                if(!showWarning) {
                       hasItems = false;
                }
                if((dirtyFlags & 0x15aL) != 0) {
                    if(hasItems) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                warningVisibility = hasItems ? 0 : 8;
        } else {
                warningVisibility = 0;
        }
        // Listeners, fixed strings and refresh colours depend on no variable, so they are set only
        // on a full rebind. Both warning includes reuse the same action text.
        if ((dirtyFlags & 0x100L) != 0) {
                this.retryButton.setOnClickListener(emptyClickListener);
                this.warningItemLayout.getRoot().setOnClickListener(warningClickListener);
                this.warningItemLayout.setMessage(getRoot().getResources().getString(R.string.warning_message));
                Resources resources = getRoot().getResources();
                int warningActionText = R.string.warning_action;
                this.warningItemLayout.setLinkText(resources.getString(warningActionText));
                this.supportItemLayout.getRoot().setOnClickListener(supportClickListener);
                this.supportItemLayout.setMessage(getRoot().getResources().getString(R.string.support_message));
                this.refreshLayout.setOnRefreshListener(refreshListener);
                SwipeRefreshLayout layout = this.refreshLayout;
                ParkingViewBinders.bindRefreshColors(layout, getColorFromResource(layout, R.color.refresh_color));
                this.emptyState.getRoot().setOnClickListener(parkingClickListener);
                this.emptyState.setMessage(getRoot().getResources().getString(R.string.empty_state_warning_message));
                this.emptyState.setLinkText(getRoot().getResources().getString(warningActionText));
        }
        // Each view is updated only when one of its inputs changed, using the same mask that
        // computed its value above.
        if((dirtyFlags & 0x15aL) != 0) {
                this.warningItemLayout.getRoot().setVisibility(warningVisibility);
            }
            if((dirtyFlags & 0x151L) != 0) {
                    this.supportItemLayout.getRoot().setVisibility(supportVisibility);
                }
            // The holder and handler are handed to the empty-parking include, which binds them
            // itself when executeBindingsOn runs below.
            if((dirtyFlags & 0x140L) != 0) {
                    this.parkingEmptyLayout.setViewModel(refreshViewModel);
                }
            if((dirtyFlags & 0x180L) != 0) {
                    this.parkingEmptyLayout.setHandler(refreshActions);
                }
            if((dirtyFlags & 0x144L) != 0) {
                    this.refreshLayout.setRefreshing(refreshing);
                }
            if((dirtyFlags & 0x14aL) != 0) {
                    this.emptyState.getRoot().setVisibility(emptyStateVisibility);
                }
        // Runs each included binding's pending work in the same pass, after this binding has
        // pushed its new values into them.
        executeBindingsOn(this.warningItemLayout);
            executeBindingsOn(this.emptyState);
            executeBindingsOn(this.supportItemLayout);
            executeBindingsOn(this.parkingEmptyLayout);
    }
}
