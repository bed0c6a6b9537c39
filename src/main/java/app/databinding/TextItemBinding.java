/*
 * Abstract binding that holds an icon and two text views of a list item layout. It declares no
 * variables, so TextItemBindingImpl only locates the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    protected TextItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        // The three views are stored once, in parameter order, as final public fields.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
