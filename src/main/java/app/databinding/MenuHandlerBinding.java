/*
 * Abstract binding that keeps a ContactActionListener for subclasses, which implement setHandler
 * to store it and rebind their click listeners.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.ContactActionListener;

/** Binds a menu item handler. */
public abstract class MenuHandlerBinding extends ViewDataBinding {

    protected ContactActionListener mHandler;

    protected MenuHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(ContactActionListener ContactActionListener);

}
