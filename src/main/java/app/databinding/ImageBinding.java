/*
 * Abstract binding holding an icon ImageView and a protected ParkingItem model, which subclasses
 * store and read when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingItem;

public abstract class ImageBinding extends ViewDataBinding {

    protected ParkingItem mModel;

    public final ImageView icon;

    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

}
