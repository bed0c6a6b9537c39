/*
 * Binds a layout with one button and a toolbar to a DismissListener: tapping the button calls
 * onDismiss on the current view model. mapBindings gathers seven views, and the private
 * constructor passes them to BaseBinding and creates the single ClickHandler. It then calls
 * invalidateAll so that executeBindings attaches the handler. The view model and title come in
 * through setVariable or the direct setters.
 */
package app.account.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.presenter.DismissListener;

import se.obtelix.pbolaget.android.R;

public class ToolbarBinding
        extends BaseBinding
        implements ClickHandler.ClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 6 come from these ids, two of which are from the Material library's resources.
     * Slot 0 is the root and slot 1 the button.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(com.google.android.material.R.id.container, 3);
        sViewsWithIds.put(R.id.illu, 4);
        sViewsWithIds.put(com.google.android.material.R.id.text, 5);
        sViewsWithIds.put(com.google.android.material.R.id.text2, 6);
    }

    private final View.OnClickListener mCallback;
    /**
     * Starts fully dirty. Bit 0x1 marks a view model change and 0x4 a full rebind, the only bit
     * executeBindings checks.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(final DataBindingComponent bindingComponent, final View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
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
            mDirtyFlags = 0x4L;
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

        // sourceId is not checked: this binding has one ClickHandler, so every tap means dismiss.
        // With no view model set, the tap does nothing.
        final DismissListener viewModel = this.viewModel;
        final boolean sourceId1 = (viewModel != null);
        if (sourceId1) {
            viewModel.onDismiss();
        }
    }

    @Override
    public boolean setVariable(
            final int variableId,
            final Object variable)
    {

        boolean variableSet = true;

        if (38 == variableId) {
            setViewModel((DismissListener) variable);
        } else if (26 == variableId) {
            setTitle((String) variable);
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTitle(final String title)
    {
        this.title = title;
    }

    @Override
    public void setViewModel(final DismissListener viewModel)
    {
        this.viewModel = viewModel;

        synchronized (this) {
            // Setting 0x1 leaves the listener in place; onClick looks up the view model when a tap
            // arrives.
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
            mDirtyFlags = 0x0;
        }

        if ((dirtyFlags & 0x4) != 0x0) {
            this.button.setOnClickListener(mCallback);
        }
    }

    private ToolbarBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings)
    {

        // Slot 3 is a NestedScrollView, slot 4 a LinearLayout, and slots 5 and 6 are TextViews.
        // The button from slot 1 and the toolbar from slot 2 complete the arguments.
        super(bindingComponent, root, 0, ((androidx.core.widget.NestedScrollView) bindings[3]),
              ((android.widget.LinearLayout) bindings[4]), ((com.google.android.material.button.MaterialButton) bindings[1]),
              ((android.widget.TextView) bindings[5]), ((android.widget.TextView) bindings[6]),
              ((androidx.appcompat.widget.Toolbar) bindings[2]));

        mBoundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        mBoundView0.setTag(null);

        button.setTag(null);

        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);

        // Placed after the ClickHandler is built, since the rebind it requests attaches that
        // handler.
        invalidateAll();
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout mBoundView0;
}
