/*
 * Holds two ParkingSlider views and a separate view on top of ViewDataBinding, with a
 * VehicleParkingViewModel and a ParkingListener as bindable variables. The variables are set
 * through abstract setters that a subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.VehicleParkingViewModel;
import app.presenter.ParkingListener;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

@SuppressWarnings("unused")
public abstract class ParkingSlidersBinding extends ViewDataBinding {
    @Bindable
    protected VehicleParkingViewModel mSliderState;
    @Bindable
    protected ParkingListener mSliderModel;
    // Views
    @NonNull
    public final ParkingSlider mSecondSlider;
    @NonNull
    public final View mRoot;
    @NonNull
    public final ParkingSlider mFirstSlider;

    /**
     * mRoot stores the separate roo argument, not the root passed to the base class, so the two
     * can refer to different views.
     */
    protected ParkingSlidersBinding(Object bindingComponent, View root, int localFieldCount, View roo, ParkingSlider firstSlider, ParkingSlider secondSlider) {
        super(bindingComponent, root, localFieldCount);
        this.mRoot = roo;
        this.mFirstSlider = firstSlider;
        this.mSecondSlider = secondSlider;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setSliderModel(@Nullable ParkingListener SliderModel);
    public abstract void setSliderState(@Nullable VehicleParkingViewModel SliderState);
}
