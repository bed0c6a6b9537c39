/*
 * Binds a toolbar-and-tabs screen that shows a clickable warning row and a leave-app menu row, and
 * swaps two frames while loading. A ProgressState2 view model supplies two observables, progress
 * and loading. executeBindings registers them under local field ids 0 and 1, so their changes
 * return through onFieldChange as dirty bits 1 and 2. A FormListener model receives the two row
 * clicks through onClick. Each change sets bits under a lock and requests a rebind.
 * executeBindings takes and clears the bits, recomputes only the values whose masks match, and
 * then flushes the two included bindings.
 */
package app.ui.binding;



import bindings.IncludeWarningMessageArrowBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import se.obtelix.pbolaget.android.R;
import app.databinding.IconLabelBinding;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.util.ParkingViewBinders;
import app.presenter.FormListener;
import app.parking4.ProgressState2;
import app.res.BR;
public class ExitPromptBinding extends ToolbarTabsBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Layout slot 1 receives the warning-arrow include at binding index 5, and slot 2 receives
        // the leave-app menu item at index 6. The 11 is the total binding count, the same number
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"include_warning_message_arrow"}, new int[]{5}, new int[]{R.layout.include_warning_message_arrow});
        sIncludes.setIncludes(2, new String[]{"include_menu_item_leave_app_extended"}, new int[]{6}, new int[]{R.layout.include_menu_item_leave_app_extended});
        sViewsWithIds = new SparseIntArray();
        // These views are found only by id and carry no binding expressions. Indices 0 to 4 are
        // found through layout tags instead.
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.cardView, 10);
    }

    private final FrameLayout firstFrame;
    private final View.OnClickListener leaveAppClickListener;
    private final FrameLayout secondFrame;
    private final View.OnClickListener warningClickListener;

    private final LinearLayout leaveAppContainer;
    private final IconLabelBinding menuItemLeaveApp;
    private final IncludeWarningMessageArrowBinding warningMessageArrow;
    /**
     * Bits: 1 progress changed, 2 loading changed, 4 view model replaced, 8 model replaced, 16
     * full invalidation. Higher bits are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public ExitPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ExitPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can track, matching local field
        // ids 0 and 1 used by updateRegistration.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[7], (ConstraintLayout) bindings[0], (MaterialCardView) bindings[10], (TabLayout) bindings[9], (Toolbar) bindings[8], (FrameLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.warningMessageArrow = (IncludeWarningMessageArrowBinding) bindings[5];
        // Registers the include as a child binding; its own bindings are flushed at the end of
        // executeBindings.
        setContainedBinding(this.warningMessageArrow);
        this.leaveAppContainer = (LinearLayout) bindings[2];
        this.leaveAppContainer.setTag(null);
        this.menuItemLeaveApp = (IconLabelBinding) bindings[6];
        setContainedBinding(this.menuItemLeaveApp);
        this.firstFrame = (FrameLayout) bindings[3];
        this.firstFrame.setTag(null);
        this.secondFrame = (FrameLayout) bindings[4];
        this.secondFrame.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Id 2 routes to onLeaveAppClick and id 1 routes to onWarningMessageClick in onClick.
        this.leaveAppClickListener = new ClickHandler(this, 2);
        this.warningClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending for this binding.
        if (this.warningMessageArrow.hasPendingBindings() || this.menuItemLeaveApp.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bits. Bit 16 is part of the 21, 22 and 23 masks, so on
            // its own it makes executeBindings recompute every value and also set the listeners,
            // texts and icon again.
            this.mDirtyFlags = 16;
        }
        this.warningMessageArrow.invalidateAll();
        this.menuItemLeaveApp.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWarningState((ObservableInt) object, fieldId);
            case 1:
                return onChangeLeaveAppState((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeWarningState(ObservableInt warningState, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 1. That is how an ObservableInt
        // reports a change of value.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLeaveAppState(ObservableBoolean leaveAppState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // mainModel is read at the moment of the click. A null model makes the click do nothing,
        // and so does any source id other than 1 or 2.
        boolean mainModelJavaLangObjectNull = false;
        switch (sourceId) {
            case 1:
                FormListener formListener = this.mainModel;
                if (formListener != null) {
                    mainModelJavaLangObjectNull = true;
                }
                if (mainModelJavaLangObjectNull) {
                    formListener.onWarningMessageClick();
                    return;
                }
                return;
            case 2:
                FormListener formListener2 = this.mainModel;
                if (formListener2 != null) {
                    mainModelJavaLangObjectNull = true;
                }
                if (mainModelJavaLangObjectNull) {
                    formListener2.onLeaveAppClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel or model, telling the caller this layout
        // does not own that variable.
        if (BR.viewModel == variableId) {
            setMainViewModel((ProgressState2) variable);
        } else if (BR.model != variableId) {
            return false;
        } else {
            setMainModel((FormListener) variable);
        }
        return true;
    }

    @Override
    public void setMainModel(FormListener mainModel) {
        this.mainModel = mainModel;
        synchronized (this) {
            // Bit 8 is in none of the masks in executeBindings, so replacing the model triggers a
            // rebind that changes no view; onClick simply reads the new model.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(ProgressState2 mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized (this) {
            // Bit 4 is in masks 21, 22 and 23, so a new view model causes both progress and
            // loading to be read again and both registrations to move to its observables.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int warning;
        int localFirstFrameVisibility;
        int localSecondFrameVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Takes a snapshot of the bits and clears them under the lock, so changes arriving
            // during this pass set fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        ProgressState2 localMainViewModel = this.mainViewModel;
        // 23 is 16|4|2|1: any of full invalidation, a new view model, a progress change or a
        // loading change.
        if ((23 & dirtyFlags) != 0) {
            ObservableBoolean localLoading = null;
            int localVisibility;
            // 21 is 16|4|1, the triggers for the warning row. For example, a progress value of 3
            // gives 3 > 0, so the row and container become VISIBLE (0). A null view model or null
            // progress counts as 0 and gives GONE (8).
            if ((dirtyFlags & 21) != 0) {
                ObservableInt localWarning;
                if (localMainViewModel != null) {
                    localWarning = localMainViewModel.progress;
                } else {
                    localWarning = null;
                }
                // Registering under id 0 drops the listener on any earlier progress observable and
                // listens to this one instead, or to nothing if it is null.
                updateRegistration(0, localWarning);
                boolean warningProgressInt0 = (localWarning != null ? localWarning.get() : 0) > 0;
                if ((dirtyFlags & 21) != 0) {
                    if (warningProgressInt0) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (warningProgressInt0) {
                    localVisibility = 0;
                } else {
                    localVisibility = 8;
                }
            } else {
                localVisibility = 0;
            }
            // 22 is 16|4|2, the triggers for the two frames.
            if ((22 & dirtyFlags) != 0) {
                if (localMainViewModel != null) {
                    localLoading = localMainViewModel.loading;
                }
                updateRegistration(1, localLoading);
                boolean warningLoadingBoolean0 = false;
                if (localLoading != null) {
                    warningLoadingBoolean0 = localLoading.get();
                }
                if ((dirtyFlags & 22) != 0) {
                    if (warningLoadingBoolean0) {
                        dirtyFlags |= 256 | 1024;
                    } else {
                        dirtyFlags |= 128 | 512;
                    }
                }
                // The frames are always opposite: loading true hides the first frame and shows the
                // second, and false does the reverse. A null view model or null loading reads as
                // false.
                if (warningLoadingBoolean0) {
                    localFirstFrameVisibility = 8;
                } else {
                    localFirstFrameVisibility = 0;
                }
                if (warningLoadingBoolean0) {
                    localSecondFrameVisibility = 0;
                } else {
                    localSecondFrameVisibility = 8;
                }
            } else {
                // These placeholders are never applied, because the same 22 check guards the frame
                // updates below.
                localFirstFrameVisibility = 0;
                localSecondFrameVisibility = 0;
            }
            warning = localVisibility;
        } else {
            warning = 0;
            localFirstFrameVisibility = 0;
            localSecondFrameVisibility = 0;
        }
        // The click listeners, strings and icon depend on no variable, so they are set only on
        // full invalidation, starting with the one the constructor triggers.
        if ((16 & dirtyFlags) != 0) {
            this.warningMessageArrow.getRoot().setOnClickListener(this.warningClickListener);
            this.warningMessageArrow.setTitle(getRoot().getResources().getString(R.string.warningTitle));
            this.warningMessageArrow.setSubtitle(getRoot().getResources().getString(R.string.warningSubtitle));
            this.menuItemLeaveApp.getRoot().setOnClickListener(this.leaveAppClickListener);
            this.menuItemLeaveApp.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.leave_app_icon));
            this.menuItemLeaveApp.setTitle(getRoot().getResources().getString(R.string.leaveAppTitle));
            this.menuItemLeaveApp.setSubtitle(getRoot().getResources().getString(R.string.leaveAppSubtitle));
        }
        if ((21 & dirtyFlags) != 0) {
            // When only progress changed (dirtyFlags 1), this block runs but the frame block below
            // does not, so the frames keep their current visibility.
            this.warningMessageArrow.getRoot().setVisibility(warning);
            this.container.setVisibility(warning);
        }
        if ((dirtyFlags & 22) != 0) {
            ParkingViewBinders.animateVisibility(this.firstFrame, localFirstFrameVisibility);
            ParkingViewBinders.animateVisibility(this.secondFrame, localSecondFrameVisibility);
        }
        // Included bindings are flushed last, after their titles, subtitles, icon and listeners
        // have been set above.
        ViewDataBinding.executeBindingsOn(this.warningMessageArrow);
        ViewDataBinding.executeBindingsOn(this.menuItemLeaveApp);
    }
}
