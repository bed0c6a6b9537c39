/*
 * Abstract data-binding base holding a permit item and a time-slot listener; it exposes no views
 * and declares no setters of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.TimeSlotListener;
import app.parking4.PermitItemBase;

public abstract class FooterBinding extends ViewDataBinding {

    protected PermitItemBase item;

    protected TimeSlotListener listener;

    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
