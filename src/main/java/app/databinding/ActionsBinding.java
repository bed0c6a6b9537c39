package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.obtelix.pbolaget.android.R;
import app.presenter.ScrollListener;

/**
 * Base for the fragment_permission_location_dialog layout. It holds two buttons and a ScrollListener presenter that the
 * implementation calls from its click listeners.
 */
public abstract class ActionsBinding extends ViewDataBinding {
    public final MaterialButton buttonFirst;

    public final MaterialButton buttonSecond;
    protected ScrollListener mPresenter;

    protected ActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton buttonFirst
            , MaterialButton buttonSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
    }

    /**
     * Without a component argument, this inflates with DataBindingUtil.getDefaultComponent().
     */
    public static ActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.fragment_permission_location_dialog. The cast assumes that layout yields an ActionsBinding.
        return (ActionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_permission_location_dialog, root, attachToRoot, component);
    }

    public abstract void setPresenter(ScrollListener presenter);
}
