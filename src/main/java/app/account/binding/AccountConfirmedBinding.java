/*
 * Keeps a confirmation screen's e-mail text and button in step with two variables, the presenter
 * and the e-mail string, through a mask of pending changes: 0x1 presenter, 0x2 e-mail, 0x4 full
 * rebind. Setters and invalidateAll set bits under the object's lock and request a rebind.
 * executeBindings then takes and clears the mask in one step and updates only the views whose
 * inputs changed. The click listener is built once and installed only on a full rebind, while the
 * presenter it calls is read at tap time.
 */
package app.account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.presenter.SelectionListener;
import app.res.BR;
import callback.ClickHandler;
import se.obtelix.pbolaget.android.R;

/**
 * Binds activity_account_confirmed: the confirmed e-mail address in the text and the continue
 * button, whose tap goes to the presenter's onSelected.
 */
public class AccountConfirmedBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar is located by view id, into slot 3; slots 0 to 2 (root, text, button)
        // are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public final android.widget.TextView emailText;
    public final com.google.android.material.button.MaterialButton button;
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    protected SelectionListener mPresenter;
    @Nullable
    protected String mEmail;
    @NonNull
    private final View.OnClickListener mCallback;
    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;

    public AccountConfirmedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, e-mail text, button and toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AccountConfirmedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always answers false.
        super(bindingComponent, root, 0);
        this.emailText = (android.widget.TextView) bindings[1];
        this.button = (com.google.android.material.button.MaterialButton) bindings[2];
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailText.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Built once; the number 1 is passed as the sourceId, which onClick ignores here since
        // there is one button.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, folding any pending single-variable bits into the full
            // rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((SelectionListener) variable);
        } else if (BR.email == variableId) {
            setEmail((String) variable);
        } else {
            // Any id other than presenter or email returns false, telling the caller this layout
            // lacks that variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable SelectionListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // The presenter bit alone changes no view in executeBindings, because onClick reads
            // mPresenter at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public SelectionListener getPresenter() {
        return mPresenter;
    }

    public void setEmail(@Nullable String email) {
        this.mEmail = email;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.email);
        super.requestRebind();
    }

    @Nullable
    public String getEmail() {
        return mEmail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a setter running during binding
            // sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String email = mEmail;
        // 0x6 covers the e-mail bit and the full bit: after setEmail the mask is 0x2, and 0x2 &
        // 0x6 is nonzero, so the text updates but the listener step below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, email);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SelectionListener presenter = mPresenter;
        // With no presenter set, the tap does nothing.
        if (presenter != null) {
            presenter.onSelected();
        }
    }
}
