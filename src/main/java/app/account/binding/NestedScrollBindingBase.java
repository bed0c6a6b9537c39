/*
 * Holds the NestedScrollView for subclasses, assigned once in the constructor after the binding
 * component, root and local field count are passed to ViewDataBinding.
 */
package app.account.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NestedScrollBindingBase extends ViewDataBinding {

    public final androidx.core.widget.NestedScrollView scrollView;

    protected NestedScrollBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
    }

}
