/*
 * Holds one AppCompatImageView and a ParcelState bindable variable on top of ViewDataBinding. No
 * setter is declared, so subclasses or package code write the state directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParcelState;

@SuppressWarnings("unused")
public abstract class ImageOnlyBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView mImageView;
    @Bindable
    protected ParcelState mImageState;

    protected ImageOnlyBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.mImageView = imageView;
    }
}
