/*
 * Declares the binding contract for a layout with an icon, a title and a subtitle: it holds three
 * nullable values for the concrete binding, has an abstract setter for each, and keeps the icon
 * view handed in at construction.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding  {

    @Nullable
    protected String title;
    @Nullable
    protected Drawable icon;
    @Nullable
    protected String subtitle;

    @NonNull
    public final AppCompatImageView iconView;

    protected IconTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull AppCompatImageView iconView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setIcon(@Nullable Drawable icon);
    public abstract void setSubtitle(@Nullable String subtitle);

}
