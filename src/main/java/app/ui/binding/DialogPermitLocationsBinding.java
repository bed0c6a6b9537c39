package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout dialog_permit_locations, written from its one caller (the mapper): the root alone, no variables. */
public class DialogPermitLocationsBinding extends EmptyBinding {
    public DialogPermitLocationsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
