/*
 * Binds a charging screen layout to two variables: an observed sessions view model that drives
 * visibility, enabled and refreshing state, and a dialog listener that receives clicks. Setters
 * and property callbacks set bits in dirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits and touches only the views whose bits are set. Click and
 * refresh handlers are created once in the constructor, each with a number, and onClick switches
 * on those same numbers to call the listener it reads at click time rather than at bind time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import app.parking4.ParkingSessionsViewModel;
import app.presenter.DialogListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import callback.ClickHandler;
import callback.RefreshHandler;
import app.ui.util.ParkingViewBinders;

public class ChargingScreenBinding extends FeedScreenBinding implements ClickHandler.ClickCallback, RefreshHandler.ClickListener {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps view ids to slots 11 to 23 of the view array for views found by id; slots 0 to 10 are
     * the views this class writes to.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    /**
     * Pending-change bits: 0x1 item, 0x2 listener, 0x4 needsRefresh, 0x8 loading, 0x10
     * hasSessions, 0x20 hasMultiple, 0x40 full rebind. Higher bits are set only on the local copy
     * inside executeBindings.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    private final TextView statusText;
    private final MaterialButton actionButton;
    /**
     * Handler numbers: row 3, back 1, retry 6, refresh button 4, footer 5. The swipe listener uses
     * 2, which onRefresh does not look at.
     */
    private final View.OnClickListener rowClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener refreshClickListener;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final View.OnClickListener footerClickListener;

    static {
        INCLUDES = null;

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.appBar, 11);
        VIEW_ID_MAP.put(R.id.toolbar, 12);
        VIEW_ID_MAP.put(R.id.scrollView, 13);
        VIEW_ID_MAP.put(R.id.imageTwo, 14);
        VIEW_ID_MAP.put(R.id.barrier, 15);
        VIEW_ID_MAP.put(R.id.frame, 16);
        VIEW_ID_MAP.put(R.id.imageThree, 17);
        VIEW_ID_MAP.put(R.id.title, 18);
        VIEW_ID_MAP.put(R.id.subtitle, 19);
        VIEW_ID_MAP.put(R.id.imageFour, 20);
        VIEW_ID_MAP.put(R.id.imageOne, 21);
        VIEW_ID_MAP.put(R.id.description, 22);
        VIEW_ID_MAP.put(R.id.label, 23);
    }

    /**
     * Collects the 24 views of the inflated layout into an array and passes it to the private
     * constructor, which picks each view by slot.
     */
    public ChargingScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Turns a property change on the observed item into its dirty bit. BR._all marks the whole
     * item (0x1), which reruns every item-driven branch in executeBindings. Other properties
     * return false, so no rebind is scheduled for them.
     */
    private boolean onViewModelChanged(ParkingSessionsViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.needsRefresh) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.loading) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.hasSessions) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.hasMultiple) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work while any dirty bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all bits with 0x40, which is part of every view mask in executeBindings, so the
     * next pass rewrites every view and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the only observed slot (the constructor reserves one) and is registered by
     * setItem; any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ParkingSessionsViewModel) obj, fieldId);
        }
        return false;
    }

    /**
     * Reads mViewModel at click time, so a listener set after binding still gets clicks; with no
     * listener the click is dropped. Case 1 (statusText) confirms, 3 (buttonPrimary) and 4
     * (buttonSecondary) dismiss, 5 (cardBottom) reports a selection change and 6 (actionButton)
     * cancels.
     */
    @Override
    public final void onClick(int index, View view) {
        DialogListener item = this.mViewModel;
        boolean notNull = false;
        switch (index) {
            case 1:
                if (item != null) {
                    notNull = true;
                }
                if (notNull) {
                    item.onConfirm();
                }
                break;
            case 3:
                if (item != null) {
                    notNull = true;
                }
                if (notNull) {
                    item.onDismissed();
                }
                break;
            case 4:
                if (item != null) {
                    notNull = true;
                }
                if (notNull) {
                    item.onDismissed();
                }
                break;
            case 5:
                if (item != null) {
                    notNull = true;
                }
                if (notNull) {
                    item.onSelectionChanged();
                }
                break;
            case 6:
                if (item != null) {
                    notNull = true;
                }
                if (notNull) {
                    item.onCancel();
                }
                break;
        }
    }

    /**
     * A swipe on refreshLayout has the same effect as the action button: it calls onCancel on the
     * current listener, or does nothing if none is set.
     */
    @Override
    public final void onRefresh(int id) {
        DialogListener item = this.mViewModel;
        boolean dirty = false;
        if (item != null) {
            dirty = true;
        }
        if (dirty) {
            item.onCancel();
        }
    }

    /**
     * Routes a layout variable by id. The cast throws ClassCastException for a value of the wrong
     * type, and false tells the caller this binding has no such variable.
     */
    @Override
    public boolean setVariable(int varId, Object value) {
        if (BR.item == varId) {
            setItem((ParkingSessionsViewModel) value);
        } else if (BR.viewModel == varId) {
            setViewModel((DialogListener) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 0x2, which no view mask in executeBindings includes, so no view is rewritten; the
     * click handlers pick up the new listener when they fire.
     */
    @Override
    public void setViewModel(DialogListener Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Registers the new item in observed slot 0 before storing it, so its property changes reach
     * onViewModelChanged. Passing null drops the observation, and the next pass treats every flag
     * as false.
     */
    @Override
    public void setItem(ParkingSessionsViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mItem = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change flagged during the pass starts a
     * new pass instead of being lost. Example: a needsRefresh change sets 0x4. The mask 0x45
     * matches, so container and statusText update, while 0x51, 0x61 and 0x49 do not match and
     * their views keep their state.
     */
    @Override
    protected void executeBindings() {
        long fields;
        int viewVisibility;
        int descriptionVisibility;
        boolean enabled;
        boolean actionEnabled;
        int buttonEnabledVisibility;
        int progressVisibility;
        int listVisibility;
        synchronized (this) {
            fields = dirtyFlags;
            dirtyFlags = 0;
        }
        ParkingSessionsViewModel item = mItem;
        viewVisibility = 0;
        descriptionVisibility = 0;
        listVisibility = 0;
        buttonEnabledVisibility = 0;
        progressVisibility = 0;
        enabled = false;
        actionEnabled = false;
        // 0x7D is the union of the item-driven masks below; bit 0x2 alone skips every read.
        if ((fields & 0x7D) != 0) {
            if ((fields & 0x61) != 0) {
                boolean multiple;
                if (item != null) {
                    multiple = item.isHasMultiple();
                } else {
                    multiple = false;
                }
                if ((fields & 0x61) != 0) {
                    if (multiple) {
                        fields |= 0x4000L;
                    } else {
                        fields |= 0x2000L;
                    }
                }
                // hasMultiple shows pagerIndicator; false, or no item, hides it.
                descriptionVisibility = multiple ? View.VISIBLE : View.GONE;
            }
            if ((fields & 0x45) != 0) {
                boolean needsRefresh;
                if (item != null) {
                    needsRefresh = item.isNeedsRefresh();
                } else {
                    needsRefresh = false;
                }
                if ((fields & 0x45) != 0) {
                    if (needsRefresh) {
                        fields |= 0x400L;
                    } else {
                        fields |= 0x200L;
                    }
                }
                // needsRefresh shows container and disables statusText; false reverses both.
                viewVisibility = needsRefresh ? View.VISIBLE : View.GONE;
                enabled = !needsRefresh;
            }
            if ((fields & 0x51) != 0) {
                boolean hasSessions;
                if (item != null) {
                    hasSessions = item.isHasSessions();
                } else {
                    hasSessions = false;
                }
                if ((fields & 0x51) != 0) {
                    if (hasSessions) {
                        fields |= 0x100L;
                        fields |= 0x1000L;
                    } else {
                        fields |= 0x80L;
                        fields |= 0x800L;
                    }
                }
                // hasSessions true hides cardTop and shows buttonSecondary and recyclerView;
                // false, or no item, does the opposite.
                listVisibility = hasSessions ? View.GONE : View.VISIBLE;
                buttonEnabledVisibility = hasSessions ? View.VISIBLE : View.GONE;
            }
            if ((fields & 0x49) != 0) {
                boolean loading;
                if (item != null) {
                    loading = item.isLoading();
                } else {
                    loading = false;
                }
                // While loading, actionButton is disabled and refreshLayout shows its spinner.
                progressVisibility = loading ? View.VISIBLE : View.GONE;
                actionEnabled = !loading;
            }
        }
        if ((fields & 0x45) != 0) {
            container.setVisibility(viewVisibility);
            statusText.setEnabled(enabled);
        }
        if ((fields & 0x51) != 0) {
            cardTop.setVisibility(listVisibility);
            buttonSecondary.setVisibility(buttonEnabledVisibility);
            recyclerView.setVisibility(buttonEnabledVisibility);
        }
        if ((fields & 0x61) != 0) {
            pagerIndicator.setVisibility(descriptionVisibility);
        }
        // Listeners and refresh colors are attached only on a full rebind (0x40), which the
        // constructor triggers once.
        if ((fields & 0x40) != 0) {
            buttonPrimary.setOnClickListener(rowClickListener);
            buttonSecondary.setOnClickListener(refreshClickListener);
            statusText.setOnClickListener(backClickListener);
            actionButton.setOnClickListener(retryClickListener);
            refreshLayout.setOnRefreshListener(refreshListener);
            ParkingViewBinders.bindRefreshColors(refreshLayout,
                    ViewDataBinding.getColorFromResource(refreshLayout, R.color.refreshColor));
            cardBottom.setOnClickListener(footerClickListener);
        }
        if ((fields & 0x49) != 0) {
            actionButton.setEnabled(actionEnabled);
            // Refreshing follows loading; progressVisibility only carries that value here.
            refreshLayout.setRefreshing(progressVisibility == View.VISIBLE);
        }
    }

    /**
     * Casts each slot to the view type the parent binding expects. The 1 after view reserves one
     * observed slot, which setItem uses.
     */
    private ChargingScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(
                bindingComponent,
                view,
                1,
                (AppBarLayout) objects[11],
                (Barrier) objects[15],
                (ConstraintLayout) objects[9],
                (MaterialCardView) objects[3],
                (FrameLayout) objects[16],
                (ImageView) objects[21],
                (ImageView) objects[14],
                (ImageView) objects[17],
                (ScrollingPagerIndicator) objects[6],
                (MaterialButton) objects[4],
                (MaterialButton) objects[7],
                (TextView) objects[23],
                (ImageView) objects[20],
                (NestedScrollView) objects[13],
                (SwipeRefreshLayout) objects[2],
                (TextView) objects[18],
                (TextView) objects[19],
                (RecyclerView) objects[5],
                (TextView) objects[22],
                (MaterialCardView) objects[8],
                (Toolbar) objects[12]
        );
        // All bits are set until invalidateAll below replaces them with 0x40.
        dirtyFlags = -0x1L;
        // Clears the tags left on each view this class writes to.
        container.setTag(null);
        cardTop.setTag(null);
        pagerIndicator.setTag(null);
        buttonPrimary.setTag(null);
        buttonSecondary.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        statusText = (TextView) objects[1];
        statusText.setTag(null);
        actionButton = (MaterialButton) objects[10];
        actionButton.setTag(null);
        refreshLayout.setTag(null);
        recyclerView.setTag(null);
        cardBottom.setTag(null);
        setRootTag(view);
        // listeners
        rowClickListener = new ClickHandler(this, 3);
        backClickListener = new ClickHandler(this, 1);
        retryClickListener = new ClickHandler(this, 6);
        refreshClickListener = new ClickHandler(this, 4);
        refreshListener = new RefreshHandler(this, 2);
        footerClickListener = new ClickHandler(this, 5);
        // Schedules the first pass, which writes every view and attaches the listeners. The
        // listeners are created above first because that pass reads them.
        invalidateAll();
    }
}
