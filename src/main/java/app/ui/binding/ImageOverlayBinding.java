package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParcelableItem;

/**
 * A single ImageView bound from a ParcelableItem.
 */
public abstract class ImageOverlayBinding extends ViewDataBinding {
    public final ImageView image;

    protected ParcelableItem item;

    protected ImageOverlayBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.image = imageView;
    }
}
