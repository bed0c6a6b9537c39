/*
 * Abstract base binding for the order summary layout. It holds two nullable bindables, a card item
 * and a data-load listener, which subclasses write through the abstract setters. It exposes eight
 * views as public final fields that are set once in the constructor. The static inflate methods
 * inflate the layout resource and cast the result to this type, so callers get a typed binding
 * that is not attached to any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.obtelix.pbolaget.android.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.parking4.CardItem;
import app.presenter.DataLoadListener;

import com.google.android.material.button.MaterialButton;

public abstract class OrderSummaryBinding extends ViewDataBinding {
    // bindables
    @Nullable
    protected CardItem cardModel;
    /**
     * Holds the listener that a subclass stores through setCardActions, next to the card item
     * above.
     */
    @Nullable
    protected DataLoadListener cardActions;

    /**
     * Bindable Setters
     */
    public abstract void setCardModel(@Nullable CardItem CardModel);
    public abstract void setCardActions(@Nullable DataLoadListener CardActions);
    // views
    public final ConstraintLayout rootLayout;
    public final LinearLayout optionsLayout;
    public final LinearLayout summaryLayout;
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    /**
     * Constructor
     * @param root The root view of your layout.
     */
    protected OrderSummaryBinding(Object component, @NonNull View root, int localFieldCount
        , ConstraintLayout rootLayout
        , LinearLayout optionsLayout
        , LinearLayout summaryLayout
        , MaterialButton confirmButton
        , MaterialButton cancelButton
        , TextView titleView
        , TextView subtitleView
        , TextView priceView
        ) {
        // The local field count tells ViewDataBinding how many observable fields the subclass may
        // register.
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.optionsLayout = optionsLayout;
        this.summaryLayout = summaryLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }
    @NonNull
    public static OrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, passing the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself; the cast depends on the layout producing a binding of this type.
        return (OrderSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_summary, null, false, bindingComponent);
    }

}
