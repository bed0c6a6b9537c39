/*
 * Binds a permit item to a vehicle row: the row's background colour, three icon visibilities and
 * title text follow whether the item has a vehicle, whether it is valid and whether it is expired.
 * Setters and observable-field callbacks only set bits in mDirtyFlags. executeBindings later takes
 * and clears those bits under the lock, widens them into branch bits as it evaluates each
 * condition, and writes views only for the bits that end up set. During binding it registers the
 * item's validToText, validFromText and vehicle fields as local observables 0, 1 and 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.parking4.PermitItemBase;
import app.presenter.TimeSlotListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public class VehicleItemBinding3 extends FooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mLayout;
    @NonNull
    private final ImageView mIconFirst;
    @NonNull
    private final ImageView mIconSecond;
    @NonNull
    private final ImageView mIconThird;
    @NonNull
    private final TextView mTitleView;

    /**
     * Starting at all bits set keeps hasPendingBindings true until the constructor's invalidateAll
     * narrows the value to 0x20. The bits are 0x1 for validToText changed, 0x2 for validFromText
     * changed, 0x4 for the vehicle field changed, 0x8 for the item replaced and 0x20 for a full
     * rebind. Higher bits are used only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public VehicleItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five views of the root in order: layout, three icons, title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are dropped. 0x20 alone lies inside
            // every mask that decides the icons, background and title, so the next bind redraws
            // everything.
            mDirtyFlags = 0b100000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls in executeBindings. Returning
        // true tells the base class that the change made this binding dirty.
        switch (localFieldId) {
            case 0: // vehicle.validDetail
                return (onChangeVehicleDetails((ObservableField<String>) object, fieldId));
            case 1: // vehicle.invalidDetail
                return (onChangeVehicleName((ObservableField<String>) object, fieldId));
            case 2: // vehicle.vehicle
                return (onChangeVehicle((ObservableField<Vehicle>) object, fieldId));
        }
        return false;
    }

    private boolean onChangeVehicleDetails(ObservableField<String> Observable, int fieldId) {
        // Only a whole-object change, which ObservableField.set reports as BR._all, counts. Any
        // other property id is ignored.
        if (fieldId == BR._all) {
            synchronized (VehicleItemBinding3.this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleName(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (VehicleItemBinding3.this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicle(ObservableField<Vehicle> Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (VehicleItemBinding3.this) {
                mDirtyFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so the caller can tell the variable does not belong here. A
        // value of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (BR.vehicle == variableId) {
            setVehicle((PermitItemBase) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TimeSlotListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unused")
    public void setViewModel(@Nullable TimeSlotListener ViewModel) {
        // This only stores the listener: it sets no dirty bit, requests no rebind, and
        // executeBindings never reads the field.
        this.listener = ViewModel;
    }
    public void setVehicle(@Nullable PermitItemBase Vehicle) {
        // Bit 0x8 lies inside both 0x2f and 0x2c, so replacing the item recomputes the icons,
        // background and title.
        this.item = Vehicle;
        synchronized (VehicleItemBinding3.this) {
            mDirtyFlags |= 0b1000L;
        }
        notifyPropertyChanged(BR.vehicle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means changes that arrive during
            // the bind set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PermitItemBase vehicle = item;
        // 0x2f covers any of the three observed fields, a new item or a full rebind; each of these
        // can change whether a vehicle is present.
        long vehicleDirty = dirtyFlags & 0x2fL;
        Vehicle vehicle0 = null;
        boolean vehicle0Null;
        int iconSecondVisibility;
        if (vehicleDirty != 0L) {
            ObservableField<Vehicle> vehicleDetails;
            if (vehicle != null) {
                vehicleDetails = vehicle.vehicle;
            } else {
                vehicleDetails = null;
            }
            // This moves the local field 2 observer onto the current vehicle field, or drops it
            // when there is none, so later changes to that field arrive as bit 0x4.
            updateRegistration(2, vehicleDetails);

            if (vehicleDetails != null) {
                vehicle0 = vehicleDetails.get();
            }
            vehicle0Null = ((vehicle0) == null);
            // 0x8000 marks the no-vehicle branch and 0x4000 the has-vehicle branch. 0x4000 later
            // gates the validity check and the status text.
            if (vehicleDirty != 0L) {
                if (vehicle0Null) dirtyFlags |= 0x8000L;
                else dirtyFlags |= 0x4000L;
            }
            // 0x2c (vehicle field changed, new item or full rebind) means the icons and background
            // must be redrawn. The has-vehicle bits set here feed the validity block below.
            if ((dirtyFlags & 0x2cL) != 0L) {
                if (vehicle0Null) dirtyFlags = dirtyFlags | 0x80000L | 0x2000000L | 0x8000000L | 0x20000000L;
                else dirtyFlags = dirtyFlags | 0x40000L | 0x1000000L | 0x4000000L | 0x10000000L;
            }
            // Example: a replaced item whose vehicle field holds a value has 0x8 set, so the
            // second icon is hidden. With no vehicle the icon stays visible.
            iconSecondVisibility = ((dirtyFlags & 0x2cL) != 0L && !vehicle0Null) ? View.GONE : View.VISIBLE;
        } else {
            vehicle0Null = false;
            iconSecondVisibility = View.VISIBLE;
        }

        boolean pbIsValid;
        int iconFirstValidVisibility;
        int iconThirdVisibility;
        // 0x11044000 gathers the has-vehicle branch bits, so isValid is called only when a vehicle
        // is present. A null item counts as not valid.
        if ((dirtyFlags & 0x11044000L) != 0L) {
            if (vehicle != null) {
                pbIsValid = vehicle.isValid();
            } else {
                pbIsValid = false;
            }
            // Each test splits one branch bit into a valid bit and an invalid bit. 0x40000 gives
            // 0x80 or 0x40 for the background, 0x4000 gives 0x20000 or 0x10000 for the status
            // text, and 0x10000000 and 0x1000000 steer the first and third icons.
            if ((dirtyFlags & 0x40000L) != 0L) {
                if (pbIsValid) dirtyFlags |= 0x80L;
                else dirtyFlags |= 0x40L;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                if (pbIsValid) dirtyFlags |= 8192L;
                else dirtyFlags |= 4096L;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                if (pbIsValid) dirtyFlags |= 0x20000L;
                else dirtyFlags |= 0x10000L;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                if (pbIsValid) dirtyFlags |= 8388608L;
                else dirtyFlags |= 4194304L;
            }
            // On a redraw with a vehicle, the first icon shows only for a valid item and the third
            // only for an invalid one.
            iconFirstValidVisibility = ((dirtyFlags & 0x10000000L) != 0L && !pbIsValid) ? View.GONE : View.VISIBLE;
            iconThirdVisibility = ((dirtyFlags & 0x1000000L) != 0L && pbIsValid) ? View.GONE : View.VISIBLE;
        } else {
            iconThirdVisibility = View.VISIBLE;
            pbIsValid = false;
            iconFirstValidVisibility = View.VISIBLE;
        }

        int iconFirstVisibility;
        if ((dirtyFlags & 0x2cL) != 0L) {
            // Having no vehicle overrides the validity results: the first and third icons are both
            // hidden, leaving only the second icon visible.
            if (vehicle0Null) {
                iconThirdVisibility = View.GONE;
            }
            iconFirstVisibility = vehicle0Null ? View.GONE : iconFirstValidVisibility;
        } else {
            iconThirdVisibility = View.VISIBLE;
            iconFirstVisibility = View.VISIBLE;
        }

        String valid;
        boolean validNotNull;
        boolean isExpired;
        int backgroundColor;
        // 0x30040 covers the valid-text branch, the invalid-text branch or the invalid-background
        // branch; each of these needs the item's dates or its expiry.
        if ((dirtyFlags & 0x30040L) != 0L) {
            long validDirty = dirtyFlags & 0x20000L;
            if (validDirty != 0L) {
                ObservableField<String> date;
                if (vehicle != null) {
                    date = vehicle.validToText;
                } else {
                    date = null;
                }
                // This moves the local field 0 observer onto the item's validToText, so an edit to
                // that text comes back as bit 0x1 and reruns this path.
                updateRegistration(0, date);
                if (date != null) {
                    valid = date.get();
                } else {
                    valid = null;
                }
                validNotNull = valid != null;
                if (validDirty != 0L) {
                    // 2048 (0x800) means a valid-until text exists and selects the formatted
                    // message; 1024 means the text is null.
                    if (validNotNull) dirtyFlags |= 2048L;
                    else dirtyFlags |= 1024L;
                }
            } else {
                validNotNull = false;
                valid = null;
            }

            // isExpired is asked only for an invalid item. 0x40 selects the background and 0x10000
            // selects the status text, and each is split into expired and not-expired bits.
            if ((dirtyFlags & 0x10040L) != 0L) {
                if (vehicle != null) {
                    isExpired = vehicle.isExpired();
                } else {
                    isExpired = false;
                }
                if ((dirtyFlags & 0x40L) != 0L) {
                    if (isExpired) dirtyFlags |= 512L;
                    else dirtyFlags |= 256L;
                }
                if ((dirtyFlags & 0x10000L) != 0L) {
                    if (isExpired) dirtyFlags |= 0x200000L;
                    else dirtyFlags |= 0x100000L;
                }
                // An invalid item gets statusExpired or statusInvalid as its background colour; 0
                // stands in whenever no colour applies yet.
                backgroundColor = ((dirtyFlags & 0x40L) != 0L)
                        ? ViewDataBinding.getColorFromResource(mLayout, isExpired ? R.color.statusExpired : R.color.statusInvalid)
                        : 0;
            } else {
                backgroundColor = 0;
                isExpired = false;
            }
        } else {
            valid = null;
            backgroundColor = 0;
            isExpired = false;
            validNotNull = false;
        }

        // A valid item on a redraw gets statusValid, while an invalid one keeps the colour picked
        // above.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (pbIsValid) {
                backgroundColor = ViewDataBinding.getColorFromResource(mLayout, R.color.statusValid);
            }
        } else {
            backgroundColor = 0;
        }
        long iconsDirty = dirtyFlags & 0x2cL;
        // With no vehicle the background is forced to statusExpired whatever the validity results
        // were. Example: a new item whose vehicle field is empty sets 0x8, then 0x8000 and the
        // null-branch bits, so the layout turns statusExpired.
        if (iconsDirty != 0L) {
            if (vehicle0Null) {
                backgroundColor = ViewDataBinding.getColorFromResource(mLayout, R.color.statusExpired);
            }
        } else {
            backgroundColor = 0;
        }

        // The valid message fills validDetailFormat with the date text as its argument, and is
        // built only when that text exists.
        String statusText = ((dirtyFlags & 0x800L) != 0L) ? mTitleView.getResources().getString(R.string.validDetailFormat, valid) : null;
        String invalidText;
        // 0x100000 means invalid and not expired. Only then is validFromText observed as local
        // field 1 and placed into invalidDetailFormat.
        if ((dirtyFlags & 0x100000L) != 0L) {
            ObservableField<String> date0;
            if (vehicle != null) {
                date0 = vehicle.validFromText;
            } else {
                date0 = null;
            }
            updateRegistration(1, date0);
            String invalidDetail = date0 != null ? date0.get() : null;
            invalidText = mTitleView.getResources().getString(R.string.invalidDetailFormat, invalidDetail);
        } else {
            invalidText = null;
        }

        // Outside the valid branch statusText is cleared. Inside it, a null date text falls back
        // to validNoDetail.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (!validNotNull) {
                statusText = mTitleView.getResources().getString(R.string.validNoDetail);
            }
        } else {
            statusText = null;
        }
        // For an expired item, the expired string replaces the invalid message.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (isExpired) {
                invalidText = mTitleView.getResources().getString(R.string.expired);
            }
        } else {
            invalidText = null;
        }
        // For an invalid item the invalid message becomes the status, while a valid item keeps its
        // valid message.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (!pbIsValid) {
                statusText = invalidText;
            }
        } else {
            statusText = null;
        }

        long titleDirty = dirtyFlags & 0x2fL;
        // With no vehicle the title shows the noVehicle string; otherwise it shows the status
        // chosen above. Example: a valid item whose validToText holds null gets 0x20000 and 1024,
        // so the title shows validNoDetail.
        String statusDetails = (titleDirty != 0L) ? (vehicle0Null ? mTitleView.getResources().getString(R.string.noVehicle) : statusText) : null;

        // The background and icons change only on 0x2c. A change to just the date texts (0x1 or
        // 0x2) rewrites the title and leaves them as they are.
        if (iconsDirty != 0L) {
            ViewBindingAdapter.setBackground(mLayout, Converters.convertColorToDrawable(backgroundColor));
            this.mIconFirst.setVisibility(iconFirstVisibility);
            this.mIconSecond.setVisibility(iconSecondVisibility);
            this.mIconThird.setVisibility(iconThirdVisibility);
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.mTitleView, statusDetails);
        }
    }
    // Private Constructor
    private VehicleItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Three local observable slots back the three updateRegistration ids. The five views from
        // mapBindings are cast by position, so the layout order must match.
        super(bindingComponent, root, 3);
        this.mLayout = ((LinearLayout) bindings[0]);
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.mLayout.setTag(null);
        this.mIconFirst = ((ImageView) bindings[1]);
        this.mIconFirst.setTag(null);
        this.mIconSecond = ((ImageView) bindings[2]);
        this.mIconSecond.setTag(null);
        this.mIconThird = ((ImageView) bindings[3]);
        this.mIconThird.setTag(null);
        this.mTitleView = ((TextView) bindings[4]);
        this.mTitleView.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }
}
