/*
 * Describes a list screen made of a root container, an included toolbar binding, a RecyclerView
 * and a SwipeRefreshLayout. Its subclass RefreshListBindingImpl2 fills these fields and drives
 * list visibility and the refresh spinner from an ObservableState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.ItemsChangedListener;
import app.parking4.ObservableState;

public abstract class RefreshListBinding4 extends ViewDataBinding {
    public final LinearLayout mContainer;
    public final ToolbarTitleBinding mToolbarInclude;
    public final RecyclerView mRecyclerView;
    public final SwipeRefreshLayout mRefreshLayout;
    /**
     * In RefreshListBindingImpl2, setViewModel and setPresenter store into these fields, and the
     * presenter is read again when a swipe fires.
     */
    protected ObservableState mListViewModel;
    protected ItemsChangedListener mListPresenter;

    protected RefreshListBinding4(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , ToolbarTitleBinding toolbarInclude
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = container;
        this.mToolbarInclude = toolbarInclude;
        this.mRecyclerView = recyclerView;
        this.mRefreshLayout = refreshLayout;
    }
    public abstract void setViewModel(ObservableState ViewModel);
    public abstract void setPresenter(ItemsChangedListener Presenter);
}
