/*
 * Exposes the app bar, toolbar and web view of the bound layout as public final fields. They are
 * assigned once in the constructor, after ViewDataBinding receives the component, the root and the
 * number of observed fields.
 */
package app.account.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarWebBindingBase extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.webkit.WebView webView;

    protected AppBarWebBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, androidx.appcompat.widget.Toolbar toolbar, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
