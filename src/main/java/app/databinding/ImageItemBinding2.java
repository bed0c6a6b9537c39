/*
 * Binding contract for a layout that shows a parking item: it keeps the nullable item for the
 * concrete binding and exposes the image view received at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingItem;

public abstract class ImageItemBinding2 extends ViewDataBinding  {

    @Nullable
    protected ParkingItem item;

    @NonNull
    public final ImageView imageView;

    protected ImageItemBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView imageView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
