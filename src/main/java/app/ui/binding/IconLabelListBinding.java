/*
 * Holds three icons and eight labels for a ticket display layout, plus a nullable TicketDisplay
 * item set through setItem. The two static inflate overloads build the binding from
 * R.layout.view_vt_ticket. The short form fills in DataBindingUtil's default component. The long
 * form hands the inflater, layout, parent, attach flag and component to
 * ViewDataBinding.inflateInternal, which returns the binding typed as this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;
import app.tickets.TicketDisplay;

public abstract class IconLabelListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final TextView labelTwo;
    /**
     * Marked nullable because it is null until an item is set, and setItem also accepts null.
     */
    @Nullable
    @Bindable
    protected TicketDisplay mItem;
    @NonNull
    public final TextView labelEight;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final TextView labelSeven;

    /**
     * Icons come first, then labels one to eight in order. All labels share the TextView type, so
     * the argument order is the only thing keeping each field on its own view.
     */
    protected IconLabelListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconOne, ImageView
            iconTwo, ImageView iconThree, TextView labelOne, TextView labelTwo, TextView labelThree,
            TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }

    /**
     * Implemented by subclasses; passing null is allowed.
     */
    public abstract void setItem(@Nullable TicketDisplay Item);

    @NonNull
    public static IconLabelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
                                                      attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params. With attachToRoot true the inflated view is added to that
     * parent; with false it is returned unattached. component may be null.
     */
    @NonNull
    public static IconLabelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
                                                      attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IconLabelListBinding>inflateInternal(inflater, R.layout.view_vt_ticket, root,
                attachToRoot, component);
    }

}
