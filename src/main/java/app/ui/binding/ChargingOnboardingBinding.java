/*
 * Binds an onboarding screen whose container holds three included page layouts inside a scroll
 * view. The setters accept a presenter and a view model but keep neither; they only set dirty bits
 * and request a rebind. A pass triggered by invalidation, the view model or slot 0 shows the first
 * page and hides the other two with View.GONE. A pass triggered by invalidation or the presenter
 * hands null to each page's setter before the pages run their own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import presenters.OnboardingPresenter;
import viewmodels.OnboardingViewModel;

public class ChargingOnboardingBinding extends ScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The container in slot 1 hosts the three page layouts, bound in slots 2, 3 and 4. The
        // scroll view has only an id and gets slot 5, so there are six slots in all.
        sIncludes.setIncludes(1, new String[] {"fragment_charging_onboarding1", "fragment_charging_onboarding2", "fragment_charging_onboarding3"}, new int[] {2, 3, 4}, new int[] {R.layout.fragment_charging_onboarding1, R.layout.fragment_charging_onboarding2, R.layout.fragment_charging_onboarding3});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 5);
    }

    private final CoordinatorLayout root;
    private final LinearLayout container;
    private final ButtonPairBinding pageOne;
    private final CardActionBinding pageTwo;
    private final ItemBasketBinding pageThree;

    /**
     * Bit 0x1 is observable slot 0, 0x2 the view model, 0x4 the presenter and 0x8 a full
     * invalidation. -1 keeps everything dirty until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ChargingOnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6,
                        sIncludes, sViewsWithIds));
    }

    private ChargingOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, matching the one case in onFieldChange.
        super(bindingComponent, root, 1
                , (ScrollView) bindings[5]
        );
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.pageOne = (ButtonPairBinding) bindings[2];
        this.setContainedBinding(this.pageOne);
        this.pageTwo = (CardActionBinding) bindings[3];
        this.setContainedBinding(this.pageTwo);
        this.pageThree = (ItemBasketBinding) bindings[4];
        this.setContainedBinding(this.pageThree);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending if this binding or any of the three pages has unapplied changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageOne.hasPendingBindings()) {
            return true;
        }
        if (pageTwo.hasPendingBindings()) {
            return true;
        }
        if (pageThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks tested by executeBindings, so it alone makes the next pass
            // rewrite page visibility and page inputs.
            mDirtyFlags = 0x8L;
        }
        pageOne.invalidateAll();
        pageTwo.invalidateAll();
        pageThree.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageState((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageState(ObservableInt PageField, int fieldId) {
        // Only whole-object notifications, which ObservableInt sends on set(), mark slot 0 dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // viewModel is routed to setStepTwoData and presenter to setStepOneData. Any other id
        // returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setStepTwoData((OnboardingViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setStepOneData((OnboardingPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the value itself is not kept; only a rebind is requested
    public void setStepOneData(OnboardingPresenter StepOneData) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    // the value itself is not kept; only a rebind is requested
    public void setStepTwoData(OnboardingViewModel StepTwoData) {
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xb is the invalidation, view-model and slot-0 bits. Any of them recomputes page
        // visibility.
        long pageDirtyFlags = dirtyFlags & 0xbL;
        int PageVisibility;
        if (pageDirtyFlags != 0) {
            // no page observable is bound, so the registration is cleared
            ObservableInt PageField = null;
            updateRegistration(0, PageField);
            if (pageDirtyFlags != 0) {
                    dirtyFlags |= 0x40L;
            }
            // Bits 0x10, 0x40 and 0x200 exist only in this local copy and are never written back
            // to mDirtyFlags.
            if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= 0x200L;
            }
            // No page value is read, so the result is fixed: pages two and three become GONE,
            // while page one is set VISIBLE below.
            PageVisibility = View.GONE;
        } else {
            PageVisibility = 0;
        }

        if ((dirtyFlags & 0xbL) != 0) {
            pageOne.getRoot().setVisibility(View.VISIBLE);
            pageTwo.getRoot().setVisibility(PageVisibility);
            pageThree.getRoot().setVisibility(PageVisibility);
        }
        // 0xc is the presenter bit or a full invalidation. Each page then receives null, whatever
        // was passed to the setters.
        if ((dirtyFlags & 0xcL) != 0) {
            pageOne.setPresenter(null);
            pageTwo.setItem(null);
            pageThree.setModel(null);
        }
        // Pages apply their own pending bindings after their inputs have been set above.
        executeBindingsOn(pageOne);
        executeBindingsOn(pageTwo);
        executeBindingsOn(pageThree);
    }
}
