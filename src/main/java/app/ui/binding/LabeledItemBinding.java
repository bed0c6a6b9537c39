/*
 * Abstract data binding exposing an icon and two text views, label and value, all fixed at
 * construction. A PaymentItem and a VehicleListener sit in protected fields for a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.parking4.PaymentItem;
import app.presenter.VehicleListener;

public abstract class LabeledItemBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final TextView label;
    public final TextView value;

    protected PaymentItem item;
    protected VehicleListener listener;

    /**
     * The first TextView argument becomes label and the second becomes value, with the icon passed
     * between them.
     */
    protected LabeledItemBinding(Object obj, View view, int i, TextView textView, AppCompatImageView appCompatImageView, TextView textView2) {
        super(obj, view, i);
        this.label = textView;
        this.icon = appCompatImageView;
        this.value = textView2;
    }
}
