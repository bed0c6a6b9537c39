package app.databinding.account;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout fragment_guest_my_page: the root alone, no variables. */
public class GuestMyPageBinding extends EmptyBinding {
    public GuestMyPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
