/*
 * Declares a verification screen's views as final fields, supplied by a concrete subclass's
 * constructor, plus two bindable variables: a DismissListener view model and a title string. The
 * setters for those variables are abstract, so the subclass implements them.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.presenter.DismissListener;

/**
 * Holds the views of activity_bankid_verified: toolbar, scrolling container, illustration, the
 * two texts and the button that reaches the view model.
 */
public abstract class BaseBinding extends ViewDataBinding {

    public final androidx.core.widget.NestedScrollView container;
    public final android.widget.LinearLayout illu;
    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.TextView text;
    public final android.widget.TextView text2;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Protected so the subclass's setters and binding code can store and read these two variables.
     */
    protected DismissListener viewModel;
    protected String title;

    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView container, android.widget.LinearLayout illu, com.google.android.material.button.MaterialButton button, android.widget.TextView text, android.widget.TextView text2, androidx.appcompat.widget.Toolbar toolbar) {
        // _localFieldCount goes straight to ViewDataBinding and counts the observable fields the
        // subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.illu = illu;
        this.button = button;
        this.text = text;
        this.text2 = text2;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable DismissListener viewModel);

    public abstract void setTitle(@Nullable String title);
}
