/*
 * Abstract binding for a parking item row with one image view. It holds an item and two boxed
 * flags that stay null until a subclass sets them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingItem;

public abstract class ImageItemBinding3 extends ViewDataBinding {
    public final AppCompatImageView image;

    protected Boolean mIsFavorite;

    protected Boolean mIsVisible;

    protected ParkingItem mItem;

    protected ImageItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
