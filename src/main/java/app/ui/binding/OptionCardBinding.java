/*
 * Holds a selectable card's views (an icon, a check icon and a label) and declares bindable title,
 * subtitle, icon, selected state, click handler and TintedIcon item, each with an abstract setter
 * that subclasses implement.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.parking4.TintedIcon;

public abstract class OptionCardBinding extends ViewDataBinding {

    @Bindable
    protected String mTitle;
    @Nullable
    @Bindable
    protected String mSubtitle;
    @Nullable
    @Bindable
    protected Drawable mIcon;
    @NonNull
    public final ImageView checkIcon;
    /**
     * A boxed Boolean, so null is a third state alongside true and false.
     */
    @Nullable
    @Bindable
    protected Boolean mSelected;
    @Bindable
    protected View.OnClickListener mClickHandler;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageView iconView;
    @Nullable
    @Bindable
    protected TintedIcon mItem;
    @NonNull
    public final TextView labelView;

    /**
     * iconView and checkIcon are both ImageViews, so their order in the arguments must match the
     * layout or the two swap silently.
     */
    protected OptionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView,
            ImageView iconView, ImageView checkIcon, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.checkIcon = checkIcon;
        this.labelView = labelView;
    }

    public abstract void setIcon(@Nullable Drawable Icon);

    public abstract void setOnClick(@Nullable View.OnClickListener ClickHandler);

    /**
     * Takes the boxed value, so callers can pass null as well as true or false.
     */
    public abstract void setSelected(@Nullable Boolean Selected);

    public abstract void setTitle(String Title);

    public abstract void setSubtitle(String Subtitle);

    public abstract void setItem(@Nullable TintedIcon Item);

}
