/*
 * Abstract data-binding base that groups three nested item bindings, two of one type and one of
 * another. The constructor keeps them in public final fields, and the tap listener and load state
 * sit in protected fields with no setters here, so only subclasses assign them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.model.LoadState;
import app.presenter.TapListener;

public abstract class DualItemBinding extends ViewDataBinding {

    public final FlagBinding firstItem;
    public final FlagBinding secondItem;
    public final FlagBinding2 thirdItem;

    protected TapListener handler;
    protected LoadState viewModel;

    protected DualItemBinding(Object bindingComponent, View view, int localFieldCount, FlagBinding firstItem, FlagBinding secondItem, FlagBinding2 thirdItem) {
        super(bindingComponent, view, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

}
