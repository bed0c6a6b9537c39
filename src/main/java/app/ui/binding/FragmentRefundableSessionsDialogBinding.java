package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout fragment_refundable_sessions_dialog, written from its one caller (the mapper): the root alone, no variables. */
public class FragmentRefundableSessionsDialogBinding extends EmptyBinding {
    public FragmentRefundableSessionsDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
