/*
 * Abstract binding for an icon-with-label row. It exposes the icon and badge image views and holds
 * a title, subtitle and icon drawable, which a subclass pushes into the views through the abstract
 * setters.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    public final ImageView iconView;

    public final AppCompatImageView badge;

    protected String mSubtitle;

    protected Drawable mIcon;

    protected String mTitle;

    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, AppCompatImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.badge = badge;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setIcon(Drawable icon);

    public abstract void setTitle(String title);
}
