/*
 * Abstract binding for a layout whose root is a CoordinatorLayout. It carries a
 * ContactActionsListener handler and an Entry sheet, which a subclass binds through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.parking4.Entry;
import app.presenter.ContactActionsListener;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final CoordinatorLayout root;

    protected ContactActionsListener mHandler;

    protected Entry mSheet;

    protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setHandler(ContactActionsListener handler);

    public abstract void setSheet(Entry sheet);
}
