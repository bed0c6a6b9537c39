/*
 * Abstract data-binding base for a list screen. The screen combines an included app bar binding, a
 * scroll view, a coordinator layout, an included empty/retry binding, a recycler, a progress bar
 * and a toolbar. The constructor forwards the component, root and observable-field count to
 * ViewDataBinding and keeps each view or nested binding in a final public field. Subclasses
 * implement the presenter and view-model setters.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.parking4.ParkingFormState2;
import app.presenter.SheetListener;
public abstract class ListFragmentBinding
        extends ViewDataBinding
{

    protected ParkingFormState2 mViewModel;
    protected SheetListener mPresenter;
    /**
     * The loading flag and the paging values are boxed types, so they can hold null; this class
     * declares no setter for them.
     */
    protected java.lang.Boolean mIsLoading;
    protected java.lang.Integer mPageSize;
    protected java.lang.Integer mPageIndex;

    protected ListFragmentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,

            FrameTextBinding appBar,
            NestedScrollView scrollView,
            CoordinatorLayout coordinatorLayout,
            IncludeBasicRetryBinding emptyState,


            RecyclerView recyclerView,
            ProgressBar progressBar,
            Toolbar
                    toolbar)
    {
        super(bindingComponent, root, localFieldCount);

        this.appBar = appBar;

        this.scrollView = scrollView;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyState = emptyState;

        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(@Nullable SheetListener presenter);

    public abstract void setViewModel(
            @Nullable ParkingFormState2
                    viewModel);


    /**
     * appBar and emptyState hold nested bindings for included layouts, not plain views, so their
     * own views are reached through them.
     */
    public final FrameTextBinding appBar;
    public final NestedScrollView scrollView;

    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final IncludeBasicRetryBinding emptyState;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
}
