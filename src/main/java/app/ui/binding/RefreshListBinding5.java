/*
 * Binds a swipe-to-refresh list layout to a FlagSet state and a BaseListener model, as an Android
 * data-binding class. Setting either variable, or a change in one of four observable booleans on
 * the state, sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits and updates only the views whose inputs changed. The state's visible flag
 * shows or hides the included retry header. Its selected and expanded flags together decide
 * whether the RecyclerView or the overlay is shown, and its enabled flag drives the refresh
 * spinner. A pull to refresh goes through RefreshHandler back to onRefresh, which forwards it to
 * the model.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.parking4.FlagSet;
import app.presenter.BaseListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import callback.RefreshHandler;
import app.ui.util.ParkingViewBinders;

public class RefreshListBinding5 extends ExpandableListBinding implements RefreshHandler.ClickListener {

    /**
     * Tells mapBindings that the root at slot 0 contains the include_basic_retry layout, whose
     * binding is stored at slot 4 of the 7-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_basic_retry"}, new int[]{4}, new int[]{R.layout.include_basic_retry});
        // Views that have ids but no binding expressions. contentLayout and titleView land at
        // slots 5 and 6 and are handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.titleView, 6);
    }
    private final FrameLayout rootFrame;
    private final IncludeBasicRetryBinding headerBinding;
    private final RelativeLayout overlayLayout;
    private final SwipeRefreshLayout refreshLayout;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Pending-work bits: 0x1, 0x2, 0x4 and 0x8 mark changes in the state's visible, selected,
     * enabled and expanded flags. 0x10 and 0x20 mark a new state or model variable, and 0x40 means
     * rebind everything. It starts with all bits set, and the constructor narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public RefreshListBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings inflates nothing. It walks the existing view tree and fills a 7-slot array
        // with the views and the included binding, indexed as in the static tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can register, matching the
        // localFieldId cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[6]
        );
        rootFrame = (FrameLayout) bindings[0];
        // Clearing the tag removes the data-binding marker the layout placed on the view.
        rootFrame.setTag(null);
        headerBinding = (IncludeBasicRetryBinding) bindings[4];
        // Registers the include as a child of this binding, so its pending work is reported in
        // hasPendingBindings and flushed at the end of executeBindings.
        setContainedBinding(headerBinding);
        overlayLayout = (RelativeLayout) bindings[1];
        overlayLayout.setTag(null);
        refreshLayout = (SwipeRefreshLayout) bindings[2];
        refreshLayout.setTag(null);
        mRecyclerView.setTag(null);
        setRootTag(root);
        // The id 1 is passed back as the source to onRefresh. The handler is created once and
        // attached to refreshLayout only on a full rebind (bit 0x40).
        refreshListener = new RefreshHandler(this, 1);
        // Sets bit 0x40 and schedules the first executeBindings, which attaches the listener, the
        // colour and all visibilities.
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) counts. Any other field id returns false and causes no
     * rebind, and the three handlers below follow the same rule for their own bit.
     */
    private boolean onChangeRetryLoading(ObservableBoolean other, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListLoading(ObservableBoolean other, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyState(ObservableBoolean other, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRetryError(ObservableBoolean other, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own dirty bit is set, or if the included retry header still has unbound
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, because 0x40 is part of every mask tested
            // in executeBindings, so the other bits add nothing.
            mDirtyFlags = 0x40L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 visible, 1
        // selected, 2 enabled, 3 expanded. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeListLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeRetryError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeRetryLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onRefresh(int source) {
        // The model is read when the event happens, so a model set after binding is used. With no
        // model, the refresh gesture does nothing here.
        BaseListener callbackListener = mExpandableModel;
        boolean modelJavaLangObjectNull = (callbackListener != null);
        if (modelJavaLangObjectNull) {
            callbackListener.onBaseEvent();
        }
    }

    @Override
    public boolean setVariable(int varId, @Nullable Object variable) {
        // Returns false for any variable id this layout does not declare.
        boolean variableSet = true;
        if (BR.expandableState == varId) {
            setExpandableState((FlagSet) variable);
        } else if (BR.expandableModel == varId) {
            setExpandableModel((BaseListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExpandableModel(@Nullable BaseListener variable) {
        // Bit 0x20 only affects the header listener (mask 0x60). The refresh callback reads the
        // field directly.
        mExpandableModel = variable;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.expandableModel);
        super.requestRebind();
    }

    @Override
    public void setExpandableState(@Nullable FlagSet variable) {
        // Bit 0x10 is in every state mask (0x51, 0x5a, 0x54), so a new FlagSet re-registers and
        // re-reads all its flags.
        mExpandableState = variable;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.expandableState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlagSet expandableState = mExpandableState;
        BaseListener expandableModel = mExpandableModel;
        int expandableStateListLoading0;
        boolean expandableStateEmptyState;
        boolean refreshing;

        // 0x5f covers a full rebind, a new state, and changes in the visible, selected, enabled
        // and expanded flags.
        if ((dirtyFlags & 0x5fL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {
                ObservableBoolean expandableStateListLoading2 = expandableState != null ? expandableState.visible : null;
                // Slot 0 now tracks this state's observable. A null state unregisters it and
                // leaves the flag false.
                updateRegistration(0, expandableStateListLoading2);

                boolean expandableStateListLoading = expandableStateListLoading2 != null ? expandableStateListLoading2.get() : false;
                if ((dirtyFlags & 0x51L) != 0) {
                    if (expandableStateListLoading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // For example, visible true gives View.VISIBLE for the retry header, and false
                // gives View.GONE.
                expandableStateListLoading0 = expandableStateListLoading ? View.VISIBLE : View.GONE;
            } else {
                // Placeholder only. The header visibility is applied under the same 0x51 mask.
                expandableStateListLoading0 = 0;
            }
            if ((dirtyFlags & 0x5aL) != 0) {
                ObservableBoolean expandableStateEmptyState2 = expandableState != null ? expandableState.selected : null;
                updateRegistration(1, expandableStateEmptyState2);

                expandableStateEmptyState = expandableStateEmptyState2 != null ? expandableStateEmptyState2.get() : false;
                if ((dirtyFlags & 0x5aL) != 0) {
                    if (expandableStateEmptyState) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                expandableStateEmptyState = false;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                ObservableBoolean expandableStateRetryError2 = expandableState != null ? expandableState.enabled : null;
                updateRegistration(2, expandableStateRetryError2);

                refreshing = expandableStateRetryError2 != null ? expandableStateRetryError2.get() : false;
            } else {
                refreshing = false;
            }
        } else {
            expandableStateListLoading0 = 0;
            refreshing = false;
            expandableStateEmptyState = false;
        }

        boolean expandableStateRetryLoading;
        boolean showList;
        // Bits 0x400 and 0x10000 are set above only when selected is true, so the expanded flag is
        // read and registered only in that case.
        if ((dirtyFlags & 0x10400L) != 0) {
            ObservableBoolean expandableStateRetryLoading2 = expandableState != null ? expandableState.expanded : null;
            updateRegistration(3, expandableStateRetryLoading2);

            expandableStateRetryLoading = expandableStateRetryLoading2 != null ? expandableStateRetryLoading2.get() : false;
            if ((dirtyFlags & 0x400L) != 0) {
                showList = !expandableStateRetryLoading;
            } else {
                showList = false;
            }
        } else {
            expandableStateRetryLoading = false;
            showList = false;
        }

        int listVisibility;
        int overlayVisibility;
        // Worked cases: selected true and expanded false give list VISIBLE and overlay GONE.
        // Selected true and expanded true give list GONE and overlay VISIBLE. Selected false gives
        // GONE for both, whatever expanded holds.
        if ((dirtyFlags & 0x5aL) != 0) {
            // list and overlay are only shown while the empty-state flag is set
            if (!expandableStateEmptyState) {
                showList = false;
            }
            if (!expandableStateEmptyState) {
                expandableStateRetryLoading = false;
            }
            if ((dirtyFlags & 0x5aL) != 0) {
                if (showList) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5aL) != 0) {
                if (expandableStateRetryLoading) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            listVisibility = showList ? View.VISIBLE : View.GONE;
            overlayVisibility = expandableStateRetryLoading ? View.VISIBLE : View.GONE;
        } else {
            listVisibility = 0;
            overlayVisibility = 0;
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.headerBinding.getRoot().setVisibility(expandableStateListLoading0);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The model also serves as the retry header's listener and is pushed on a model change
            // or a full rebind.
            this.headerBinding.setListener(expandableModel);
        }
        if ((dirtyFlags & 0x5aL) != 0) {
            this.overlayLayout.setVisibility(overlayVisibility);
            // The list visibility goes through ParkingViewBinders.animateVisibility rather than a
            // direct setVisibility call.
            ParkingViewBinders.animateVisibility(mRecyclerView, listVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener and colour depend on no variable, so they are applied only on a full
            // rebind.
            this.refreshLayout.setOnRefreshListener(refreshListener);
            ParkingViewBinders.bindRefreshColors(this.refreshLayout, ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.refreshColor));
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The spinner mirrors the state's enabled flag. With no state it is set to not
            // refreshing.
            this.refreshLayout.setRefreshing(refreshing);
        }
        // Flushes the included header's own pending bindings in this same pass, after its listener
        // and visibility are set.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

}
