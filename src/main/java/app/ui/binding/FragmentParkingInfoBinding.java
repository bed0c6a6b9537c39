package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout fragment_parking_info, written from its one caller (the mapper): the root alone, no variables. */
public class FragmentParkingInfoBinding extends EmptyBinding {
    public FragmentParkingInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
