package app.databinding.account;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout fragment_guest_find_parking: the root alone, no variables. */
public class GuestFindParkingBinding extends EmptyBinding {
    public GuestFindParkingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
