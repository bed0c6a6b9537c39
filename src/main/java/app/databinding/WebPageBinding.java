/*
 * Abstract binding that holds the app bar, toolbar and WebView of a web page layout. It has no
 * variables, and WebPageBindingImpl supplies the three views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.webkit.WebView webView;

    protected WebPageBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.appcompat.widget.Toolbar toolbar
        , android.webkit.WebView webView
    ) {
        // Each view is stored once and exposed as a final public field.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
