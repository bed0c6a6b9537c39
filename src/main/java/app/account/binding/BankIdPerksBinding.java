/*
 * Connects two buttons of a layout to a SearchNavigationListener, so that one tap calls
 * onStartSearch and the other calls onStopSearch. The public constructor has mapBindings collect
 * eleven views into an array. The private constructor casts them into the BankIdBinding fields,
 * builds one ClickHandler per button and calls invalidateAll, which schedules executeBindings to
 * attach the handlers. A later setViewModel only marks a dirty bit, because onClick reads the
 * current view model on every tap.
 */
package app.account.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.presenter.SearchNavigationListener;

import se.obtelix.pbolaget.android.R;

public class BankIdPerksBinding
        extends BankIdBinding
        implements ClickHandler.ClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array. Slots 0 to 2, the root and the two buttons,
     * have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.illu, 5);
        sViewsWithIds.put(R.id.imageView16, 6);
        sViewsWithIds.put(R.id.createAccountTitle, 7);
        sViewsWithIds.put(R.id.createAccountBankidPerk1, 8);
        sViewsWithIds.put(R.id.createAccountBankidPerk2, 9);
        sViewsWithIds.put(R.id.textView234, 10);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. Bit 0x1
     * marks a new view model and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public BankIdPerksBinding(final DataBindingComponent bindingComponent, final View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes,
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
            // Replaces the flags rather than ORing them, since 0x2 is the only bit executeBindings
            // acts on.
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

        // A tap on signInButton arrives as 1 and a tap on actionButton as 2, matching the number
        // each ClickHandler was built with.
        switch (sourceId) {
        case 1:

            final SearchNavigationListener viewModel = this.viewModel;
            final boolean sourceId1 = (viewModel != null);
            if (sourceId1) {
                viewModel.onStartSearch();
            }
            break;
        case 2:

            final SearchNavigationListener viewModel1 = this.viewModel;
            final boolean sourceId2 = (viewModel1 != null);
            if (sourceId2) {
                viewModel1.onStopSearch();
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

        // Any other id returns false, so the caller knows this binding has no such variable. A
        // value of the wrong type under id 38 throws ClassCastException.
        if (38 == variableId) {
            setViewModel((SearchNavigationListener) variable);
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(final SearchNavigationListener viewModel)
    {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 0x1 does not rewire the buttons; the new view model takes effect on the next
            // click.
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

        if ((dirtyFlags & 0x2) != 0x0) {
            this.signInButton.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
    }

    private BankIdPerksBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings)
    {

        // Slots follow sViewsWithIds. For example, titleText gets slot 8
        // (createAccountBankidPerk1), footerText slot 7 (createAccountTitle) and infoLayout slot 5
        // (illu).
        super(bindingComponent, root, 0, ((com.google.android.material.appbar.AppBarLayout) bindings[3]),
              ((com.google.android.material.button.MaterialButton) bindings[1]),
              ((android.widget.TextView) bindings[8]), ((android.widget.TextView) bindings[9]),
              ((android.widget.TextView) bindings[7]), ((android.widget.LinearLayout) bindings[5]),
              ((androidx.appcompat.widget.AppCompatImageView) bindings[6]),
              ((com.google.android.material.button.MaterialButton) bindings[2]),
              ((android.widget.TextView) bindings[10]), ((androidx.appcompat.widget.Toolbar) bindings[4]));

        // mapBindings located the root and both buttons by their tags. Those tags are reset to
        // null once the views sit in the array.
        this.signInButton.setTag(null);
        mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mBoundView0.setTag(null);

        this.actionButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);

        // Comes after both callbacks exist, since the rebind it requests installs them on the
        // buttons.
        invalidateAll();
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mBoundView0;
}
