/*
 * Abstract binding that holds an icon view plus a parking item and two Boolean flags, which a
 * subclass sets and binds into the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingItem;

public abstract class ImageTitleBinding extends ViewDataBinding {
    public final ImageView icon;
    protected ParkingItem mItem;
    protected Boolean mFirstFlag;
    protected Boolean mSecondFlag;

    protected ImageTitleBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
