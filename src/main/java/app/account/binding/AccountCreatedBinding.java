/*
 * Keeps an account-created screen's e-mail text and three buttons in step with a presenter and an
 * e-mail string, through a mask of pending changes: 0x1 presenter, 0x2 e-mail, 0x4 full rebind.
 * Setters and invalidateAll set bits under the object's lock and request a rebind. executeBindings
 * takes and clears the mask in one step and touches only the affected views. Three click handlers,
 * numbered 1 to 3, are built once and installed only on a full rebind. onClick's cases 1 to 3
 * match those numbers and choose the presenter method, reading the presenter at tap time.
 */
package app.account.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.presenter.EmailVerificationListener;
import app.res.BR;
import callback.ClickHandler;
import se.obtelix.pbolaget.android.R;

/**
 * Binds activity_account_created: the address the confirmation mail went to, and three buttons
 * for the presenter (open the mail app, "I have confirmed", send a new mail).
 */
public class AccountCreatedBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is located by view id, into slot 5; slots 0 to 4 (root, text, three
        // buttons) come from the layout's binding tags.
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public final android.widget.TextView emailText;
    public final com.google.android.material.button.MaterialButton openMailButton;
    public final com.google.android.material.button.MaterialButton verifiedButton;
    public final com.google.android.material.button.MaterialButton sendNewButton;
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    protected EmailVerificationListener mPresenter;
    @Nullable
    protected String mEmail;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    /**
     * All bits are set until the constructor's invalidateAll replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;

    public AccountCreatedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, e-mail text, three buttons and toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountCreatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange's constant false.
        super(bindingComponent, root, 0);
        this.emailText = (android.widget.TextView) bindings[1];
        this.openMailButton = (com.google.android.material.button.MaterialButton) bindings[2];
        this.verifiedButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.sendNewButton = (com.google.android.material.button.MaterialButton) bindings[4];
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailText.setTag(null);
        this.openMailButton.setTag(null);
        this.verifiedButton.setTag(null);
        this.sendNewButton.setTag(null);
        setRootTag(root);
        // Handler numbers 1, 2 and 3 correspond to the open-mail, verified and send-new buttons,
        // and to cases 1, 2 and 3 in onClick.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending single-variable bits are folded into the full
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
            setPresenter((EmailVerificationListener) variable);
        } else if (BR.email == variableId) {
            setEmail((String) variable);
        } else {
            // An unknown variable id returns false so the caller knows this layout lacks it.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable EmailVerificationListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // The presenter bit changes no view in executeBindings, since onClick reads mPresenter
            // when a button is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Nullable
    public EmailVerificationListener getPresenter() {
        return mPresenter;
    }

    public void setEmail(@Nullable String email) {
        this.mEmail = email;
        synchronized (this) {
            // The e-mail bit 0x2 makes the next executeBindings update only the e-mail text.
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
            // Taking and clearing the mask under the lock means a setter that runs during binding
            // leaves a fresh bit for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        String email = mEmail;
        // 0x6 is the e-mail bit plus the full bit; for example, after setEmail alone the mask is
        // 0x2, so the text updates while the listener block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, email);
        }
        // Listeners are set only on a full rebind, because the handler objects never change and a
        // presenter swap needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.openMailButton.setOnClickListener(mCallback1);
            this.verifiedButton.setOnClickListener(mCallback2);
            this.sendNewButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        EmailVerificationListener presenter = mPresenter;
        // Without a presenter, taps on all three buttons are ignored.
        if (presenter == null) {
            return;
        }
        // Case 1 (open mail) calls onVerificationCheck without the view; cases 2 and 3 pass the
        // tapped view; any other number does nothing.
        switch (sourceId) {
            case 1:
                presenter.onVerificationCheck();
                break;
            case 2:
                presenter.onEmailVerifiedClicked(callbackArg_0);
                break;
            case 3:
                presenter.onSendNewEmailClicked(callbackArg_0);
                break;
        }
    }
}
