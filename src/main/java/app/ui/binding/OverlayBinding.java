/*
 * Holds an overlay view and an image view on top of ViewDataBinding. It has no bindable variables,
 * so it only gives direct, final access to the two views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {

    @NonNull
    public final View mOverlay;
    @NonNull
    public final ImageView mImageView;

    protected OverlayBinding(Object bindingComponent,
                             View root,
                             int localFieldCount,
                             View overlay,
                             ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        mOverlay = overlay;
        mImageView = imageView;
    }
}
