package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.parking4.RentalViewModel;

/**
 * Abstract data binding that only keeps a RentalViewModel in a protected field for a subclass.
 */
public abstract class SingleItemBinding extends ViewDataBinding {

    protected RentalViewModel viewModel;

    protected SingleItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
