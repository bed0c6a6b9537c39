/*
 * Abstract data-binding base holding two image views, with a selection listener and a permit
 * location item in protected fields that have no setters here, so subclasses assign them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.presenter.ItemSelectionListener;
import app.parking4.PermitLocationItem;

public abstract class TwoImageBinding extends ViewDataBinding {

    public final ImageView firstImage;
    public final ImageView secondImage;

    protected ItemSelectionListener handler;
    protected PermitLocationItem viewModel;

    protected TwoImageBinding(Object bindingComponent, View view, int localFieldCount, ImageView firstImage, ImageView secondImage) {
        super(bindingComponent, view, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

}
