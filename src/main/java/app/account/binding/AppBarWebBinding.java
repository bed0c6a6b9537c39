/*
 * Binds a ConstraintLayout root that holds an app bar, a toolbar and a web view, which the base
 * class exposes as fields. The public constructor has ViewDataBinding.mapBindings fill four slots:
 * slot 0 with the root, and slots 1 to 3 by the view ids in sViewsWithIds. The private constructor
 * then casts those slots into the base class. There are no variables or observed objects, so the
 * dirty flag only shows whether the pass requested by invalidateAll has run.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

public class AppBarWebBinding extends AppBarWebBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must match the indexes cast in the private constructor.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public AppBarWebBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private AppBarWebBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A count of 0 observed fields matches onFieldChange, which returns false for every
        // change.
        super(_bindingComponent, _root, 0
            , (com.google.android.material.appbar.AppBarLayout) _bindings[1]
            , (androidx.appcompat.widget.Toolbar) _bindings[2]
            , (android.webkit.WebView) _bindings[3]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    /**
     * Every id is reported as set, though no value is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0;
        }
    }
}
