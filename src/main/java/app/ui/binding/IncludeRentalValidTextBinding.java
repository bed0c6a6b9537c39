package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout include_rental_valid_text: the root alone, no variables. */
public class IncludeRentalValidTextBinding extends EmptyBinding {
    public IncludeRentalValidTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
