/*
 * Abstract binding base for a card with a title and start and end icons. Each of its bindable
 * variables (drawable, background and icon resources, title, click listener, enabled and selected
 * state, and two PaymentItem actions) pairs a protected field with an abstract setter that a
 * subclass implements.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.payment.PaymentItem;

import com.google.android.material.card.MaterialCardView;

public abstract class ProductCardBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final ImageView endIcon;
    protected Drawable icon;
    protected Integer backgroundRes;
    protected Integer iconRes;
    public final ImageView startIcon;
    protected PaymentItem primaryAction;
    protected PaymentItem secondaryAction;
    public final TextView titleText;
    protected String title;
    protected android.view.View.OnClickListener clickListener;
    /**
     * The boxed Boolean state can be null, a third value apart from true and false, until its
     * setter runs.
     */
    protected Boolean enabled;
    protected Boolean selected;

    /**
     * Only the four views are assigned; every variable field stays null until its setter is
     * called.
     */
    protected ProductCardBinding(Object component, View view, int localFieldCount, MaterialCardView card, TextView titleText, ImageView startIcon, ImageView endIcon) {
        super(component, view, localFieldCount);
        this.card = card;
        this.titleText = titleText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setBackgroundRes(Integer backgroundRes);

    public abstract void setIconRes(Integer iconRes);

    public abstract void setPrimaryAction(PaymentItem primaryAction);

    public abstract void setTitle(String title);

    public abstract void setSecondaryAction(PaymentItem secondaryAction);

    public abstract void setSelected(Boolean selected);
}
