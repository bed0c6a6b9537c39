/*
 * Holds typed references to the views of a screen with an app bar, a toolbar, a divider and a set
 * of text views, plus one bindable HistoryTicketItem; a concrete subclass supplies the binding
 * logic. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and then stores each view once, so the references stay fixed for the binding's
 * life. Callers supply the item through setViewModel, which subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.tickets.HistoryTicketItem;

public abstract class AppBarScreenBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView secondaryView;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView leftView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView detailView;

    @Bindable
    protected HistoryTicketItem mViewModel;

    /**
     * Arguments arrive in a different order from the field declarations, and most share the
     * TextView type, so a subclass that swaps two text-view arguments still compiles but wires the
     * wrong widget; each assignment below matches by parameter name, not position.
     */
    protected AppBarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionView,
            AppBarLayout appBar, TextView footerView, TextView secondaryView, View divider, TextView badgeView,
            TextView captionView, TextView titleView, TextView noteView, TextView hintView, TextView subtitleView,
            TextView leftView, TextView infoView, TextView rightView, TextView valueView, TextView labelView,
            TextView detailView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.divider = divider;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
        this.badgeView = badgeView;
        this.captionView = captionView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.noteView = noteView;
        this.hintView = hintView;
        this.subtitleView = subtitleView;
        this.leftView = leftView;
        this.infoView = infoView;
        this.rightView = rightView;
        this.valueView = valueView;
        this.appBar = appBar;
        this.labelView = labelView;
        this.detailView = detailView;
    }

    /**
     * Subclasses implement this, and null is accepted.
     */
    public abstract void setViewModel(@Nullable HistoryTicketItem ViewModel);

}
