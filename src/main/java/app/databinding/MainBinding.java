/*
 * Abstract binding for a main screen layout. It holds seventeen final view references and one
 * included IncludeFeatureBubbleBinding, plus three bindable variables: a CardListener, a
 * ParkingMapViewModel and a page title string. A concrete subclass passes the views to the
 * constructor and must implement the three setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.view.View divider;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView logo;
    public final android.widget.LinearLayout header;
    /**
     * A nested binding for an included layout rather than a view. Its own variables and rebinding
     * go through that object.
     */
    public final bindings.IncludeFeatureBubbleBinding contentBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.TextView titleText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout footer;
    public final androidx.appcompat.widget.AppCompatImageView avatar;
    public final androidx.cardview.widget.CardView card;
    public final android.widget.TextView subtitleText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * The three variables start as null until a subclass assigns them, for example in the setters
     * below.
     */
    protected app.presenter.CardListener viewModel;
    protected app.parking4.ParkingMapViewModel itemViewModel;
    protected String pageTitle;

    protected MainBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.core.widget.NestedScrollView scrollView
        , android.view.View divider
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.FrameLayout container
        , android.widget.ImageView logo
        , android.widget.LinearLayout header
        , bindings.IncludeFeatureBubbleBinding contentBinding
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.button.MaterialButton actionButton
        , android.widget.TextView titleText
        , android.widget.ProgressBar progressBar
        , android.widget.LinearLayout footer
        , androidx.appcompat.widget.AppCompatImageView avatar
        , androidx.cardview.widget.CardView card
        , android.widget.TextView subtitleText
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // Arguments are positional and several share a type, such as the two LinearLayouts and the
        // two TextViews. A subclass that passes them in the wrong order still compiles but swaps
        // the fields.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.divider = divider;
        this.fab = fab;
        this.coordinator = coordinator;
        this.container = container;
        this.logo = logo;
        this.header = header;
        this.contentBinding = contentBinding;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.footer = footer;
        this.avatar = avatar;
        this.card = card;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
    /**
     * Every concrete subclass must implement these setters. They are the typed way to assign
     * viewModel, itemViewModel and pageTitle.
     */
    public abstract void setViewModel(app.presenter.CardListener viewModel);
    public abstract void setItemViewModel(app.parking4.ParkingMapViewModel itemViewModel);
    public abstract void setPageTitle(String pageTitle);
}
