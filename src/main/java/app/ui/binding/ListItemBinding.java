/*
 * Abstract binding base for a list row with an icon, title, subtitle, divider and container, plus
 * static factories that inflate its layout and return the typed binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

public abstract class ListItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView subtitle;
    public final View divider;
    public final TextView title;

    /**
     * The parameter order differs from the field order; subclasses must pass the views as icon,
     * title, divider, subtitle, container.
     */
    protected ListItemBinding(Object component, View view, int localFieldCount, ImageView icon, TextView title, View divider, TextView subtitle, LinearLayout container) {
        super(component, view, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.container = container;
    }

    /**
     * Delegates to the two-argument overload using the default DataBindingComponent from
     * DataBindingUtil.
     */
    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a view hierarchy itself.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, Object component) {
        // The cast relies on R.layout.view_ticket_comment_disabled being the layout bound to this class.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ticket_comment_disabled, null, false, component);
    }
}
