/*
 * Holds a web page screen on top of ViewDataBinding: a CoordinatorLayout, a Toolbar and a WebView.
 * A BaseListener and an ObservableFlags are bindable variables set through abstract setters that a
 * subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.ObservableFlags;
import app.presenter.BaseListener;

@SuppressWarnings("unused")
public abstract class WebPageBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final Toolbar mToolbar;
    @NonNull
    public final WebView mWebView;

    // Variables
    @Bindable
    protected BaseListener mWebModel;
    @Bindable
    protected ObservableFlags mWebState;

    /**
     * The base class receives the observed-field count first; the three views are then fixed in
     * final public fields.
     */
    protected WebPageBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator, Toolbar toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.mCoordinator = coordinator;
        this.mToolbar = toolbar;
        this.mWebView = webView;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setWebModel(@Nullable BaseListener WebModel);
    public abstract void setWebState(@Nullable ObservableFlags WebState);
}
