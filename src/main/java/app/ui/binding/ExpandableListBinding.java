/*
 * Holds an expandable section's layout, title text and RecyclerView on top of ViewDataBinding. A
 * BaseListener and a FlagSet are bindable variables, changed through abstract setters that a
 * subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.parking4.FlagSet;
import app.presenter.BaseListener;

@SuppressWarnings("unused")
public abstract class ExpandableListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mLayout;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final TextView mTitleView;

    // Variables
    @Bindable
    protected BaseListener mExpandableModel;
    @Bindable
    protected FlagSet mExpandableState;
    /**
     * The base constructor runs first with the observed-field count; the three views are then
     * fixed in final public fields.
     */
    protected ExpandableListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, RecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.mLayout = layout;
        this.mRecyclerView = recyclerView;
        this.mTitleView = titleView;
    }

    public abstract void setExpandableModel(@Nullable BaseListener ExpandableModel);
    public abstract void setExpandableState(@Nullable FlagSet ExpandableState);
}
