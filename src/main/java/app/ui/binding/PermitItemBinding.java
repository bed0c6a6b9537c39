/*
 * Binds a permit list item to a permit view model and a SlotChangeListener presenter, filling a
 * title, subtitle, footer, three text colors and the container background. Setters and
 * observable-field callbacks OR low bits into dirtyFlags. executeBindings takes those bits, reads
 * the model's observables and then sets higher bits for the outcome of each branch (fee present,
 * private type, vehicle present, expired, end date present, not yet valid). Later steps therefore
 * build only the strings and drawables of the branch taken. The action button's click passes the
 * current model to the presenter's onSlotChanged.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.parking4.PermitItemBase;
import app.parking4.ResidentPermitItem;
import app.presenter.SlotChangeListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

import se.obtelix.pbolaget.android.service.models.permit.Permit;
import se.obtelix.pbolaget.android.service.models.permit.PermitType;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public class PermitItemBinding extends RelativeTextBinding implements ClickHandler.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; all six slots are found through layout tags.
        sViewsWithIds = null;
    }
    /**
     * Low bits: 0x1 monthlyFee, 0x2 validFromText, 0x4 vehicle, 0x8 permitType, 0x10 validToText,
     * 0x20 permitName, 0x40 model replaced, 0x80 presenter replaced, 0x100 full rebind.
     * executeBindings adds higher bits to its local copy to record which side of each condition
     * was taken.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final MaterialButton actionButton;
    private final android.view.View.OnClickListener clickListener;

    /**
     * Resolves six view slots from the inflated view and passes them on.
     */
    public PermitItemBinding(DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, sViewsWithIds));
    }
    /**
     * The 6 is the count of observable fields this binding registers, matching local ids 0 to 5.
     * Slots 1 to 4 fill the parent's text and container fields, and slots 0 and 5, the root and
     * the action button, are kept here.
     */
    private PermitItemBinding(DataBindingComponent bindingComponent, android.view.View view, Object[] bindings) {
        super(bindingComponent, view, 6
                , (TextView) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
                );
        this.mTitleText.setTag(null);
        this.mContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (MaterialButton) bindings[5];
        this.actionButton.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mFooterText.setTag(null);
        setRootTag(view);
        // Clicks on the action button arrive at onClick with source id 1.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every apply mask, so this one bit redraws the whole item and
            // installs the click listener.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * The local id is the slot given to updateRegistration: 0 monthlyFee, 1 validFromText, 2
     * vehicle, 3 permitType, 4 validToText, 5 permitName. The handler names below do not follow
     * that order, so go by the slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField) object, fieldId);
            case 1 :
                return onChangeStatus((ObservableField) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField) object, fieldId);
            case 3 :
                return onChangePlate((ObservableField) object, fieldId);
            case 4 :
                return onChangeCompany((ObservableField) object, fieldId);
            case 5 :
                return onChangeSubtitle((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the slot's bit and returns true; any other property id is
     * ignored. The six handlers mark bits 0x1 through 0x20 in slot order.
     */
    private boolean onChangeName(ObservableField ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlate(ObservableField ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompany(ObservableField ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reads the model and the presenter into locals once, then hands the model, which may be null,
     * to onSlotChanged; a null presenter makes the click do nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        ResidentPermitItem viewModel = mViewModel;
        SlotChangeListener presenter = mPresenter;

        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onSlotChanged(viewModel);
        }
    }
    /**
     * Returns false for any id other than BR.viewModel and BR.presenter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ResidentPermitItem) variable);
            return true;
        }
        else if (BR.presenter == variableId) {
            setPresenter((SlotChangeListener) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Bit 0x80 belongs to no apply mask, so a new presenter refreshes no view and is only read at
     * the next click.
     */
    @Override
    public void setPresenter(SlotChangeListener presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Bit 0x40 is in every computing mask, so a new model rereads and re-registers all six
     * observables.
     */
    @Override
    public void setViewModel(ResidentPermitItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock lets changes that arrive during the pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PermitItemBase viewModel = mViewModel;
        Drawable drawable = null;
        String monthlyFeeGet;
        PermitType permitTypeGet;
        boolean monthlyFeeNotEmpty;
        boolean isPrivate;
        Vehicle vehicleGet;
        boolean hasVehicle;
        boolean notExpired;
        String permitNameGet;
        boolean expired;
        // 0x17f is every input bit except the presenter bit.
        if ((dirtyFlags & 0x17fL) != 0) {
            // 0x149 is monthlyFee, permitType, a new model or a full rebind, which are the inputs
            // of the title.
            long typeFlags = dirtyFlags & 0x149L;
            if (typeFlags != 0) {
                    ObservableField monthlyFee;
                    ObservableField permitType;
                    if (viewModel != null) {
                        // read viewModel.monthlyFee
                        monthlyFee = viewModel.monthlyFee;
                        // read viewModel.permitType
                        permitType = viewModel.permitType;
                    }
                    else {
                        monthlyFee = null;
                        permitType = null;
                    }
                    updateRegistration(0, monthlyFee);
                    updateRegistration(3, permitType);

                    // A null model, field or value leaves the fee and the type null; a null or
                    // empty fee then counts as absent, and a null type as not PRIVATE.
                    if (monthlyFee != null) {
                        monthlyFeeGet = (String) monthlyFee.get();
                    }
                    else {
                        monthlyFeeGet = null;
                    }
                    if (permitType != null) {
                        permitTypeGet = (PermitType) permitType.get();
                    }
                    else {
                        permitTypeGet = null;
                    }

                    // read viewModel.monthlyFee.get() is neither null nor empty
                    monthlyFeeNotEmpty = monthlyFeeGet != null && !monthlyFeeGet.isEmpty();
                    // read viewModel.permitType.get() == PRIVATE
                    isPrivate = permitTypeGet == PermitType.PRIVATE;
                // Records the outcomes as bits: 0x400 fee present, 0x200 absent, 0x40000 PRIVATE,
                // 0x20000 any other type. 0x400 later gates the fee prefix, 0x40000 the type name
                // lookup and 0x20000 the company name lookup.
                if (typeFlags != 0) {
                    if (monthlyFeeNotEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x149L) != 0) {
                    if (isPrivate) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            else {
                monthlyFeeGet = null;
                permitTypeGet = null;
                isPrivate = false;
                monthlyFeeNotEmpty = false;
            }
            // 0x144 is the vehicle field, a new model or a full rebind; the same mask gates the
            // text colors and the container background.
            long vehicleFlags = dirtyFlags & 0x144L;
            if (vehicleFlags != 0) {
                    ObservableField vehicle;
                    if (viewModel != null) {
                        // read viewModel.vehicle
                        vehicle = viewModel.vehicle;
                    }
                    else {
                        vehicle = null;
                    }
                    updateRegistration(2, vehicle);

                    if (vehicle != null) {
                        // read viewModel.vehicle.get()
                        vehicleGet = (Vehicle) vehicle.get();
                    }
                    else {
                        vehicleGet = null;
                    }

                    // read viewModel.vehicle.get() != null
                    hasVehicle = vehicleGet != null;
                // 0x10000000 marks a vehicle present and 0x8000000 none; the first is one of the
                // bits that make isValid be read.
                if (vehicleFlags != 0) {
                    if (hasVehicle) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }
            else {
                vehicleGet = null;
                hasVehicle = false;
            }
            // isExpired is a method call rather than an observable, so it is re-evaluated only
            // when one of the 0x156 bits fires; a null model counts as not expired.
            if ((dirtyFlags & 0x156L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExpired()
                        expired = viewModel.isExpired();
                    }
                    else {
                        expired = false;
                    }
                // Under the background mask, 0x100000 marks expired and 0x80000 not expired;
                // 0x80000 later gates the vehicle check and the valid or invalid background.
                if ((dirtyFlags & 0x144L) != 0) {
                    if (expired) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x400000L) != 0) {
                    if (expired) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // 0x152 covers the subtitle inputs; 0x1000 marks not expired and lets the
                // not-yet-valid test run, while 0x800 marks expired.
                long notExpiredFlags = dirtyFlags & 0x152L;
                if (notExpiredFlags != 0) {
                    // read !viewModel.isExpired()
                    notExpired = !expired;
                    if (notExpiredFlags != 0) {
                        if (notExpired) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }
                else {
                    notExpired = false;
                }
            }
            else {
                expired = false;
                notExpired = false;
            }
            // The footer shows permitName; a null model or value leaves the footer text null.
            if ((dirtyFlags & 0x160L) != 0) {
                    ObservableField viewModelPermitName;
                    if (viewModel != null) {
                        // read viewModel.permitName
                        viewModelPermitName = viewModel.permitName;
                    }
                    else {
                        viewModelPermitName = null;
                    }
                    updateRegistration(5, viewModelPermitName);

                    if (viewModelPermitName != null) {
                        // read viewModel.permitName.get()
                        permitNameGet = (String) viewModelPermitName.get();
                    }
                    else {
                        permitNameGet = null;
                    }
            }
            else {
                permitNameGet = null;
            }
        }
        else {
            permitNameGet = null;
            monthlyFeeGet = null;
            permitTypeGet = null;
            vehicleGet = null;
            expired = false;
            isPrivate = false;
            monthlyFeeNotEmpty = false;
            hasVehicle = false;
            notExpired = false;
        }
        boolean notYetValid;
        String viewModelGetPermitCompanyName;
        boolean valid;
        // isValid is needed when the permit is not expired (0x1000) or a vehicle is present
        // (0x10000000), and the company name is needed when the type is not PRIVATE (0x20000).
        if ((dirtyFlags & 0x10021000L) != 0) {
            if ((dirtyFlags & 0x10001000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isValid()
                        valid = viewModel.isValid();
                    }
                    else {
                        valid = false;
                    }
                // notYetValid is derived only when the permit is not expired; for an expired
                // permit it stays false.
                if ((dirtyFlags & 0x1000L) != 0) {
                    // read !viewModel.isValid()
                    notYetValid = !valid;
                    if ((dirtyFlags & 0x80000000L) != 0) {
                        if (notYetValid) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                }
                else {
                    notYetValid = false;
                }
            }
            else {
                valid = false;
                notYetValid = false;
            }
            // A null model or permit gives a null company name.
            if ((dirtyFlags & 0x20000L) != 0) {
                    Permit viewModelPermit;
                    if (viewModel != null) {
                        // read viewModel.getPermit()
                        viewModelPermit = viewModel.getPermit();
                    }
                    else {
                        viewModelPermit = null;
                    }

                    if (viewModelPermit != null) {
                        // read viewModel.getPermit().companyName
                        viewModelGetPermitCompanyName = viewModelPermit.companyName;
                    }
                    else {
                        viewModelGetPermitCompanyName = null;
                    }
            }
            else {
                viewModelGetPermitCompanyName = null;
            }
        }
        else {
            viewModelGetPermitCompanyName = null;
            valid = false;
            notYetValid = false;
        }
        // Title example: fee "100" with a PRIVATE type yields the fee, a separator character and
        // the type's display name. With any other type the company name replaces the type name,
        // and a null or empty fee drops the prefix, so the name stands alone.
        String monthlyFeePrefix = (dirtyFlags & 0x400L) != 0 ? monthlyFeeGet + "\u2022" : null;
        String permitTypeName;
        if ((dirtyFlags & 0x40000L) != 0) {
            // Looks up the display name string of the PRIVATE type through the root view's
            // resources.
            int displayNameResId = permitTypeGet != null ? permitTypeGet.getDisplatNameStringResId() : 0;
            permitTypeName = getRoot().getContext().getResources().getString(displayNameResId);
        }
        else {
            permitTypeName = null;
        }
        // title: optional monthly fee prefix followed by the permit type name or the company name
        String titleValue = (dirtyFlags & 0x149L) != 0 ? (!monthlyFeeNotEmpty ? "" : monthlyFeePrefix) + (isPrivate ? permitTypeName : viewModelGetPermitCompanyName) : null;
        // An expired permit never counts as not yet valid; 0x4000 then selects the valid-from
        // subtitle and 0x2000 the end-date status text.
        long subtitleFlags = dirtyFlags & 0x152L;
        if (subtitleFlags != 0) {
            if (!notExpired) {
                notYetValid = false;
            }
            if (subtitleFlags != 0) {
                if (notYetValid) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            notYetValid = false;
        }
        // Highlight needs both a vehicle and a valid permit, and then all three texts use
        // colorHighlight, otherwise colorDefault; for example, a valid permit without a vehicle
        // gets colorDefault.
        long colorFlags = dirtyFlags & 0x144L;
        int footerTextColor;
        int titleTextColor;
        int subtitleTextColor;
        if (colorFlags != 0) {
            boolean highlight;
            if (hasVehicle) {
                highlight = valid;
            }
            else {
                highlight = false;
            }
            if (colorFlags != 0) {
                if (highlight) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            footerTextColor = ViewDataBinding.getColorFromResource(this.mFooterText, highlight ? R.color.colorHighlight : R.color.colorDefault);
            titleTextColor = ViewDataBinding.getColorFromResource(this.mTitleText, highlight ? R.color.colorHighlight : R.color.colorDefault);
            subtitleTextColor = ViewDataBinding.getColorFromResource(this.mSubtitleText, highlight ? R.color.colorHighlight : R.color.colorDefault);
        }
        else {
            footerTextColor = 0;
            titleTextColor = 0;
            subtitleTextColor = 0;
        }
        String subtitleValue;
        ObservableField validToText;
        String validToTextGet;
        boolean hasValidTo;
        if ((dirtyFlags & 0x6000L) != 0) {
            // Subtitle for a permit that is not yet valid: the permitValidFrom string formatted
            // with the validFromText value, which may be null.
            if ((dirtyFlags & 0x4000L) != 0) {
                    ObservableField validFromText;
                    if (viewModel != null) {
                        // read viewModel.validFromText
                        validFromText = viewModel.validFromText;
                    }
                    else {
                        validFromText = null;
                    }
                    updateRegistration(1, validFromText);
                    String validFromTextGet = validFromText != null ? (String) validFromText.get() : null;
                    subtitleValue = this.mSubtitleText.getResources().getString(R.string.permitValidFrom, validFromTextGet);
            }
            else {
                subtitleValue = null;
            }
            // On the status path, any non-null validToText sets 0x400000, meaning an end date
            // exists, and a null one sets 0x200000.
            long validToFlags = dirtyFlags & 0x2000L;
            if (validToFlags != 0) {
                    if (viewModel != null) {
                        // read viewModel.validToText
                        validToText = viewModel.validToText;
                    }
                    else {
                        validToText = null;
                    }
                    updateRegistration(4, validToText);

                    if (validToText != null) {
                        // read viewModel.validToText.get()
                        validToTextGet = (String) validToText.get();
                    }
                    else {
                        validToTextGet = null;
                    }
                    hasValidTo = validToTextGet != null;
                if (validToFlags != 0) {
                    if (hasValidTo) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            else {
                validToTextGet = null;
                validToText = null;
                hasValidTo = false;
            }
        }
        else {
            validToTextGet = null;
            subtitleValue = null;
            validToText = null;
            hasValidTo = false;
        }
        // With an end date, expiry is read again to set 0x400000000 (expired) or 0x200000000
        // (still running), which choose between the expired-at and valid-until strings below.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isExpired()
                expired = viewModel.isExpired();
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (expired) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (expired) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
        }
        String validUntilText;
        String statusText;
        // Both strings format the same validToText value, and only the one whose bit is set is
        // built.
        if ((dirtyFlags & 0x600000000L) != 0) {
            if (viewModel != null) {
                validToText = viewModel.validToText;
            }
            updateRegistration(4, validToText);
            if (validToText != null) {
                validToTextGet = (String) validToText.get();
            }
            if ((dirtyFlags & 0x200000000L) != 0) {
                validUntilText = this.mSubtitleText.getResources().getString(R.string.permitValidUntil, validToTextGet);
            }
            else {
                validUntilText = null;
            }
            statusText = (dirtyFlags & 0x400000000L) != 0 ? this.mSubtitleText.getResources().getString(R.string.permitExpiredAt, validToTextGet) : null;
        }
        else {
            statusText = null;
            validUntilText = null;
        }
        // When the permit is not expired under the background mask, 0x100000000 marks no vehicle
        // and 0x80000000 a vehicle; the latter leads to the valid or invalid background choice.
        long noVehicleFlags = dirtyFlags & 0x80000L;
        boolean noVehicle;
        if (noVehicleFlags != 0) {
            noVehicle = vehicleGet == null;
            if (noVehicleFlags != 0) {
                if (noVehicle) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
        }
        else {
            noVehicle = false;
        }
        // Picks the status text. With an end date, an unexpired permit shows valid-until while an
        // expired one keeps the expired-at text; without an end date, the permitNoEndDate string
        // is used.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (!expired) {
                statusText = validUntilText;
            }
        }
        else {
            statusText = null;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (!hasValidTo) {
                statusText = this.mSubtitleText.getResources().getString(R.string.permitNoEndDate);
            }
        }
        else {
            statusText = null;
        }
        // The status text becomes the subtitle unless the permit is not yet valid, in which case
        // the valid-from text is kept; for example, an unexpired permit whose isValid is false
        // shows permitValidFrom.
        if ((dirtyFlags & 0x152L) != 0) {
            if (!notYetValid) {
                subtitleValue = statusText;
            }
        }
        else {
            subtitleValue = null;
        }
        long validBackgroundFlags = dirtyFlags & 0x80000000L;
        Drawable statusBackground;
        if (validBackgroundFlags != 0) {
            // isValid is asked of the model again here; the earlier result is used only when the
            // model is null.
            boolean invalid = !(viewModel != null ? viewModel.isValid() : valid);
            if (validBackgroundFlags != 0) {
                if (invalid) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            Context context;
            int backgroundResId;
            if (invalid) {
                context = this.mContainer.getContext();
                backgroundResId = R.drawable.background_invalid;
            }
            else {
                context = this.mContainer.getContext();
                backgroundResId = R.drawable.background_valid;
            }
            statusBackground = AppCompatResources.getDrawable(context, backgroundResId);
        }
        else {
            statusBackground = null;
        }
        // An unexpired permit without a vehicle gets the invalid background; when 0x80000 is
        // clear, the drawable chosen above is dropped.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (noVehicle) {
                statusBackground = AppCompatResources.getDrawable(this.mContainer.getContext(), R.drawable.background_invalid);
            }
        }
        else {
            statusBackground = null;
        }
        long containerFlags = dirtyFlags & 0x144L;
        // Final background: an expired permit gets background_expired, otherwise the drawable
        // chosen above. Outside the 0x144 mask it is the null drawable and is not applied.
        Drawable containerBackground = containerFlags != 0 ? expired ? AppCompatResources.getDrawable(this.mContainer.getContext(), R.drawable.background_expired) : statusBackground : drawable;
        // batch finished
        if ((dirtyFlags & 0x149L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, titleValue);
        }
        // The colors and the background are written together because they share the 0x144 mask.
        if (containerFlags != 0) {
            this.mTitleText.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.mContainer, containerBackground);
            this.mSubtitleText.setTextColor(subtitleTextColor);
            this.mFooterText.setTextColor(footerTextColor);
        }
        // The click listener is set only on a full rebind, since it never changes after
        // construction.
        if ((dirtyFlags & 0x100L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        // Subtitle and footer follow their own masks, so a permitName change rewrites only the
        // footer.
        if ((dirtyFlags & 0x152L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.mFooterText, permitNameGet);
        }
    }
}
