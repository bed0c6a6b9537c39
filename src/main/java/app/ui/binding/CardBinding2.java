/*
 * Holds a card's title, subtitle and two icon views, plus an ItemListener and a CardState as
 * bindable variables, on top of ViewDataBinding. No setters are declared, so only subclasses or
 * code in this package write the variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import adapters.ItemListener;
import melvenor.data.CardState;

@SuppressWarnings("unused")
public abstract class CardBinding2 extends ViewDataBinding {

    @Bindable
    protected ItemListener mItemListener;
    @Bindable
    protected CardState mCardState;
    // Views
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final TextView mSubtitleView;
    @NonNull
    public final MaterialCardView mCard;
    @NonNull
    public final ImageView mIconFirst;
    @NonNull
    public final ImageView mIconSecond;

    /**
     * The subtitle comes before the title in the argument list, the reverse of the field order, so
     * callers must pass them in that order.
     */
    protected CardBinding2(@NonNull Object bindingComponent, View root, int localFieldCount, MaterialCardView card, ImageView iconFirst, ImageView iconSecond, TextView subtitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.mCard = card;
        this.mIconFirst = iconFirst;
        this.mIconSecond = iconSecond;
        this.mSubtitleView = subtitle;
        this.mTitleView = title;
    }
}
