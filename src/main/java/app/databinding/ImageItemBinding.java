/*
 * Abstract binding that holds the AppCompatImageView of an item layout and a DepartureItem
 * variable; ImageItemBindingImpl fills in both and drives the rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView image;
    protected app.parking4.DepartureItem viewModel;

    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
