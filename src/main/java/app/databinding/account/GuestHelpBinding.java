package app.databinding.account;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout fragment_guest_help: the root alone, no variables. */
public class GuestHelpBinding extends EmptyBinding {
    public GuestHelpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
