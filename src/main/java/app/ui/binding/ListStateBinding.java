/*
 * Abstract data-binding base that holds a ResidentPermitItem and a SlotChangeListener for
 * subclasses to bind; it adds no views or logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListStateBinding extends ViewDataBinding {

    protected app.parking4.ResidentPermitItem listState;

    protected app.presenter.SlotChangeListener listHandler;

    protected ListStateBinding(Object object, View root, int localFieldCount) {
        super(object, root, localFieldCount);
    }

}
