/*
 * Holds the views of a toolbar layout and its included login-or-create-account binding, both set
 * once in the constructor. It also holds a protected ScanListener that subclasses store through
 * setViewModel and hand on to the included binding.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.presenter.ScanListener;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final app.databinding.account.IncludeLoginOrCreateAccountBinding loginInclude;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected ScanListener mViewModel;

    protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, app.databinding.account.IncludeLoginOrCreateAccountBinding loginInclude, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginInclude = loginInclude;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ScanListener viewModel);

}
