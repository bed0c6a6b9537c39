/*
 * Abstract binding for a row with a left and a right image. It holds the icon, title, subtitle and
 * enabled state, which subclasses store through the abstract setters and then bind into the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final AppCompatImageView rightImage;
    protected Drawable mIcon;
    protected String mTitle;
    protected String mSubtitle;
    protected boolean mEnabled;


    /**
     * The views arrive already located by the subclass; localFieldCount goes to ViewDataBinding as
     * the number of observable fields tracked.
     */
    protected ImageRowBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView leftImage, AppCompatImageView rightImage) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public abstract void setTitle(String title);

    public abstract void setIcon(Drawable icon);

    public abstract void setEnabled(boolean enabled);

    public abstract void setSubtitle(String subtitle);
}
