/*
 * Abstract data-binding base for a product list screen. It exposes thirteen views, two of them
 * bindings of included layouts, and keeps a toggle listener and a screen state that subclasses
 * receive through setPresenter and setViewModel.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.presenter.ValueToggleListener;
import app.parking4.ScreenState;

public abstract class ProductListBinding extends ViewDataBinding {

    /**
     * addCard and appBar are ViewDataBinding objects of included layouts, not views. The Impl
     * classes in this package forward invalidateAll, hasPendingBindings and executeBindingsOn to
     * such includes.
     */
    public final BadgeBinding addCard;

    public final ConstraintLayout rootLayout;

    public final CoordinatorLayout coordinator;

    public final IncludeBasicRetryBinding appBar;

    public final LinearLayout emptyContainer;

    public final RecyclerView productList;

    public final ProgressBar progressBar;

    public final TextView emptyTitle;

    public final MaterialCardView card;

    public final NestedScrollView scrollView;

    public final TextView emptyMessage;

    public final ImageView icon;

    public final LinearLayout footer;

    protected ValueToggleListener presenter;

    protected ScreenState viewModel;

    protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            BadgeBinding addCard, ConstraintLayout rootLayout, CoordinatorLayout coordinator, 
            IncludeBasicRetryBinding appBar, LinearLayout emptyContainer, RecyclerView productList, 
            ProgressBar progressBar, TextView emptyTitle, MaterialCardView card, 
            NestedScrollView scrollView, TextView emptyMessage, ImageView icon, 
            LinearLayout footer) {
        // The thirteen views are passed in field order. The two LinearLayouts and the two
        // TextViews share types, so swapping them in a subclass's call would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.addCard = addCard;
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.emptyContainer = emptyContainer;
        this.productList = productList;
        this.progressBar = progressBar;
        this.emptyTitle = emptyTitle;
        this.card = card;
        this.scrollView = scrollView;
        this.emptyMessage = emptyMessage;
        this.icon = icon;
        this.footer = footer;
    }

    public abstract void setPresenter(ValueToggleListener presenter);

    public abstract void setViewModel(ScreenState viewModel);

}
