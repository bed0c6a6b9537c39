/*
 * Wraps one text view and stores a ParkingChargingViewModel and a ParkingFormListener presenter,
 * which a subclass binds by implementing the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingFormListener;
import app.parking4.ParkingChargingViewModel;

public abstract class TextBinding extends ViewDataBinding {
    /**
     * The only view reference held here; the root view comes from the base class.
     */
    public final TextView mText;
    protected ParkingChargingViewModel mViewModel;
    protected ParkingFormListener mPresenter;

    protected TextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView text
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mText = text;
    }
    public abstract void setViewModel(ParkingChargingViewModel ViewModel);
    public abstract void setPresenter(ParkingFormListener Presenter);
}
