/*
 * Abstract base for a layout binding that keeps one nullable ContactActionListener for subclasses
 * to bind, and passes the component, root view and observable-field count straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.presenter.ContactActionListener;

public abstract class ContactFormBinding extends ViewDataBinding {
    // bindables
    @Nullable
    protected ContactActionListener contactFormModel;

    /**
     * Constructor
     * @param root The root view of your layout.
     */
    protected ContactFormBinding(Object component, @NonNull View root, int localFieldCount
        ) {
        super(component, root, localFieldCount);
    }
}
