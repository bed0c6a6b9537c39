/*
 * Holds the views of a ticket detail row (two icons, a container and title, subtitle and value
 * texts) on top of ViewDataBinding. It also holds bindable variables for a HistoryTicketItem, an
 * ItemListener and a detail index. No setters are declared, so subclasses or code in this package
 * set the variables directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import adapters.ItemListener;
import app.tickets.HistoryTicketItem;

public abstract class CardDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mIconFirst;
    @NonNull
    public final ImageView mIconSecond;
    @NonNull
    public final ConstraintLayout mContainer;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final TextView mSubtitleView;
    @NonNull
    public final TextView mValueView;
    @Bindable
    protected HistoryTicketItem mTicketItem;
    @Bindable
    protected ItemListener mItemListener;
    /**
     * This is a primitive int, so it reads 0 until it is set and can never be null, unlike the
     * other two variables.
     */
    @Bindable
    protected int mDetailIndex;

    /**
     * The base class receives the observed-field count; the six views are then kept in final
     * public fields.
     */
    protected CardDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconFirst, ImageView iconSecond, ConstraintLayout container, TextView titleView, TextView subtitleView, TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.mIconFirst = iconFirst;
        this.mIconSecond = iconSecond;
        this.mContainer = container;
        this.mTitleView = titleView;
        this.mSubtitleView = subtitleView;
        this.mValueView = valueView;
    }
}
