/*
 * Abstract data-binding base for a summary card that exposes a MaterialCardView, an ImageView and
 * a TextView and holds a sortable category and an item listener. It declares no setters, so only
 * subclasses can assign those two values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import adapters.ItemListener;
import melvenor.data.SortableCategory;

public abstract class SummaryCardBinding extends ViewDataBinding {

    public final MaterialCardView card;

    public final ImageView icon;

    public final TextView title;

    protected SortableCategory category;

    protected ItemListener listener;

    protected SummaryCardBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            MaterialCardView card, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.title = title;
    }

}
