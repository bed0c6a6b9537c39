/*
 * Binds a delete-confirmation dialog layout to a StateHolder view model and a DeleteDialogListener
 * presenter. Each source of change sets one bit in mDirtyFlags: loadingState 0x1, errorState 0x2,
 * titleState 0x4, the view model 0x8, the presenter 0x10 and a full invalidate 0x20.
 * executeBindings snapshots and clears the flags under the lock, re-registers the observables it
 * reads and updates only the views whose bits are set. Button clicks go through two reusable
 * listener objects that call the presenter's deleteClicked and cancelClicked.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.parking4.StateHolder;
import app.presenter.DeleteDialogListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class PermitDetailBinding
        extends DialogLayoutBinding
{
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable private static final android.util.SparseIntArray viewsWithIds;

    static
    {
        includes = null;
        viewsWithIds = new SparseIntArray();

        // Views that no binding step updates take slots 6–10; slots 0–5 hold the root and the
        // views that get text, listeners or visibility.
        viewsWithIds.put(R.id.appBar, 6);
        viewsWithIds.put(R.id.toolbar, 7);
        viewsWithIds.put(R.id.hintContainer, 8);
        viewsWithIds.put(R.id.footerText, 9);
        viewsWithIds.put(R.id.toolbarTitle, 10);
    }

    public PermitDetailBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root, 11, includes, viewsWithIds));
    }

    private PermitDetailBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] views)
    {
        // 3 is the number of observed fields, matching local field ids 0–2 in onFieldChange.
        super(bindingComponent, root, 3,

              (com.google.android.material.appbar.AppBarLayout) views[6],
              (com.google.android.material.button.MaterialButton) views[4],
              (com.google.android.material.button.MaterialButton) views[3],
              (TextView) views[1],
              (TextView) views[2],
              (TextView) views[9],
              (LinearLayout) views[8],
              (TextView) views[10],
              (androidx.appcompat.widget.Toolbar) views[7]);

        positiveButton.setTag(null);
        negativeButton.setTag(null);
        titleText.setTag(null);
        messageText.setTag(null);

        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        rootLayout.setTag(null);

        buttonLayout = (android.widget.RelativeLayout) views[5];
        buttonLayout.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x20 lies inside every mask executeBindings tests (0x2f, 0x29, 0x2a, 0x2c, 0x30,
            // 0x20). A full invalidate therefore refreshes every view, including the message text
            // that only this bit triggers.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {

        // Ids other than viewModel and presenter return false so the caller knows the variable is
        // not handled here; an object of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId)
        {
            setViewModel((StateHolder)variable);
        }
        else if (BR.presenter== variableId)
        {
            setPresenter((DeleteDialogListener)variable);
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Each of the three field handlers reacts only to BR._all, the id an observable field reports
     * when its value changes. The handler sets its field's bit and returns true so that the base
     * class schedules a rebind; any other id returns false.
     */
    private boolean onChangeViewModelErrorState(
            androidx.databinding.ObservableBoolean viewModelErrorState, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleState(
            androidx.databinding.ObservableField<String> viewModelTitleState, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingState(
            androidx.databinding.ObservableBoolean viewModelLoadingState, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 loading, 1
        // error, 2 title.
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModelLoadingState((androidx.databinding.ObservableBoolean)object, fieldId);
            case 1:
                return onChangeViewModelErrorState((androidx.databinding.ObservableBoolean)object, fieldId);
            case 2:
                return onChangeViewModelTitleState((androidx.databinding.ObservableField<String>)object, fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable DeleteDialogListener presenter)
    {

        // Only bit 0x10 is set here, so the next pass rebuilds the click listeners and leaves the
        // text and visibility alone.
        this.presenter = presenter;
        synchronized (this)
        {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable StateHolder viewModel)
    {

        // 0x8 is part of the 0x29, 0x2a and 0x2c masks, so a new view model re-reads and
        // re-registers all three observables.
        this.viewModel = viewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during the rebind then sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final StateHolder viewModel = this.viewModel;
        final DeleteDialogListener presenter1 = this.presenter;

        boolean viewModelStatus = false;
        int viewModelErrorVISUAL = 0;

        Spanned fromHtmlTitle = null;
        // 0x2f covers the three observables, the view model and a full refresh; a presenter-only
        // change (0x10) skips this block.
        if ((dirtyFlags & 0x2fL) != 0) // Dirty bits
        {
            if ((dirtyFlags & 0x29L) != 0) // Dirty bits
            {
                final ObservableBoolean viewModelStatus1 = viewModel != null ? viewModel.loadingState : null;
                // updateRegistration moves slot 0's listener to the current field, or drops it
                // when the view model or field is null. In that case viewModelStatus stays false
                // and the delete button is disabled.
                updateRegistration(0, viewModelStatus1);
                if (viewModelStatus1!= null)
                {
                    viewModelStatus = viewModelStatus1.get();
                }
            }
            final boolean showError = (dirtyFlags & 0x2aL) != 0; // Dirty bits
            if (showError)
            {
                final ObservableBoolean viewModelError = viewModel != null ? viewModel.errorState : null;
                updateRegistration(1, viewModelError);
                final boolean errorViewModel = viewModelError != null ? viewModelError.get() : false;

                if (showError)
                {
                    if (errorViewModel) { dirtyFlags |= 0x80L; }

                    else
                    {
                        dirtyFlags |= 0x40L;
                    }
                }

                // Example: errorState true shows the button row; false or a missing field hides it
                // with GONE.
                viewModelErrorVISUAL = (errorViewModel) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2cL) != 0) // Dirty bits
            {
                final ObservableField<String> viewModelTitle = viewModel != null ? viewModel.titleState : null;
                updateRegistration(2, viewModelTitle);
                final String subSubtitle = viewModelTitle != null ? viewModelTitle.get() : null;
                String s = titleText.getResources().getString(R.string.deleteDialogTitle, new Object[]{subSubtitle});
                fromHtmlTitle = Html.fromHtml(s);
            }
        }
        DeleteClickListener deleteListener = null;
        CancelClickListener cancelListener = null;
        // With a null presenter both listeners stay null, so the buttons are left without click
        // listeners.
        if ((dirtyFlags & 0x30L) != 0)
        {
            if (presenter1 != null)
            {
                if (mDeleteListener == null)
                {
                    // The listener objects are created once and reused; each pass only points them
                    // at the current presenter.
                    mDeleteListener = new DeleteClickListener();
                }
                deleteListener = mDeleteListener.setPresenter(presenter1);

                if (mCancelListener == null)
                {
                    mCancelListener = new CancelClickListener();
                }

                cancelListener = mCancelListener.setPresenter(presenter1);
            }
        }

        if ((dirtyFlags & 0x30L) != 0)
        {
            // positiveButton runs the cancel action and negativeButton runs delete.
            this.positiveButton.setOnClickListener(cancelListener);
            this.negativeButton.setOnClickListener(deleteListener);
        }
        if ((dirtyFlags & 0x29L) != 0) // Dirty bits
        {
            // The delete button is enabled exactly while loadingState is true.
            this.negativeButton.setEnabled(viewModelStatus);
        }
        if ((dirtyFlags & 0x2cL) != 0) // Dirty bits
        {
            TextViewBindingAdapter.setText(this.titleText, fromHtmlTitle);
        }
        if ((dirtyFlags & 0x20L)!=0) // Dirty bits
        {
            // The message depends on no variable, so only a full invalidate sets it.
            String messageHtml = messageText.getResources().getString(R.string.deleteDialogMessage);
            TextViewBindingAdapter.setText(this.messageText, Html.fromHtml(messageHtml));
        }

        if ((dirtyFlags & 0x2aL) != 0) // Dirty bits
        {
            this.buttonLayout.setVisibility(viewModelErrorVISUAL);
        }
    }

    public static class DeleteClickListener
            implements View.OnClickListener
    {
        private DeleteDialogListener presenter;

        /**
         * Returns null for a null presenter, so the binding clears the button's listener instead
         * of installing one whose onClick would dereference null.
         */
        public DeleteClickListener setPresenter(DeleteDialogListener presenter)
        {
            this.presenter = presenter;
            return presenter== null ? null : this;
        }
        @Override
        public void onClick(View arg0)
        {
            this.presenter.deleteClicked(arg0);
        }
    }
    public static class CancelClickListener
            implements View.OnClickListener
    {
        private DeleteDialogListener presenter;

        public CancelClickListener setPresenter(DeleteDialogListener presenter)
        {
            this.presenter = presenter;
            return presenter== null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.presenter.cancelClicked(v);

        }
    }

    // Listener Stub Implementations
    private DeleteClickListener mDeleteListener;
    private CancelClickListener mCancelListener ;

    // dirty flag
    private  long mDirtyFlags = -1;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.RelativeLayout buttonLayout;

}
