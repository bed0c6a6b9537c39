/*
 * Holds three image views on top of ViewDataBinding, with a TimeSlotListener and a PermitItemBase
 * as bindable variables. The variables are set through abstract setters that a subclass
 * implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.PermitItemBase;
import app.presenter.TimeSlotListener;

@SuppressWarnings("unused")
public abstract class ThreeImagesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mIconFirst;
    @NonNull
    public final ImageView mIconSecond;
    @NonNull
    public final ImageView mIconThird;
    // Variables
    @Bindable
    protected TimeSlotListener mVehicleModel;
    @Bindable
    protected PermitItemBase mVehicleState;

    /**
     * The base class receives the observed-field count; the three icons are then fixed in final
     * public fields in the order given.
     */
    protected ThreeImagesBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconFirst, ImageView iconSecond, ImageView iconThird) {
        super(bindingComponent, root, localFieldCount);
        this.mIconFirst = iconFirst;
        this.mIconSecond = iconSecond;
        this.mIconThird = iconThird;
    }

    public abstract void setVehicleModel(@Nullable TimeSlotListener VehicleModel);
    public abstract void setVehicleState(@Nullable PermitItemBase VehicleState);
}
