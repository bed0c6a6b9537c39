/*
 * Abstract binding for a list screen that exposes its retry button, RecyclerView, scroll view,
 * empty-state text and constraint root. It declares the setter for a TopListener variable that
 * ListContentBindingImpl implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListContentBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton retryButton;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.TextView emptyText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    protected app.presenter.TopListener viewModel;

    protected ListContentBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton retryButton
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView emptyText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // localFieldCount is handed to ViewDataBinding unchanged. The view fields are final and
        // are assigned only here, in parameter order.
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.list = list;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.rootLayout = rootLayout;
    }
    public abstract void setViewModel(app.presenter.TopListener viewModel);
}
