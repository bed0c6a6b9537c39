/*
 * Holds the views of an options dialog (confirm and cancel buttons, two check boxes, title,
 * message and icon) together with a FlagPair of settings and a ViewInteractionListener, and
 * inflates the dialog layout into this type. The setters are abstract; a concrete subclass stores
 * the values and binds them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.FlagPair;
import app.presenter.ViewInteractionListener;

public abstract class DialogOptionsBinding extends ViewDataBinding {
    /**
     * Public and final so callers reach the dialog's views directly without a findViewById lookup.
     */
    public final MaterialButton confirmButton;
    public final CheckBox firstCheck;
    public final CheckBox secondCheck;
    public final MaterialButton cancelButton;
    public final TextView titleView;
    public final TextView messageView;
    public final ImageView icon;
    /**
     * Both variables may be null; a subclass reads them when binding.
     */
    protected FlagPair settings;
    protected ViewInteractionListener handler;

    protected DialogOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   MaterialButton confirmButton, CheckBox firstCheck, CheckBox secondCheck,
                                   MaterialButton cancelButton, TextView titleView, TextView messageView,
                                   ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.cancelButton = cancelButton;
        this.titleView = titleView;
        this.messageView = messageView;
        this.icon = icon;
    }

    @NonNull
    public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // the default component is looked up and passed on
        Object defaultComponent = DataBindingUtil.getDefaultComponent();
        // This delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, defaultComponent);
    }

    /**
     * Inflates activity_filter_dialog and casts the result to this type. The component is handed to
     * inflateInternal as given, and may be null.
     */
    @NonNull
    public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding created for the layout's root; the cast throws
        // ClassCastException if that binding is not a DialogOptionsBinding.
        return (DialogOptionsBinding) inflateInternal(inflater, se.obtelix.pbolaget.android.R.layout.activity_filter_dialog, root,
                attachToRoot, component);
    }

    public abstract void setSettings(@Nullable FlagPair settings);

    public abstract void setHandler(@Nullable ViewInteractionListener handler);

}
