/*
 * Connects three buttons of a layout to a PlaybackListener: each tap becomes onStarted, onPaused
 * or onStopped on whatever view model is current. mapBindings collects ten views, and the private
 * constructor casts them into the BaseAppBarBinding fields and builds three ClickHandlers numbered
 * 1 to 3. It then calls invalidateAll, which schedules executeBindings to attach them. Later view
 * model changes only set a dirty bit; the listeners stay attached and read the new view model at
 * click time.
 */
package app.account.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.presenter.PlaybackListener;

import se.obtelix.pbolaget.android.R;

public class CreateAccountBinding
        extends BaseAppBarBinding
        implements ClickHandler.ClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 9 come from these view ids. Slots 0 to 3, the root and the three buttons, have no
     * entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.illu, 6);
        sViewsWithIds.put(R.id.imageView16, 7);
        sViewsWithIds.put(R.id.infoLayout, 8);
        sViewsWithIds.put(R.id.createAccountTitle, 9);
    }

    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Set to -1 so every bit stays dirty until the first binding pass. Bit 0x1 records a view
     * model change and 0x2 a full rebind, which is the only bit executeBindings acts on.
     */
    private long mDirtyFlags = -1L;

    public CreateAccountBinding(final DataBindingComponent bindingComponent, final View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes,
                                                                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId)
    {
        return false;
    }

    @Override
    public final void onClick(
            final int sourceId,
            final View callbackArg_0)
    {

        // sourceId is the number each ClickHandler was built with in the constructor. Any
        // other number does nothing.
        switch (sourceId) {
        case 1:

            final PlaybackListener viewModel = this.viewModel;
            final boolean sourceId1 = (viewModel != null);
            if (sourceId1) {
                viewModel.onStarted();
            }
            break;
        case 2:

            final PlaybackListener viewModel1 = this.viewModel;
            final boolean sourceId2 = (viewModel1 != null);
            if (sourceId2) {
                viewModel1.onPaused();
            }
            break;
        case 3:

            final PlaybackListener viewModel2 = this.viewModel;
            final boolean sourceId3 = (viewModel2 != null);
            if (sourceId3) {
                viewModel2.onStopped();
            }
            break;
        }
    }

    @Override
    public boolean setVariable(
            final int variableId,
            final Object variable)
    {

        boolean variableSet = true;

        // Any other id returns false. A value under id 38 that is not a PlaybackListener fails the
        // cast with ClassCastException.
        if (38 == variableId) {
            setViewModel((PlaybackListener) variable);
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(final PlaybackListener viewModel)
    {
        this.viewModel = viewModel;

        // Only 0x1 is set, so the buttons keep the listeners already installed.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;

        // Capture all state in one synchronized block.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a bit set by another thread after this point survives
            // for the next pass.
            mDirtyFlags = 0x0;
        }

        if ((dirtyFlags & 0x2) != 0x0) {
            // The numbering crosses over. primaryButton gets callback 2 and so calls onPaused,
            // secondaryButton gets 1 and calls onStarted, and actionButton gets 3 and calls
            // onStopped.
            this.primaryButton.setOnClickListener(mCallback2);
            this.secondaryButton.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback3);
        }
    }

    private CreateAccountBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings)
    {

        // Slot to field: secondaryButton is slot 1, primaryButton slot 2 and actionButton slot 3.
        // infoLayout takes slot 6 (illu), illustration slot 7 (imageView16) and buttonLayout slot
        // 8 (the infoLayout id).
        super(bindingComponent, root, 0, ((com.google.android.material.appbar.AppBarLayout) bindings[4]),
              ((com.google.android.material.button.MaterialButton) bindings[2]),
              ((com.google.android.material.button.MaterialButton) bindings[1]),
              ((android.widget.TextView) bindings[9]), ((android.widget.LinearLayout) bindings[6]),
              ((androidx.appcompat.widget.AppCompatImageView) bindings[7]),
              ((android.widget.LinearLayout) bindings[8]), ((com.google.android.material.button.MaterialButton) bindings[3]),
              ((androidx.appcompat.widget.Toolbar) bindings[5]));

        // mapBindings found slots 0 to 3 by these tags. They are cleared once the views are in the
        // array.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mBoundView0.setTag(null);

        this.actionButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);

        // Runs last, after the three callbacks exist, since the rebind it requests installs them.
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mBoundView0;
}
