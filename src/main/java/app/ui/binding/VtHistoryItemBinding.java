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
     * Inflates with no DataBindingComponent. The value returned by getDefaultComponent is not
     * kept.
     */
    public static VtHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static VtHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // attachToRoot has the LayoutInflater meaning: when false, root only supplies layout
        // params and the view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.string.vt_history_item, root, attachToRoot, component);
    }

}
