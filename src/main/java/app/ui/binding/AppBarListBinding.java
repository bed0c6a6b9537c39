/*
 * Abstract data-binding base for a layout made of an app bar, a recycler list and a toolbar. The
 * constructor passes the binding component, root and observable-field count to ViewDataBinding and
 * keeps the three views in final public fields. Concrete subclasses implement the two setters that
 * fill the protected view-model and presenter fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.parking4.ProductCatalogViewModel;
import app.presenter.BaseListener;

public abstract class AppBarListBinding
        extends ViewDataBinding
{

    protected ProductCatalogViewModel mViewModel;
    protected BaseListener mPresenter;

    protected AppBarListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,

            AppBarLayout appBar,
            RecyclerView recyclerView,
            Toolbar
                    toolbar)
    {
        super(bindingComponent, root, localFieldCount);

        this.appBar = appBar;

        this.recyclerView = recyclerView;

        this.toolbar = toolbar;
    }

    public abstract void setPresenter(@Nullable BaseListener presenter);
    public abstract void setViewModel(@Nullable ProductCatalogViewModel viewModel);


    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;
}
