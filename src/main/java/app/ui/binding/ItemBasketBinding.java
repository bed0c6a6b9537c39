/*
 * Abstract data-binding base for a basket item row; it exposes the row's button, image, container
 * and two text views as final fields and leaves setModel to the concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.BasketModel;

public abstract class ItemBasketBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final ImageView image;

    public final ConstraintLayout container;

    public final TextView title;

    public final TextView subtitle;

    /**
     * A subclass passes the views in parameter order; ItemBasketBindingImpl supplies its mapped
     * slots 2, 4, 3, 6 and 5 in that order.
     */
    protected ItemBasketBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            MaterialButton button, ImageView image, ConstraintLayout container, 
            TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setModel(BasketModel model);

}
