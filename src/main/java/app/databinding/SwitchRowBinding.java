/*
 * Abstract base binding for a row with an icon, a switch and text. It holds five nullable bindable
 * values that subclasses store through their setters, and it exposes the icon and switch views as
 * public final fields set once in the constructor.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
    // bindables
    @Nullable
    protected View.OnClickListener clickListener;
    @Nullable
    protected Drawable icon;
    /**
     * Boxed so that an unset value can be null; SwitchRowBindingImpl unboxes null as false before
     * setting the switch.
     */
    @Nullable
    protected Boolean checked;
    @Nullable
    protected String title;
    @Nullable
    protected String description;

    /**
     * Bindable Setters
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
    public abstract void setIcon(@Nullable Drawable Icon);
    public abstract void setChecked(@Nullable Boolean Checked);
    public abstract void setDescription(@Nullable String Description);
    // views
    public final AppCompatImageView iconView;
    public final SwitchCompat toggleSwitch;
    /**
     * Constructor
     * @param root The root view of your layout.
     */
    protected SwitchRowBinding(Object component, @NonNull View root, int localFieldCount
        , AppCompatImageView iconView
        , SwitchCompat toggleSwitch
        ) {
        // The icon and switch views are assigned only here, after the base constructor has run.
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
    }

}
