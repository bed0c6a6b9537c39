/*
 * Abstract data-binding base for a selectable product card. It exposes the card, two images, a
 * container and a caption, and stores a label, a click listener, two drawables and a Boolean
 * selection flag that the five abstract setters supply.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ProductCardBinding2 extends ViewDataBinding {

    public final MaterialCardView card;

    public final ImageView icon;

    public final ImageView checkIcon;

    public final RelativeLayout container;

    public final TextView caption;

    protected String label;

    protected View.OnClickListener clickListener;

    protected Drawable drawable;

    protected Drawable selectedDrawable;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean selected;

    protected ProductCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, 
            MaterialCardView card, ImageView icon, ImageView checkIcon, RelativeLayout container, 
            TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.container = container;
        this.caption = caption;
    }

    /**
     * Each setter is paired with a field through its parameter name, not its own name: setName
     * takes label, setOverlay takes drawable, setIcon takes selectedDrawable and setFavorite takes
     * selected.
     */
    public abstract void setName(String label);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setOverlay(Drawable drawable);

    public abstract void setIcon(Drawable selectedDrawable);

    public abstract void setFavorite(Boolean selected);

}
