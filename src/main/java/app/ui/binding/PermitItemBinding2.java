/*
 * Binds one permit list row: three labels, a background icon on the permit layout and a cancel
 * button, from a ParkingPermitItem view model and a ParkingSlotListener presenter. Five observable
 * fields of the view model (monthlyFee, vehicle, permitType, validToText, permitName) are
 * registered in slots 0–4 and mark bits 0x1, 0x2, 0x4, 0x8 and 0x10. setViewModel marks 0x20,
 * setPresenter 0x40 and invalidateAll 0x80. executeBindings turns these into higher branch bits
 * recording each decision, and later steps read those bits to pick label texts, colours and the
 * background.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.parking4.ParkingPermitItem;
import app.parking4.PermitItemBase;
import app.presenter.ParkingSlotListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import androidx.appcompat.content.res.AppCompatResources;
import se.obtelix.pbolaget.android.service.models.permit.Permit;
import se.obtelix.pbolaget.android.service.models.permit.PermitType;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public class PermitItemBinding2
extends app.ui.binding.ThreeLabelBinding
        implements
        ClickHandler.ClickCallback
{
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static
    {
        includes = null;
        // With no id table, mapBindings finds all six views by their binding tags. Slot 0 is the
        // root LinearLayout, 1 the permit layout, 5 the cancel button, and 2–4 the labels passed
        // to the parent.
        viewsWithIds = null;
    }

    public PermitItemBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root, 6, includes, viewsWithIds));
    }

    private PermitItemBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] views)
    {
        // 5 is the number of observed fields, local field ids 0–4 in onFieldChange.
        super(bindingComponent, root, 5,

              (TextView) views[3],
              (TextView) views[2],
              (TextView) views[4]);

        firstLabel.setTag(null);

        companyLayout = (LinearLayout) views[0];
        companyLayout.setTag(null);

        permitLayout = (RelativeLayout) views[1];
        permitLayout.setTag(null);

        cancelButton = (MaterialButton) views[5];
        cancelButton.setTag(null);

        secondLabel.setTag(null);

        thirdLabel.setTag(null);

        setRootTag(root);

        // The handler wraps this binding, which implements ClickHandler.ClickCallback, and is
        // built once; executeBindings attaches it to the cancel button.
        this.clickListener = new ClickHandler(this,1);
        invalidateAll();

    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x80 lies in every mask except the presenter's. A full invalidate therefore
            // recomputes all labels, colours and the background, and it is the only bit that
            // attaches the cancel button listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {


        // Unknown ids return false; a value of the wrong type fails its cast with
        // ClassCastException.
        if (BR.viewModel == variableId)
        {
            setViewModel((app.parking4.ParkingPermitItem)variable);
        }
        else if (BR.presenter == variableId)
        {
            setPresenter((app.presenter.ParkingSlotListener)variable);
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Each of the five field handlers reacts only to BR._all, setting its field's bit and
     * returning true so a rebind is scheduled; any other property id is ignored.
     */
    private boolean onChangeMonthlyFee(
            androidx.databinding.ObservableField<String> monthlyFee, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePermitType(
            androidx.databinding.ObservableField<PermitType> permitType, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicle(
            androidx.databinding.ObservableField<Vehicle> vehicle, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePermitName(
            androidx.databinding.ObservableField<String> permitName, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeValidTo(
            androidx.databinding.ObservableField<String> validTo, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slots follow the updateRegistration calls in executeBindings: 0 monthly fee, 1 vehicle,
        // 2 permit type, 3 valid-to text, 4 permit name.
        switch (localFieldId)
        {
            case 0:
                return onChangeMonthlyFee((androidx.databinding.ObservableField<String>)object, fieldId);
            case 1:
                return onChangeVehicle((androidx.databinding.ObservableField<Vehicle>)object, fieldId);
            case 2:
                return onChangePermitType((androidx.databinding.ObservableField<PermitType>)object, fieldId);
            case 3:
                return onChangeValidTo((androidx.databinding.ObservableField<String>)object, fieldId);
            case 4:
                return onChangePermitName((androidx.databinding.ObservableField<String>)object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View v)
    {
        // Presenter and view model are read at click time. With no presenter the click is ignored,
        // and a null view model is passed on as it is.
        final ParkingPermitItem viewModel1 = this.viewModel;
        final ParkingSlotListener presenter1 = this.presenter;
        if (presenter1!= null)
        {
            presenter1.onParkingCellSelected(viewModel1);
        }
    }
    @Override
    public void setPresenter(@Nullable app.presenter.ParkingSlotListener presenter)
    {

        // The presenter is only read when a click happens, and bit 0x40 lies outside every mask
        // executeBindings tests, so this set changes no view.
        this.presenter = presenter;
        synchronized (this)
        {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();


    }
    @Override
    public void setViewModel(@Nullable app.parking4.ParkingPermitItem viewModel)
    {

        // 0x20 is part of every field mask (0xa5, 0xa2, 0xa8, 0xb0), so a new view model re-reads
        // and re-registers all five observables.
        this.viewModel = viewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Copying and clearing under the lock means a field change during this pass sets a new
            // bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PermitItemBase viewModel1 = this.viewModel;

        Drawable defaultBackground = null;
        Vehicle vehicle;
        boolean hasValidTo;
        boolean isExpired;
        boolean permitTypePrivate;
        boolean hasMonthlyFee;
        PermitType permitType;
        int secondLabelColor;
        String monthlyFee;
        int thirdLabelColor;
        int firstLabelColor;
        ObservableField<Vehicle> vehicleField;
        String validTo;
        String permitName;
        ObservableField<String> validToField;
        // 0xbf is every input bit except the presenter's; when none is set, each derived value
        // takes the default in the final else branch.
        if ((dirtyFlags & 0xbfL) != 0) // Dirty bits
        {
            if ((dirtyFlags & 0xa5L) != 0) // Dirty bits
            {
                final ObservableField<String> monthlyFee1 = viewModel1 != null ? viewModel1.monthlyFee : null;
                final ObservableField<PermitType> permitType1 = viewModel1 != null ? viewModel1.permitType : null;
                updateRegistration(0, monthlyFee1);
                updateRegistration(2, permitType1);
                monthlyFee = monthlyFee1 != null ? monthlyFee1.get() : null;
                permitType = permitType1 != null ? permitType1.get() : null;
                // An empty fee string counts as no fee, so it gets no bullet prefix.
                hasMonthlyFee = monthlyFee != null && !monthlyFee.isEmpty();
                permitTypePrivate = permitType == PermitType.PRIVATE;
                // Branch bits for the third label: 0x200 or 0x100 records whether a fee is shown,
                // 0x20000 or 0x10000 whether the type is PRIVATE. Later steps test 0x200, 0x20000
                // and 0x10000 so that only the text pieces actually used are built.
                if ((dirtyFlags & 0xa5L) != 0)
                {
                    if (hasMonthlyFee)
                    {
                        dirtyFlags |= 0x200L;
                    } else
                    {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xa5L) != 0)
                {
                    if (permitTypePrivate)
                    {
                        dirtyFlags |= 0x20000L;
                    } else
                    {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else
            {
                monthlyFee = null;
                permitType = null;
                hasMonthlyFee = false;
                permitTypePrivate = false;
            }
            if ((dirtyFlags & 0xa2L) != 0) // Dirty bits
            {
                if (viewModel1 != null)
                {
                    vehicleField = viewModel1.vehicle;
                    // isExpired() is a plain method call, not an observable, so a change in expiry
                    // only shows when bit 0x80, 0x20 or 0x2 is dirty.
                    isExpired = viewModel1.isExpired();
                } else
                {
                    vehicleField = null;
                    isExpired = false;
                }
                updateRegistration(1, vehicleField);

                if ((dirtyFlags & 0x800L) != 0)
                {
                    if (isExpired)
                    {
                        dirtyFlags |= 0x2000L;
                    } else
                    {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // 0x400000 (not expired) and 0x800000 (expired) are read later to choose the
                // permit background.
                if ((dirtyFlags & 0xa2L) != 0)
                {
                    if (isExpired)
                    {
                        dirtyFlags |= 0x800000L;
                    } else
                    {
                        dirtyFlags |= 0x400000L;
                    }
                }

                vehicle = vehicleField != null ? vehicleField.get() : null;

                final boolean hasVehicle = vehicle!= null;
                if ((dirtyFlags & 0xa2L) != 0)
                {
                    if (hasVehicle)
                    {
                        dirtyFlags |= 0x8000L | 0x80000L | 0x200000L;
                    } else
                    {
                        dirtyFlags |= 0x4000L | 0x40000L | 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x1000000L) != 0)
                {
                    if (hasVehicle)
                    {
                        dirtyFlags |= 0x8000000L;
                    } else
                    {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // Example: with a vehicle all three labels get colorEnabled; with no vehicle, or
                // no vehicle field, they get colorDisabled.
                firstLabelColor = getColorFromResource(firstLabel,
                                                       hasVehicle
                                                               ? R.color.colorEnabled
                                                               : R.color.colorDisabled);
                thirdLabelColor = getColorFromResource(thirdLabel,
                                                       hasVehicle
                                                               ? R.color.colorEnabled
                                                               : R.color.colorDisabled);
                secondLabelColor = getColorFromResource(secondLabel,
                                                        hasVehicle
                                                                ? R.color.colorEnabled
                                                                : R.color.colorDisabled);
            } else
            {
                vehicleField = null;
                vehicle = null;
                firstLabelColor = 0;
                thirdLabelColor = 0;
                secondLabelColor = 0;
                isExpired = false;
            }

            if ((dirtyFlags & 0xa8L) != 0) // Dirty bits
            {
                validToField = viewModel1 != null ? viewModel1.validToText : null;
                updateRegistration(3, validToField);

                validTo = validToField != null ? validToField.get() : null;
                // Only null counts as missing here; an empty valid-to string still takes the dated
                // branch (0x800).
                hasValidTo = validTo != null;
                if ((dirtyFlags & 0xa8L) != 0)
                {
                    if (hasValidTo)
                    {
                        dirtyFlags |= 0x800L;
                    } else
                    {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else
            {
                validToField = null;
                validTo = null;
                hasValidTo = false;
            }
            if ((dirtyFlags & 0xb0L) != 0) // Dirty bits
            {
                final ObservableField<String> permitName1 = viewModel1 != null ? viewModel1.permitName : null;
                updateRegistration(4, permitName1);
                permitName = permitName1 != null ? permitName1.get() : null;
            } else
            {
                permitName = null;
            }
        } else
        {
            permitName = null;
            validToField = null;
            validTo = null;
            vehicleField = null;
            monthlyFee = null;
            permitType = null;
            vehicle = null;
            firstLabelColor = 0;
            thirdLabelColor = 0;
            secondLabelColor = 0;
            hasMonthlyFee = false;
            permitTypePrivate = false;
            isExpired = false;
            hasValidTo = false;
        }
        String vehiclePropertiesDisplayCompanyName;
        // This step must come after the valid-to step, which sets 0x800, and before the label
        // step. It turns that bit and isExpired into 0x2000 (expired) or 0x1000 (not expired),
        // which choose the first label's text.
        if ((dirtyFlags & 0x10800L) != 0) // Dirty bits
        {
            if ((dirtyFlags & 0x10000L) != 0) // Dirty bits
            {
                // The company name is read only for non-private permits (0x10000), from the Permit
                // object rather than from an observable.
                final Permit viewModelGetPermit = viewModel1 != null ? viewModel1.getPermit() : null;
                vehiclePropertiesDisplayCompanyName = viewModelGetPermit != null ? viewModelGetPermit.companyName : null;
            } else
            {
                vehiclePropertiesDisplayCompanyName = null;
            }
            if ((dirtyFlags & 0x800L) != 0) // Dirty bits
            {
                if (viewModel1!= null)
                {
                    isExpired = viewModel1.isExpired();
                }
                if ((dirtyFlags & 0x800L) != 0)
                {
                    if (isExpired)
                    {
                        dirtyFlags |= 0x2000L;
                    } else
                    {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xa2L)!= 0)
                {
                    if (isExpired)
                    {
                        dirtyFlags |= 0x800000L;
                    } else
                    {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
        } else
        {
            vehiclePropertiesDisplayCompanyName = null;
        }
        final String sDot1;
        if ((dirtyFlags & 0x200L) != 0) // Dirty bits
        {
            // Example: a fee of "120" becomes "120" followed by a bullet, the separator before the
            // type or company text.
            sDot1 = monthlyFee + "\u2022";
        } else
        {
            sDot1 = null;
        }
        String permitTypeDisplayName;
        if ((dirtyFlags & 0x20000L) != 0) // Dirty bits
        {
            final int displayNameResId = permitType != null ? permitType.getDisplatNameStringResId() : 0;
            permitTypeDisplayName = getRoot().getContext().getResources().getString(displayNameResId);
        } else
        {
            permitTypeDisplayName = null;
        }
        final String sSubSub1;
        if ((dirtyFlags & 0xa5L) != 0) // Dirty bits
        {
            // Example: fee "120" with a PRIVATE type gives the fee, a bullet, then the type's
            // display name; an empty fee with another type gives just the company name.
            sSubSub1 = (hasMonthlyFee ? sDot1 : "")
                    + (permitTypePrivate ? permitTypeDisplayName : vehiclePropertiesDisplayCompanyName);
        } else
        {
            sSubSub1 = null;
        }
        boolean notValid;
        String validToLabel;
        String firstLabelText;
        if ((dirtyFlags & 0x403000L) != 0) // Dirty bits
        {
            // notValid is checked only for unexpired permits (0x400000). It sets 0x2000000 (not
            // valid) or 0x1000000 (valid), and only the valid case goes on to the vehicle-based
            // icon.
            if ((dirtyFlags & 0x400000L) != 0) // Dirty bits
            {
                notValid = !(viewModel1 != null ? viewModel1.isValid() : false);
                if ((dirtyFlags & 0x400000L) != 0)
                {
                    if (notValid)
                    {
                        dirtyFlags |= 0x2000000L;
                    } else
                    {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else
            {
                notValid = false;
            }
            if ((dirtyFlags & 0x3000L) != 0) // Dirty bits
            {
                if (viewModel1!= null)
                {
                    validToField = viewModel1.validToText;
                }
                updateRegistration(3, validToField);
                if (validToField != null)
                {
                    validTo = validToField.get();
                }
                // Both strings format the valid-to value into a resource, and each is built only
                // when its expiry bit is set.
                validToLabel = (dirtyFlags & 0x1000L) != 0
                        ? firstLabel.getResources().getString(R.string.permitValidTo, validTo)
                        : null;
                firstLabelText = (dirtyFlags & 0x2000L) != 0
                        ? firstLabel.getResources().getString(R.string.permitExpired, validTo)
                        : null;
            } else
            {
                firstLabelText = null;
                validToLabel = null;
            }
        } else
        {
            firstLabelText = null;
            validToLabel = null;
            notValid = false;
        }
        // The first label resolves in two passes. With a valid-to value, an unexpired permit takes
        // the valid-to text and an expired one keeps the expired text. Then a null value replaces
        // either with the no-end-date text. Example: a value present and isExpired true leaves the
        // permitExpired text.
        if ((dirtyFlags & 0x800L) != 0)
        {
            if (!isExpired)
            {
                firstLabelText = validToLabel;
            }
        } else
        {
            firstLabelText = null;
        }
        if ((dirtyFlags & 0xa8L) != 0)
        {
            if (!hasValidTo)
            {
                firstLabelText = firstLabel.getResources().getString(R.string.permitWithoutEndDate);
            }
        } else
        {
            firstLabelText = null;
        }
        Drawable permitBackground;
        // Only a valid, unexpired permit reaches here: a vehicle gives icon_active, no vehicle
        // gives icon_no_vehicle.
        if ((dirtyFlags & 0x1000000L) != 0)
        {
            if (viewModel1 != null)
            {
                vehicleField = viewModel1.vehicle;
            }
            updateRegistration(1, vehicleField);
            final boolean hasVehicle = (vehicleField != null ? vehicleField.get() : vehicle) != null;
            if ((dirtyFlags & 0xa2L) != 0)
            {
                if (hasVehicle)
                {
                    dirtyFlags |= 0x8000L | 0x80000L | 0x200000L;
                } else
                {
                    dirtyFlags |= 0x4000L | 0x40000L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0)
            {
                if (hasVehicle)
                {
                    dirtyFlags |= 0x8000000L;
                } else
                {
                    dirtyFlags |= 0x4000000L;
                }
            }
            permitBackground = AppCompatResources.getDrawable(permitLayout.getContext(),
                                                             hasVehicle ? R.drawable.icon_active : R.drawable.icon_no_vehicle);
        } else
        {
            permitBackground = null;
        }
        // An unexpired permit that is not valid switches to icon_warning; outside 0x400000 the
        // value is cleared and the choice below decides.
        if ((dirtyFlags & 0x400000L) != 0)
        {
            if (notValid)
            {
                permitBackground = AppCompatResources.getDrawable(permitLayout.getContext(), R.drawable.icon_warning);
            }
        } else
        {
            permitBackground = null;
        }
        final long vehicleFlags = dirtyFlags & 0xa2L;
        // Final priority is an expired permit with icon_expired, then not valid with icon_warning,
        // then the vehicle-based icon. The background is written only when a vehicle-related bit
        // (0xa2) is dirty.
        final Drawable permitLayoutBackground = vehicleFlags != 0
                ? (isExpired ? AppCompatResources.getDrawable(permitLayout.getContext(), R.drawable.icon_expired) : permitBackground)
                : defaultBackground;

        // The first label is written only when a bit in 0xa8 (valid-to, view model or full
        // refresh) is dirty.
        if ((dirtyFlags & 0xa8L) != 0)
        {
            TextViewBindingAdapter.setText(this.firstLabel, firstLabelText);
        }
        if (vehicleFlags != 0)
        {
            this.firstLabel.setTextColor(firstLabelColor);
            ViewBindingAdapter.setBackground(this.permitLayout, permitLayoutBackground);
            this.secondLabel.setTextColor(secondLabelColor);
            this.thirdLabel.setTextColor(thirdLabelColor);
        }
        // The same listener is used for every click, so attaching it once on the constructor's
        // full invalidate is enough.
        if ((dirtyFlags & 0x80L) != 0)
        {
            this.cancelButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xb0L) != 0L) // Dirty bits
        {
            TextViewBindingAdapter.setText(this.secondLabel, permitName);
        }
        // The third label reuses the 0xa5 mask that produced sSubSub1, so it is rewritten exactly
        // when that text was rebuilt.
        if ((dirtyFlags & 0xa5L) != 0)
        {
            TextViewBindingAdapter.setText(this.thirdLabel, sSubSub1);
        }


    }
    // Listener Stub Implementations
    private final View.OnClickListener clickListener;
    // dirty flag
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout companyLayout;
    private final android.widget.RelativeLayout permitLayout;
    private final com.google.android.material.button.MaterialButton cancelButton;
}
