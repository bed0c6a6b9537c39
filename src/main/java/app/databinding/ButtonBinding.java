/*
 * Abstract binding for the view_loading_dialog layout that holds its content layout, two text
 * views, a progress bar and a LabeledItem view model slot. A concrete subclass must implement
 * setViewModel and write the views. The static inflate and bind methods go through ViewDataBinding
 * with that layout id, and the overloads without a component pass DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.parking4.LabeledItem;
import se.obtelix.pbolaget.android.R;

/** Binding base for layout/view_loading_dialog.xml, in the shape the binding compiler writes. */
public abstract class ButtonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView title;

    /**
     * Written by the subclass's setViewModel; it is protected, so code outside the binding
     * hierarchy cannot change it.
     */
    @Bindable
    protected LabeledItem viewModel;

    /**
     * Called by the concrete subclass after it has mapped the layout's views; _localFieldCount is
     * how many observables the subclass may register, and each view is stored as given.
     */
    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, TextView description, ProgressBar progressBar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.description = description;
        this.progressBar = progressBar;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable LabeledItem viewModel);

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ButtonBinding>inflateInternal(inflater, R.layout.view_loading_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated view_loading_dialog layout, because the layout
        // id decides which binding class is built for it.
        return (ButtonBinding) bind(component, view, R.layout.view_loading_dialog);
    }
}
