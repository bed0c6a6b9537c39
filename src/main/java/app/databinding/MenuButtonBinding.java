/*
 * Abstract binding for a layout with one material button. It holds the ScrollListener handler that
 * subclasses set and pass clicks to. The static inflate helpers create the binding with a binding
 * component and return it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;
import app.presenter.ScrollListener;

import com.google.android.material.button.MaterialButton;

public abstract class MenuButtonBinding extends ViewDataBinding {

    /**
     * Subclass click code reads this at click time, so it may be null until setHandler runs.
     */
    protected ScrollListener mHandler;

    public final MaterialButton button;

    protected MenuButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setHandler(ScrollListener ScrollListener);

    /**
     * Passes DataBindingUtil's default binding component.
     */
    public static MenuButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MenuButtonBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.menu_button. The return type relies on that layout's binding being a
        // MenuButtonBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_permission_notification_dialog, root, attachToRoot, component);
    }

}
