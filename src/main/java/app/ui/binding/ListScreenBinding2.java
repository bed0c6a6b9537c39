/*
 * Abstract binding base for a scrolling list screen with a coordinator, toolbar, nested scroll
 * view, content layout and RecyclerView. It is bound to an AddressListener presenter and a
 * ScreenState view model through abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.parking4.ScreenState;
import app.presenter.AddressListener;

public abstract class ListScreenBinding2 extends ViewDataBinding {
    public final LinearLayout contentLayout;
    /**
     * The header and footer counts have no setters here and stay null unless a subclass assigns
     * them.
     */
    protected Integer footerCount;
    protected Integer headerCount;
    public final CoordinatorLayout coordinator;
    protected AddressListener presenter;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    protected ScreenState viewModel;


    public abstract void setPresenter(AddressListener presenter);

    public abstract void setViewModel(ScreenState viewModel);

    /**
     * Views are taken in this order, not in field order; the two count fields and both variables
     * are left unset.
     */
    protected ListScreenBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, NestedScrollView scrollView, CoordinatorLayout coordinator, Toolbar toolbar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }
}
