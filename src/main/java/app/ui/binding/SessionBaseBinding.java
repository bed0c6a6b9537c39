/*
 * Declares the six views and two variables of a data-binding layout with text and icons. A
 * subclass supplies the views to the constructor and implements the setters that store the
 * listener and item it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.parking4.PermitItemBase;
import app.presenter.TimeSlotListener;

/** Generated-shape base of the charging socket card layout (view_permit_charging_select_socket). */
public abstract class SessionBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView chargeAreaText;
    @NonNull
    public final TextView chargeCodeText;
    @NonNull
    public final ImageView areaIcon;
    @NonNull
    public final ImageView sessionIcon;
    @NonNull
    public final ImageView detailsIcon;
    @NonNull
    public final ImageView codeIcon;
    /**
     * Both variables stay null until set; the subclass's setters store them and its binding code
     * reads them.
     */
    @Nullable
    protected TimeSlotListener sessionActions;
    @Nullable
    protected PermitItemBase sessionViewModel;

    protected SessionBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView chargeAreaText,
            TextView chargeCodeText, ImageView areaIcon, ImageView sessionIcon, ImageView detailsIcon, ImageView codeIcon) {
        // The local field count sizes the base binding's list of watched observable fields.
        super(bindingComponent, root, localFieldCount);
        this.chargeAreaText = chargeAreaText;
        this.chargeCodeText = chargeCodeText;
        this.areaIcon = areaIcon;
        this.sessionIcon = sessionIcon;
        this.detailsIcon = detailsIcon;
        this.codeIcon = codeIcon;
    }

    public abstract void setSessionActions(@Nullable TimeSlotListener sessionActions);

    public abstract void setSessionViewModel(@Nullable PermitItemBase sessionViewModel);
}
