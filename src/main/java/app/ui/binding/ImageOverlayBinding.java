package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.parking4.LabelItem;

/**
 * Abstract data binding that exposes one ImageView, fixed at construction, and holds a LabelItem
 * in a protected field named item.
 */
public abstract class ImageOverlayBinding extends ViewDataBinding {
    public final ImageView image;

    protected LabelItem item;

    protected ImageOverlayBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.image = imageView;
    }
}
