/*
 * Abstract binding for a menu row with start and end icons and a chevron image. It holds the
 * title, subtitle, icon, count and the expanded and highlighted flags. Callers set these through
 * the abstract setters, as CommutingStopBinding does for its two included items, and the subclass
 * stores and binds them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding extends ViewDataBinding {
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final AppCompatImageView chevron;
    protected String mTitle;
    protected boolean mExpanded;
    protected boolean mHighlighted;
    protected Drawable mIcon;
    protected Integer mCount;
    protected String mSubtitle;

    /**
     * The views arrive already located by the subclass; localFieldCount is handed to
     * ViewDataBinding.
     */
    protected MenuItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView startIcon,
                              ImageView endIcon, AppCompatImageView chevron) {
        super(bindingComponent, root, localFieldCount);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.chevron = chevron;
    }

    public abstract void setPrimaryText(String title);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setIcon(Drawable drawable);

    public abstract void setExpanded(boolean expanded);

    public abstract void setCount(Integer count);

    public abstract void setSecondaryText(String subtitle);
}
