/*
 * Binds a LinearLayout holding a toolbar and an included login-or-create-account layout, and
 * forwards the ScanListener given to setViewModel to that included binding as its handler.
 * mapBindings creates the included binding from sIncludes, and setContainedBinding links it, so
 * pending checks, invalidation and rebind passes here also reach it. setViewModel marks bit 0x2
 * and invalidateAll marks bit 0x4. executeBindings passes the listener on when either bit is set,
 * then runs the included binding's own pending work.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

public class ToolbarLoginBinding extends ToolbarBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 contains an include of layout include_login_or_create_account whose
        // binding goes to slot 1. The toolbar is found by id into slot 2 of the three slots.
        sIncludes.setIncludes(0, new String[] {"include_login_or_create_account"}, new int[] {1}, new int[] {R.layout.include_login_or_create_account});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public ToolbarLoginBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarLoginBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of 1 reserves observable slot 0, which onFieldChange treats as the
        // included binding.
        super(_bindingComponent, _root, 1
            , (app.databinding.account.IncludeLoginOrCreateAccountBinding) _bindings[1]
            , (androidx.appcompat.widget.Toolbar) _bindings[2]
            );
        // Links the included binding to this one as its container; this must follow super, which
        // assigns loginInclude.
        setContainedBinding(this.loginInclude);
        this.mRootLayout = (android.widget.LinearLayout) _bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it too.
        if (loginInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so the next pass rebinds all of it, not
        // just the handler.
        loginInclude.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoginIncludeChanged((app.databinding.account.IncludeLoginOrCreateAccountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoginIncludeChanged(app.databinding.account.IncludeLoginOrCreateAccountBinding LoginInclude, int fieldId) {
        // Only a whole-object change, field id 0, on the included binding is recorded, as bit 0x1.
        // That bit causes no setHandler call, but every pass still runs executeBindingsOn for the
        // include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 38 is the only accepted variable; other ids return false and change nothing.
        if (38 == variableId) {
            setViewModel((app.presenter.ScanListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.presenter.ScanListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        app.presenter.ScanListener viewModel = mViewModel;

        // Mask 0x6 covers a new listener (0x2) and invalidateAll (0x4). Example: right after
        // construction the flags are 0x4, so the include gets whatever listener is current, which
        // is null if none was set yet.
        if ((dirtyFlags & 0x6L) != 0) {
            this.loginInclude.setHandler(viewModel);
        }
        // Runs outside any mask, so the included binding's own pending changes are applied in the
        // same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(loginInclude);
    }
}
