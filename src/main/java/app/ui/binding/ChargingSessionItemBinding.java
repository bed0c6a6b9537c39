/*
 * Binds one charging-session list row to a PermitItemBase state and a TimeSlotListener model.
 * Setters and observable-field callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then recomputes only the views
 * whose bits are set. The vehicle field chooses between vehicle info with its title and a warning
 * with a no-vehicle title; the session field decides whether the action button shows, and the
 * expiry check decides whether it is enabled. Clicks on the button and on the details area reach
 * the model through ClickHandler indices 1 and 2.
 */
package app.ui.binding;




import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.IncludeWarningMessageBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.PermitItemBase;
import app.presenter.TimeSlotListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public class ChargingSessionItemBinding extends ThreeImagesBinding implements ClickHandler.ClickCallback {

    /**
     * Nine binding slots in all; the static block further down attaches the included
     * warning-message layout under the root view at slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Views that have ids but no binding expressions: the first and second icons take slots 7 and
     * 8, which the constructor hands to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstIcon, 7);
        sViewsWithIds.put(R.id.secondIcon, 8);
    }

    /**
     * Pending work as bits: 0x1 session field changed, 0x2 vehicle field changed, 0x4 state set,
     * 0x8 model set, 0x10 full rebind. Bits from 0x20 up only record which branch executeBindings
     * took. The field starts at -1, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1;


    private final LinearLayout containerLayout;
    private final IncludeWarningMessageBinding warningMessage;
    private final LinearLayout vehicleInfoLayout;
    private final TextView titleText;
    private final MaterialButton actionButton;
    private final ConstraintLayout detailsLayout;

    /**
     * Created once in the constructor and attached to their views only on a full rebind (bit
     * 0x10).
     */
    private final View.OnClickListener detailsClickListener;
    private final View.OnClickListener actionClickListener;

    static {
        sIncludes.setIncludes(0, new String[]{"include_warning_message"}, new int[]{6}, new int[]{R.layout.include_warning_message});
    }

    public ChargingSessionItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout and fills a 9-element array indexed by slot, which
        // the private constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChargingSessionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, matching ids 0 and 1
        // in onFieldChange. Slots 7, 8 and 2 become the superclass's three image views, slot 2
        // being mIconThird.
        super(bindingComponent, root, 2
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[2]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that was used to locate this view during mapping; the same is done
        // for each bound view below.
        this.containerLayout.setTag(null);
        this.warningMessage = (IncludeWarningMessageBinding) bindings[6];
        // Marks the included warning binding as contained in this one; its pending work is checked
        // in hasPendingBindings and run through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.warningMessage);

        this.vehicleInfoLayout = (LinearLayout) bindings[1];
        this.vehicleInfoLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.actionButton = (MaterialButton) bindings[4];
        this.actionButton.setTag(null);
        this.detailsLayout = (ConstraintLayout) bindings[5];
        this.detailsLayout.setTag(null);
        this.mIconThird.setTag(null);

        setRootTag(root);
        // listeners
        detailsClickListener = new ClickHandler(this, 2);
        actionClickListener = new ClickHandler(this, 1);
        // Forces the first executeBindings to set every view and attach both listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; pending work in the included
        // warning binding also counts as pending here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.warningMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so a full rebind recomputes
            // each view. The included binding is invalidated too, so it redraws in the same pass.
            dirtyFlags = 0x10L;
        }
        this.warningMessage.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 holds the session field and 1
        // holds the vehicle field.
        switch (localFieldId) {
        case 0 :
            return onChangeSessionFlag((ObservableField) object, fieldId);
        case 1 :
            return onChangeVehicleFlag((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSessionFlag(ObservableField item, int fieldId) {
        // Only a whole-object change notification (BR._all) marks the row dirty; returning true
        // tells the framework that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleFlag(ObservableField item1, int fieldId) {
        // Same rule as the session field, but it marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int index, View view) {
        // Both indices do the same thing. The state and model are read when the click happens, so
        // the current values are used, and with no model set the click is ignored.
        switch(index) {
            case 1: {
                PermitItemBase itemState = mVehicleState;
                // localize variables for thread safety
                TimeSlotListener itemModelVariable = mVehicleModel;
                boolean itemModelJavaLangObjectNull = false;

                itemModelJavaLangObjectNull = (itemModelVariable) != (null);
                if (itemModelJavaLangObjectNull) {
                    // The state passed on may be null if no state was set.
                    itemModelVariable.onSlotRemoved(itemState);
                }
                break;
            }
            case 2: {
                PermitItemBase itemState = mVehicleState;
                // localize variables for thread safety
                TimeSlotListener itemModelVariable = mVehicleModel;
                boolean itemModelJavaLangObjectNull = false;

                itemModelJavaLangObjectNull = (itemModelVariable) != (null);
                if (itemModelJavaLangObjectNull) {
                    itemModelVariable.onSlotRemoved(itemState);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than state and model, so the caller can tell
        // that the variable was not taken.
        boolean variableSet = true;
        if (BR.state == variableId) {
            setVehicleState((PermitItemBase) variable);
        }
        else if (BR.model == variableId) {
            setVehicleModel((TimeSlotListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicleModel(TimeSlotListener VehicleModel) {
        // Only bit 0x8 is set, and no mask in executeBindings includes it, so a new model redraws
        // nothing; the model is used only by onClick at click time.
        this.mVehicleModel = VehicleModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVehicleState(PermitItemBase VehicleState) {
        // Bit 0x4 lies in every state mask (0x14, 0x15, 0x16, 0x17), so a new state recomputes the
        // whole row.
        this.mVehicleState = VehicleState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PermitItemBase itemState = mVehicleState;
        // Only the bindings whose dirty bits are set get recomputed below.
        boolean VehicleGetNameJavaLangStringNull = true;
        int actionButtonVisibility = 0;
        ObservableField<Vehicle> VehicleField = null;
        int detailsLayoutVisibility = 0;
        int warningMessageVisibility = 0;
        Vehicle VehicleGetOrEmpty = null;
        boolean VehicleGetOrEmptyJavaLangObjectNull = false;
        int vehicleInfoLayoutVisibility = 0;
        boolean ExpiredGet = false;

        // 0x17 covers every cause that reads the state; a model change alone (0x8) skips this
        // whole block.
        if ((dirtyFlags & 0x17L) != 0) {
                if ((dirtyFlags & 0x15L) != 0) {
                        // read item != null ? item.categoryName : null
                        ObservableField<ChargingSession> SessionField = (itemState != null) ? itemState.categoryName : null;

                        // Points observation id 0 at the current session field, so later changes
                        // to it come back through onChangeSessionFlag.
                        updateRegistration(0, SessionField);

                        boolean SessionFlagGetJavaLangObjectNull = ((SessionField != null) ? SessionField.get() : null) == (null);
                    if ((dirtyFlags & 0x15L) != 0) {
                        if(SessionFlagGetJavaLangObjectNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        // read SessionFlag.get() == null ? View.VISIBLE : View.GONE
                        actionButtonVisibility = ((SessionFlagGetJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        // read item != null ? item.vehicle : null
                        VehicleField = (itemState != null) ? itemState.vehicle : null;

                        // Id 1 watches the vehicle field and feeds onChangeVehicleFlag.
                        updateRegistration(1, VehicleField);

                        if (VehicleField != null) {
                            // read item.vehicle.get()
                            VehicleGetOrEmpty = VehicleField.get();
                        }

                        VehicleGetOrEmptyJavaLangObjectNull = (VehicleGetOrEmpty) == (null);
                    if ((dirtyFlags & 0x16L) != 0) {
                        // Of these bits only 0x800 (vehicle present) is tested later, where it
                        // gates the name and title lookup.
                        if(VehicleGetOrEmptyJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // read item.vehicle.get() == null ? View.INVISIBLE : View.VISIBLE
                        vehicleInfoLayoutVisibility = (VehicleGetOrEmptyJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE);
                        // read item.vehicle.get() == null ? View.VISIBLE : View.INVISIBLE
                        detailsLayoutVisibility = (VehicleGetOrEmptyJavaLangObjectNull) ? (View.VISIBLE) : (View.INVISIBLE);
                        // read item.vehicle.get() == null ? View.VISIBLE : View.GONE
                        warningMessageVisibility = (VehicleGetOrEmptyJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
                }
                if ((dirtyFlags & 0x14L) != 0) {
                        // read !item.isExpired()
                        ExpiredGet = !((itemState != null) ? itemState.isExpired() : false);
                }
        }

        String VehicleGetName;
        // Runs only when the vehicle block above found a vehicle (bit 0x800). Without a vehicle,
        // the name stays null and the flag that drives the empty-name check is false.
        if ((dirtyFlags & 0x800L) != 0) {
                // read item.vehicle
                if (itemState != null) {
                    VehicleField = itemState.vehicle;
                }

                updateRegistration(1, VehicleField);

                if (VehicleField != null) {
                    // read item.vehicle.get()
                    VehicleGetOrEmpty = VehicleField.get();
                }

                // read item.vehicle.get().name
                VehicleGetName = (VehicleGetOrEmpty != null) ? VehicleGetOrEmpty.name : null;

                if (VehicleGetName != null) {
                    VehicleGetNameJavaLangStringNull = false;
                }
            if ((dirtyFlags & 0x800L) != 0) {
                if(VehicleGetNameJavaLangStringNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        } else {
            VehicleGetName = null;
            VehicleGetNameJavaLangStringNull = false;
        }

        boolean VehicleGetNameEqualsEmpty;
        // A null name is first turned into the empty string, so both a missing name and an empty
        // name count as empty here; bit 0x40000 records that case.
        if ((dirtyFlags & 0x800L) != 0) {
            // read item.vehicle.get().name ?: ""
            String shownName = (VehicleGetNameJavaLangStringNull) ? "" : VehicleGetName;

            // read (item.vehicle.get().name ?: "").equals("")
            VehicleGetNameEqualsEmpty = (shownName != null) ? shownName.equals("") : false;
            if ((dirtyFlags & 0x800L) != 0) {
                if(VehicleGetNameEqualsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        } else {
            VehicleGetNameEqualsEmpty = false;
        }

        // read item.vehicle.get().regNumber
        String VehicleRegNumber = ((dirtyFlags & 0x40000L) != 0 && VehicleGetOrEmpty != null) ? VehicleGetOrEmpty.regNumber : null;
        if ((dirtyFlags & 0x800L) != 0) {
            if (VehicleGetNameEqualsEmpty) {
                // Example: a vehicle whose name is null or empty gets its regNumber as title; one
                // with a non-empty name keeps the name.
                VehicleGetName = VehicleRegNumber;
            }
        } else {
            VehicleGetName = null;
        }

        // read item.vehicle.get() == null ? noVehicleTitle : (name or regNumber)
        String titleTextValue = ((dirtyFlags & 0x16L) != 0)
                ? ((VehicleGetOrEmptyJavaLangObjectNull) ? titleText.getResources().getString(R.string.noVehicleTitle) : VehicleGetName)
                : null;
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {
            // These visibilities go through ParkingViewBinders.animateVisibility instead of a
            // plain setVisibility. bindVehicleIcon receives the vehicle, which is null when there
            // is none.
            ParkingViewBinders.animateVisibility(this.warningMessage.getRoot(), warningMessageVisibility);
            ParkingViewBinders.animateVisibility(this.vehicleInfoLayout, vehicleInfoLayoutVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            ParkingViewBinders.animateVisibility(this.detailsLayout, detailsLayoutVisibility);
            ParkingViewBinders.bindVehicleIcon(this.mIconThird, VehicleGetOrEmpty);
        }
        // Fixed parts that are bound only on a full rebind: the warning strings and both click
        // listeners.
        if ((dirtyFlags & 0x10L) != 0) {
            this.warningMessage.setDescription(getRoot().getResources().getString(R.string.warningDescription));
            this.warningMessage.setTitle(getRoot().getResources().getString(R.string.warningTitle));
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.detailsLayout.setOnClickListener(this.detailsClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The button is enabled exactly when the item is not expired.
            this.actionButton.setEnabled(ExpiredGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        // Runs the included warning layout's pending bindings after this pass has pushed its title
        // and description into it.
        executeBindingsOn(warningMessage);
    }

}
