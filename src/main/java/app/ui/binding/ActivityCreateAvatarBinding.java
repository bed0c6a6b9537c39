package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import bindings.EmptyBinding;

/** Binding of layout activity_create_avatar: the root alone, no variables. */
public class ActivityCreateAvatarBinding extends EmptyBinding {
    public ActivityCreateAvatarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
