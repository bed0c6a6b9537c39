package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.obtelix.pbolaget.android.R;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RecyclerListBinding2(Object component, View view, int localFieldCount, RecyclerView recyclerView) {
        super(component, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Passes the default component to the four-argument overload.
     */
    public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        // The cast holds only if the layout behind R.layout.fragment_select_reminder_dialog is bound to this class;
        // otherwise it throws ClassCastException.
        return (RecyclerListBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_reminder_dialog, container, attachToParent, component);
    }
}
