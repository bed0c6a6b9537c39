/*
 * Holds a typed reference to a single RecyclerView in an inflated layout, with no bindable
 * variables of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView mRecyclerView;

    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mRecyclerView = recyclerView;
    }
}
