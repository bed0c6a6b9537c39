/*
 * Binds a list screen to a ParkingDetailFields view model and a BaseListener handler. The screen
 * has a toolbar, a list, a loading layout and a retry include. The view model's loading flag
 * switches between the loading layout and the list, its error flag shows or removes the retry
 * include, and the handler is passed through to that include. Setters and observable callbacks
 * only set dirty bits; executeBindings reads only the inputs whose bits are set and updates the
 * matching views.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.presenter.BaseListener;
import app.parking4.ParkingDetailFields;

public class ListScreenBinding extends RecyclerToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The frame in slot 1 hosts include_basic_retry, bound in slot 4. The toolbar has only an
        // id and gets slot 5, giving the six slots passed to mapBindings.
        sIncludes.setIncludes(1, new String[] {"include_basic_retry"}, new int[] {4}, new int[] {R.layout.include_basic_retry});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    private final LinearLayout container;
    private final FrameLayout frame;
    private final IncludeBasicRetryBinding retryBinding;
    private final RelativeLayout layout;

    /**
     * Bit 0x1 is loading (slot 0), 0x2 error (slot 1), 0x4 the view model, 0x8 the presenter and
     * 0x10 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6,
                        sIncludes, sViewsWithIds));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[5]
        );
        this.container = (LinearLayout) bindings[0];
        // Clearing the tags drops the markers mapBindings used. The retry include is registered as
        // a contained binding so it is invalidated and rebound with this one.
        this.container.setTag(null);
        this.frame = (FrameLayout) bindings[1];
        this.frame.setTag(null);
        this.retryBinding = (IncludeBasicRetryBinding) bindings[4];
        this.setContainedBinding(this.retryBinding);
        this.layout = (RelativeLayout) bindings[2];
        this.layout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (retryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask tested by executeBindings, so it alone forces a full rewrite.
            mDirtyFlags = 0x10L;
        }
        retryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's loading flag and slot 1 its error flag, as registered in
        // executeBindings. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRetryState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingField, int fieldId) {
        // Only whole-object notifications, which ObservableBoolean sends on set(), mark the slot
        // dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetryState(ObservableBoolean RetryField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // viewModel and presenter are the only ids accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ParkingDetailFields) variable);
        }
        else if (BR.presenter == variableId) {
            setHandler((BaseListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(BaseListener Presenter) {
        // The retry include gets the new presenter on the next pass through bit 0x8.
        this.handler = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ParkingDetailFields ViewModel) {
        // Bit 0x4 is in both read masks, so a new view model rereads and re-registers both loading
        // and error.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Changes arriving during this pass set fresh bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingDetailFields ViewModel = this.viewModel;
        BaseListener Presenter = this.handler;
        // Starts at 0, which is View.VISIBLE, so the retry include stays visible unless the error
        // flag is read and found false.
        int ModelFieldBAndroidViewVis = 0;
        int ModelLoadingVanish;
        int ModelFieldAAndroidViewVan;

        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is the loading bit, the view-model bit or a full invalidation.
            long loadingDirtyFlags = dirtyFlags & 0x15L;
            ObservableBoolean ViewModelFieldB = null;
            if (loadingDirtyFlags != 0) {
                ObservableBoolean ViewModelFieldA;
                if (ViewModel != null) {
                    // read ViewModel.isLoading
                    ViewModelFieldA = ViewModel.loading;
                } else {
                    ViewModelFieldA = null;
                }
                updateRegistration(0, ViewModelFieldA);

                boolean ModelFieldA;
                if (ViewModelFieldA != null) {
                    // read ViewModel.isLoading.get()
                    ModelFieldA = ViewModelFieldA.get();
                } else {
                    ModelFieldA = false;
                }
                // Bits from 0x20 upward stay in this local copy and only record which branch was
                // taken.
                if (loadingDirtyFlags != 0) {
                    // Example: loading true makes the loading layout VISIBLE and the list GONE;
                    // loading false reverses both.
                    if (ModelFieldA) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read ViewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    ModelLoadingVanish = ModelFieldA ? View.VISIBLE : View.GONE;
                    // read ViewModel.isLoading.get() ? View.GONE : View.VISIBLE
                    ModelFieldAAndroidViewVan = ModelFieldA ? View.GONE : View.VISIBLE;
            } else {
                ModelLoadingVanish = 0;
                ModelFieldAAndroidViewVan = 0;
            }

            // 0x16 is the error bit, the view-model bit or a full invalidation. A null view model
            // leaves the field null and the error flag false.
            long retryDirtyFlags = dirtyFlags & 0x16L;
            if (retryDirtyFlags != 0) {
                if (ViewModel != null) {
                    // read ViewModel.isError
                    ViewModelFieldB = ViewModel.error;
                }
                // Registering slot 1 makes later set() calls on the error flag reach
                // onChangeRetryState. A null field removes any earlier registration.
                updateRegistration(1, ViewModelFieldB);

                boolean ModelFieldB;
                if (ViewModelFieldB != null) {
                    // read ViewModel.isError.get()
                    ModelFieldB = ViewModelFieldB.get();
                } else {
                    ModelFieldB = false;
                }
                if (retryDirtyFlags != 0) {
                    if (ModelFieldB) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read ViewModel.isError.get() ? View.VISIBLE : View.GONE
                if (!ModelFieldB) {
                    // Example: error false makes the retry include GONE; error true keeps the
                    // VISIBLE default.
                    ModelFieldBAndroidViewVis = View.GONE;
                }
            }
        } else {
            ModelLoadingVanish = 0;
            ModelFieldAAndroidViewVan = 0;
        }

        // Views are written only when their mask matched. With a null view model, the list is
        // shown and both the loading layout and the retry include are GONE.
        if ((dirtyFlags & 0x16L) != 0) {
            this.retryBinding.getRoot().setVisibility(ModelFieldBAndroidViewVis);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.retryBinding.setPresenter(Presenter);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.layout.setVisibility(ModelLoadingVanish);
            this.recyclerView.setVisibility(ModelFieldAAndroidViewVan);
        }
        // The retry include applies its own pending bindings after its presenter and visibility
        // were set above.
        executeBindingsOn(retryBinding);
    }
}
