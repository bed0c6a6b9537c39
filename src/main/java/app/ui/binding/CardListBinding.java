/*
 * Abstract data-binding base for a card-and-list screen with a constraint root, a card with title
 * and subtitle, a scroll view, a progress bar, a recycler view, an icon and the binding of an
 * included retry header. Subclasses pass every view to the constructor, which stores each in a
 * public final field so callers reach them without lookups. Subclasses also implement the two
 * setters that record the sheet listener and form state in the protected fields.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.SheetListener;
import app.parking4.ParkingFormState2;

import com.google.android.material.card.MaterialCardView;

public abstract class CardListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final NestedScrollView scrollView;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final ImageView iconView;
    /**
     * Typed as a binding rather than a view, so the header's own views are reached through this
     * object.
     */
    public final IncludeBasicRetryBinding headerInclude;
    protected SheetListener handler;
    protected ParkingFormState2 viewModel;

    /**
     * Parameter order differs from field order, with headerInclude second and recyclerView fourth,
     * so subclasses must pass arguments in this signature's order.
     */
    protected CardListBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, IncludeBasicRetryBinding headerInclude, LinearLayout layout, RecyclerView recyclerView, ProgressBar progressBar, MaterialCardView cardView, TextView titleView, NestedScrollView scrollView, TextView subtitleView, ImageView iconView) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerInclude = headerInclude;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.cardView = cardView;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    public abstract void setHandler(SheetListener handler);

    public abstract void setViewModel(ParkingFormState2 viewModel);

}
