/*
 * Holds a swipe-to-refresh list screen on top of ViewDataBinding: a nested toolbar binding, a
 * RecyclerView and a SwipeRefreshLayout. A ProgressListener and an ObservableFormState are
 * bindable variables set through abstract setters that a subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.parking4.ObservableFormState;
import app.presenter.ProgressListener;

@SuppressWarnings("unused")
public abstract class ListRefreshBinding extends ViewDataBinding {
    /**
     * This is a nested binding for an included toolbar layout, so its views are reached through
     * this object rather than directly.
     */
    @NonNull
    public final ToolbarTitleBinding2 mContent;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final SwipeRefreshLayout mSwipeRefresh;

    // Variables
    @Bindable
    protected ProgressListener mListModel;
    @Bindable
    protected ObservableFormState mListState;

    /**
     * The base class receives the observed-field count; the views are then fixed in final public
     * fields.
     */
    protected ListRefreshBinding(Object bindingComponent, View root, int localFieldCount, ToolbarTitleBinding2 content, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.mContent = content;
        this.mRecyclerView = recyclerView;
        this.mSwipeRefresh = swipeRefresh;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setListModel(@Nullable ProgressListener ListModel);

    public abstract void setListState(@Nullable ObservableFormState ListState);
}
