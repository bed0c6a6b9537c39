/*
 * Base type for a list item showing an icon and a badge image, with title, subtitle, tint and
 * selection state kept as nullable protected fields for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBinding extends ViewDataBinding {
    public final ImageView icon;
    public final AppCompatImageView badge;
    protected String subtitle;
    protected String title;
    protected Integer tintColor;
    protected Boolean selected;

    protected ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
                              AppCompatImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.badge = badge;
    }

}
