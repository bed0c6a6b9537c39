package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout view_rental_validity: the root alone, no variables. */
public class ViewRentalValidityBinding extends EmptyBinding {
    public ViewRentalValidityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
