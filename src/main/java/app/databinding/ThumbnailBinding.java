/*
 * Base binding holding the thumbnail ImageView and the selected, highlighted and ParkingItem
 * variables that a subclass stores. The constructor passes the observable count straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingItem;

public abstract class ThumbnailBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    protected Boolean mSelected;
    protected Boolean mHighlighted;

    protected ParkingItem mViewModel;

    protected ThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView thumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }

}
