/*
 * Holds the views of a card row with an icon, title, subtitle, arrow icon and container, together
 * with the bindable variables that drive it, on top of ViewDataBinding. The constructor passes the
 * binding component, root and observed-field count to the base class and keeps each view in a
 * final public field. Six protected @Bindable variables carry selection, a parcel state, a label,
 * a click listener, a payment item and a count. Setters are declared for four of them and
 * implemented by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.parking4.ObservableParcelState;
import app.payment.PaymentItem;

public abstract class ButtonCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView mCard;
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final AppCompatImageView mArrowIcon;
    @NonNull
    public final RelativeLayout mContainer;
    @NonNull
    public final TextView mSubtitleView;
    /**
     * The boxed Boolean and Integer types let these variables hold null, which primitives could
     * not.
     */
    @Bindable
    protected Boolean mSelected;
    @Bindable
    protected ObservableParcelState mButtonState;
    /**
     * mLabel and mCount have no setter declared here, so only subclasses or code in this package
     * can change them.
     */
    @Bindable
    protected String mLabel;
    @Bindable
    protected View.OnClickListener mClickHandler;
    @Bindable
    protected PaymentItem mButtonAction;
    @Bindable
    protected Integer mCount;

    /**
     * Arguments are stored in the same order as the fields are declared: card, icon, title, arrow,
     * container, subtitle.
     */
    protected ButtonCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card, ImageView icon, TextView titleView, AppCompatImageView arrowIcon, RelativeLayout container, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.mCard = card;
        this.mIcon = icon;
        this.mTitleView = titleView;
        this.mArrowIcon = arrowIcon;
        this.mContainer = container;
        this.mSubtitleView = subtitleView;
    }

    public abstract void setSelected(@Nullable Boolean Selected);
    public abstract void setButtonState(@Nullable ObservableParcelState ButtonState);
    public abstract void setClickHandler(@Nullable View.OnClickListener ButtonClickHandler);
    public abstract void setButtonAction(@Nullable PaymentItem Item);
}
