/*
 * Abstract binding base for a card row with an icon, title, subtitle and action button inside a
 * ConstraintLayout, whose one variable, a BasketModel item, is set through the abstract setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.presenter.BasketModel;

import com.google.android.material.button.MaterialButton;

public abstract class CardActionBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final ConstraintLayout container;
    public final TextView subtitleText;
    public final TextView titleText;

    public abstract void setItem(BasketModel item);

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field order;
     * each is stored as a public final reference.
     */
    protected CardActionBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, ImageView iconView, ConstraintLayout container, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
