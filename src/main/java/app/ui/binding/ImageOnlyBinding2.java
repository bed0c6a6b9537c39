/*
 * Holds a single ImageView reference for a layout, set once by the constructor. It declares no
 * bindable variables or setters, so any binding logic lives in subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    protected ImageOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
