/*
 * Binds a pair of ParkingSlider views to a VehicleParkingViewModel state and a ParkingListener
 * model. Setters and field callbacks only set dirty bits. executeBindings clears those bits under
 * the lock and uses the state's vehicle, its parking pool's active id and isActive flag, and its
 * count, message and title fields. From them it decides the container's visibility, each slider's
 * visibility and whether the sliders are enabled. Slider events come back through SliderListener
 * with index 1 or 2 and are forwarded to the model together with the current state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.parking4.VehicleParkingViewModel;
import app.presenter.ParkingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import callback.SliderListener;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

public class ParkingSliderBinding extends ParkingSlidersBinding implements SliderListener.SliderCallback {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The spacer has an id but no expressions; it goes to the superclass from slot 3.
        sViewsWithIds.put(R.id.sliderSpacer, 3);
    }

    /**
     * Pending bits: 0x1 to 0x8 are the four observed fields by registration id (0 title, 1
     * message, 2 vehicle, 3 count), 0x10 state set, 0x20 model set, 0x40 full rebind. Higher bits
     * only record the branches taken in executeBindings.
     */
    private long dirtyFlags = -1;


    private final ConstraintLayout containerLayout;
    private final ParkingSlider.OnStateChangedListener firstSliderListener;
    private final ParkingSlider.OnStateChangedListener secondSliderListener;


    public ParkingSliderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ParkingSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration ids (0 to 3). Slots 3, 2 and 1 go to the
        // superclass as the spacer and the two sliders.
        super(bindingComponent, root, 4
                , (View) bindings[3]
                , (ParkingSlider) bindings[2]
                , (ParkingSlider) bindings[1]
        );
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.mFirstSlider.setTag(null);
        this.mSecondSlider.setTag(null);
        setRootTag(root);
        // listeners
        firstSliderListener = new SliderListener(this, 1);
        secondSliderListener = new SliderListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in masks 0x54, 0x50 and 0x5b and in the listener block, so a full rebind
            // sets every view and attaches the listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id used in executeBindings: 0 is the title field, 1 the
        // message, 2 the vehicle and 3 the count flag. Each change sets the matching bit 0x1, 0x2,
        // 0x4 or 0x8.
        switch (localFieldId) {
        case 0 :
            return onChangeVehicleField((ObservableField) object, fieldId);
        case 1 :
            return onChangeParkingSlotFlag((ObservableField) object, fieldId);
        case 2 :
            return onChangeSliderEnabled((ObservableField) object, fieldId);
        case 3 :
            return onChangeParkingStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVehicleField(ObservableField VehicleField, int fieldId) {
        // Only a whole-object change (BR._all) counts; returning true lets the framework schedule
        // a rebind. The three handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingSlotFlag(ObservableField SliderTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSliderEnabled(ObservableField SliderEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingStatus(ObservableBoolean ParkingStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onSliderChanged(int index, ParkingSlider slider, boolean enabled) {
        // State and model are read at event time, and nothing happens without a model. Index 1
        // calls onSliderStopped and index 2 calls onSliderStarted, passing the slider, its enabled
        // flag and the state.
        switch(index) {
            case 1: {
                VehicleParkingViewModel sliderStateVariable = mSliderState;
                // localize variables for thread safety
                ParkingListener sliderModelVariable = mSliderModel;
                boolean sliderModelJavaLangObjectNull = false;

                sliderModelJavaLangObjectNull = (sliderModelVariable) != (null);
                if (sliderModelJavaLangObjectNull) {
                    sliderModelVariable.onSliderStopped(slider, enabled, sliderStateVariable);
                }
                break;
            }
            case 2: {
                VehicleParkingViewModel sliderStateVariable = mSliderState;
                // localize variables for thread safety
                ParkingListener sliderModelVariable = mSliderModel;
                boolean sliderModelJavaLangObjectNull = false;

                sliderModelJavaLangObjectNull = (sliderModelVariable) != (null);
                if (sliderModelJavaLangObjectNull) {
                    sliderModelVariable.onSliderStarted(slider, enabled, sliderStateVariable);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than state and model, so the caller can tell that the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.state == variableId) {
            setSliderState((VehicleParkingViewModel) variable);
        }
        else if (BR.model == variableId) {
            setSliderModel((ParkingListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSliderModel(ParkingListener SliderModel) {
        // Bit 0x20 is in no mask used by executeBindings, so a new model changes no view; the
        // model is read only in onSliderChanged.
        this.mSliderModel = SliderModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setSliderState(VehicleParkingViewModel SliderState) {
        // Bit 0x10 lies in masks 0x54, 0x50 and 0x5b, so a new state recomputes every slider
        // binding.
        this.mSliderState = SliderState;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps any change that arrives mid-pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        VehicleParkingViewModel sliderStateVariable = mSliderState;
        // Only the bindings whose dirty bits are set get recomputed below.
        boolean hasVehicle;
        ParkingPool sliderStateGetParkingPool;
        int firstSliderVisibility;
        boolean noActiveParking;

        // 0x5f is every cause except a model change.
        if ((dirtyFlags & 0x5fL) != 0) {
                if ((dirtyFlags & 0x54L) != 0) {
                        // read sliderState.vehicle
                        ObservableField<Vehicle> VehicleField = (sliderStateVariable != null) ? sliderStateVariable.vehicle : null;

                        // Id 2 watches the vehicle field. Its change bit 0x4 sits only in mask
                        // 0x54, so it updates the container visibility and the enabled state, not
                        // the slider visibilities.
                        updateRegistration(2, VehicleField);

                        hasVehicle = ((VehicleField != null) ? VehicleField.get() : null) != (null);
                    if ((dirtyFlags & 0x54L) != 0) {
                        if(hasVehicle) {
                                // 0x1000 (vehicle present) later gates reading the pool's isActive
                                // flag; 0x800 is only a record.
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                } else {
                    hasVehicle = false;
                }
                if ((dirtyFlags & 0x5bL) != 0) {
                        // read sliderState != null ? sliderState.getParkingPool() : null
                        sliderStateGetParkingPool = (sliderStateVariable != null) ? sliderStateVariable.getParkingPool() : null;

                        // read ParkingPool.activeParkingId
                        Integer parkingPoolActiveId = (sliderStateGetParkingPool != null) ? sliderStateGetParkingPool.activeParkingId : null;

                    if ((dirtyFlags & 0x50L) != 0) {
                        boolean parkingPoolActiveIdJavaLangObjectNull = (parkingPoolActiveId) != (null);
                        if ((dirtyFlags & 0x50L) != 0) {
                            if(parkingPoolActiveIdJavaLangObjectNull) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                        // read ParkingPool.activeParkingId != null ? View.VISIBLE : View.GONE
                        firstSliderVisibility = ((parkingPoolActiveIdJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                    } else {
                        firstSliderVisibility = 0;
                    }

                        noActiveParking = (parkingPoolActiveId) == (null);
                    if ((dirtyFlags & 0x5bL) != 0) {
                        if(noActiveParking) {
                                // 0x100 (no active parking) gates reading the count flag below.
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                } else {
                    sliderStateGetParkingPool = null;
                    noActiveParking = false;
                    firstSliderVisibility = 0;
                }
        } else {
            sliderStateGetParkingPool = null;
            hasVehicle = false;
            noActiveParking = false;
            firstSliderVisibility = 0;
        }

        boolean titleUnset;
        boolean parkingPoolIsActiveGet;
        if ((dirtyFlags & 0x1100L) != 0) {
                if ((dirtyFlags & 0x100L) != 0) {
                        // read sliderState.title
                        ObservableBoolean SliderTitle = (sliderStateVariable != null) ? sliderStateVariable.count : null;

                        // Id 3 is pointed at the count flag only on passes where there is no
                        // active parking.
                        updateRegistration(3, SliderTitle);

                        // titleUnset is true when the count flag is false or absent; otherwise
                        // 0x200 (count true) gates the message read.
                        titleUnset = !((SliderTitle != null) ? SliderTitle.get() : false);
                    if ((dirtyFlags & 0x100L) != 0) {
                        if(titleUnset) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                } else {
                    titleUnset = false;
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                        // read sliderState.getParkingPool()
                        if (sliderStateVariable != null) {
                            sliderStateGetParkingPool = sliderStateVariable.getParkingPool();
                        }

                        // read ParkingPool.isActive
                        parkingPoolIsActiveGet = safeUnbox((sliderStateGetParkingPool != null) ? sliderStateGetParkingPool.isActive : null);
                } else {
                    parkingPoolIsActiveGet = false;
                }
        } else {
            parkingPoolIsActiveGet = false;
            titleUnset = false;
        }

        int sliderStateVehicleViewVISIBLEViewGONE;
        if ((dirtyFlags & 0x54L) != 0) {
            // Example: with a vehicle present and isActive true, the container is VISIBLE. A
            // missing vehicle forces the value to false, so the container is GONE whatever the
            // pool says.
            if (!hasVehicle) {
                parkingPoolIsActiveGet = false;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if(parkingPoolIsActiveGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read vehicle != null && ParkingPool.isActive ? View.VISIBLE : View.GONE
                sliderStateVehicleViewVISIBLEViewGONE = ((parkingPoolIsActiveGet) ? (View.VISIBLE) : (View.GONE));
        } else {
            sliderStateVehicleViewVISIBLEViewGONE = 0;
        }

        boolean hasMessage;
        if ((dirtyFlags & 0x200L) != 0) {
                // read sliderState.message
                ObservableField<String> sliderStateMessage = (sliderStateVariable != null) ? sliderStateVariable.message : null;

                // Id 1 watches the message field, which is read only when there is no active
                // parking and the count flag is true.
                updateRegistration(1, sliderStateMessage);

                hasMessage = ((sliderStateMessage != null) ? sliderStateMessage.get() : null) != (null);
            if ((dirtyFlags & 0x200L) != 0) {
                if(hasMessage) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        } else {
            hasMessage = false;
        }

        int secondSliderAreaViewVISIBLEViewGONE = 0;
        boolean showSecondSlider;
        if ((dirtyFlags & 0x100000L) != 0) {
                // read sliderState.selection
                ObservableField<?> sliderStateSelection = (sliderStateVariable != null) ? sliderStateVariable.title : null;

                // The title field is read under id 0 only when a message is present (0x100000).
                updateRegistration(0, sliderStateSelection);

                showSecondSlider = ((sliderStateSelection != null) ? sliderStateSelection.get() : null) != (null);
        } else {
            showSecondSlider = false;
        }
        // The second slider shows only with no active parking, and then either when the count flag
        // is false, or when it is true and both message and title are non-null. Example: no active
        // id, count true, message set and title null gives GONE.
        if ((dirtyFlags & 0x200L) == 0 || !hasMessage) {
            showSecondSlider = false;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (titleUnset) {
                showSecondSlider = true;
            }
        } else {
            // Without 0x100 the pool has an active id, or the result is not applied in this pass,
            // so the value is false.
            showSecondSlider = false;
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            if (!noActiveParking) {
                showSecondSlider = false;
            }
            if ((dirtyFlags & 0x5bL) != 0) {
                if(showSecondSlider) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // Computed only under 0x5b, the same mask that guards applying it below.
            secondSliderAreaViewVISIBLEViewGONE = ((showSecondSlider) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x54L) != 0) {
            // The container shows only for a vehicle with an active pool. Both sliders are enabled
            // only when a vehicle is present.
            this.containerLayout.setVisibility(sliderStateVehicleViewVISIBLEViewGONE);
            this.mFirstSlider.setEnabled(hasVehicle);
            this.mSecondSlider.setEnabled(hasVehicle);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The first slider is given the index-2 listener (onSliderStarted) and the second the
            // index-1 listener (onSliderStopped).
            this.mFirstSlider.setOnParkingSliderStateChangedListener(this.secondSliderListener);
            this.mSecondSlider.setOnParkingSliderStateChangedListener(this.firstSliderListener);
        }
        // Applied on state or full-rebind changes only, the mask under which firstSliderVisibility
        // was computed.
        if ((dirtyFlags & 0x50L) != 0) {
            this.mFirstSlider.setVisibility(firstSliderVisibility);
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            this.mSecondSlider.setVisibility(secondSliderAreaViewVISIBLEViewGONE);
        }
    }

}
