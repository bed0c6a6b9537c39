/*
 * Abstract binding for a history item layout that holds one history item and offers static inflate
 * methods. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.item_vt_history_divider; the shorter one supplies the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.IVtHistoryItem;

public abstract class VtHistoryItemBinding extends ViewDataBinding {

    protected IVtHistoryItem historyItem;

    protected VtHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHistoryItem(IVtHistoryItem historyItem);

    /**
     * Inflates with the default DataBindingComponent.
     */
    public static VtHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VtHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal is generic, so the result is returned as this type without a cast; when
        // attachToRoot is true the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_vt_history_divider, root, attachToRoot, component);
    }

}
