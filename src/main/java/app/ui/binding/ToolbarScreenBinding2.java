/*
 * Holds the views of a toolbar screen: a toolbar, a divider, two image views and a long set of
 * text views. It also has bindable DataListener and OptionsItem variables, set through the
 * abstract setViewModel and setItem. Its view names overlap with AppBarScreenBinding, but here
 * badgeView is an ImageView, and there is an iconView, counter, start and end texts, and no
 * AppBarLayout. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores each view once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.OptionsItem;
import app.presenter.DataListener;

public abstract class ToolbarScreenBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView actionView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView secondaryView;
    @NonNull
    public final ImageView iconView;
    /**
     * An ImageView here, whereas AppBarScreenBinding's badgeView is a TextView, so code shared
     * between the two screens cannot treat it as text.
     */
    @NonNull
    public final ImageView badgeView;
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
    public final TextView counterView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView startView;
    @NonNull
    public final TextView endView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView detailView;
    /**
     * Bindable variables get BR ids, so subclasses can announce changes with
     * notifyPropertyChanged.
     */
    @Bindable
    protected DataListener mViewModel;
        @Bindable
    protected OptionsItem mItem;

    /**
     * iconView and badgeView are the only ImageViews and sit at separate positions. Most other
     * arguments are TextViews in long runs, so a swap within a run compiles and wires the wrong
     * widget.
     */
    protected ToolbarScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView actionView,
            ImageView iconView, TextView footerView, View divider, TextView secondaryView, TextView captionView,
            TextView titleView, TextView noteView, TextView hintView, ImageView badgeView, TextView subtitleView,
            TextView leftView, TextView counterView, TextView infoView, TextView rightView, TextView valueView, TextView
            startView, TextView endView, Toolbar toolbar, TextView labelView, TextView detailView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.divider = divider;
        this.footerView = footerView;
        this.secondaryView = secondaryView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.captionView = captionView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.noteView = noteView;
        this.hintView = hintView;
        this.subtitleView = subtitleView;
        this.leftView = leftView;
        this.counterView = counterView;
        this.infoView = infoView;
        this.rightView = rightView;
        this.valueView = valueView;
        this.startView = startView;
        this.endView = endView;
        this.labelView = labelView;
        this.detailView = detailView;
    }

    /**
     * Null is accepted for the listener.
     */
    public abstract void setViewModel(@Nullable DataListener ViewModel);
    /**
     * Null is accepted for the item.
     */
    public abstract void setItem(@Nullable OptionsItem Item);
}
