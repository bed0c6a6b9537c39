/*
 * Binds a RentalViewModel and a VehicleEditListener to a rental card: a dated title, a subtitle
 * with the name or the rental type, a price, a parking space line and a card background that shows
 * expiry and activity. Setters and observable changes set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock, works out which
 * expressions they touch, re-registers the view model's observable fields so later changes set
 * bits again, and writes only the affected views. priceText gets a ClickHandler built with this
 * binding as callback, and onClick passes the current view model to the listener.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.parking4.RentalViewModel;
import app.presenter.VehicleEditListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import androidx.appcompat.content.res.AppCompatResources;
import se.obtelix.pbolaget.android.service.models.rentals.RentalType;

public class RentalItemBinding extends RentalVehicleInfoBinding  implements ClickHandler.ClickCallback {
    /**
     * Both are null because the layout has no included layouts and no views found only by id.
     */
    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Views kept private to this binding: rentalLayout takes the card background, and priceText
     * the color, visibility and click listener.
     */
    private final LinearLayout rootLayout;
    private final RelativeLayout rentalLayout;
    private final TextView priceText;
    /**
     * Created once in the constructor, so each full rebind attaches the same listener instance.
     */
    private final android.view.View.OnClickListener clickListener;

    // One bit per observed field or binding expression that has to be re-evaluated
    private long mDirtyFlags = -1L;

    /**
     * Finds the seven tagged views of the inflated layout in one pass and hands them to the
     * private constructor as an array.
     */
    public RentalItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7 , NO_INCLUDES, SPARSE_INCLUDES));
    }
    /**
     * Indexes 2 to 5 of info go to the superclass's text views, while 0, 1 and 6 stay private
     * here.
     */
    private RentalItemBinding(DataBindingComponent bindingComponent, View root, Object[] info) {
        super(bindingComponent, root, 7
        , (TextView) info[3]
        , (TextView) info[2]
        , (TextView) info[4]
        , (TextView) info[5]
        );
        this.rootLayout = (LinearLayout) info[0];
        // Once the views are mapped their binding tags have served their purpose, so each is
        // cleared.
        this.rootLayout.setTag(null);
        this.rentalLayout = (RelativeLayout) info[1];
        this.rentalLayout.setTag(null);
        this.priceText = (TextView) info[6];
        this.priceText.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        // Stores this binding on the root view so it can be fetched again from that view.
        setRootTag(root);
        // onClick ignores its arguments, so the id given here does not change what a click does.
        this.clickListener = new ClickHandler(this, 1);
        // Marks every expression dirty and schedules the first executeBindings, which is also the
        // pass that attaches the click listener.
        invalidateAll();
    }


    /**
     * True right after construction or any setter until executeBindings clears the bits; this
     * binding has no nested bindings to check as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all bits with 0x200 alone. Every mask that guards a view write includes 0x200, so
     * the next pass recomputes and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Receives the local id under which an observable was registered and delegates to one handler;
     * an unknown id returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelPrice((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelDate((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelType((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelAvailable((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelDescription((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all) and sets one low bit: Name 0x1,
     * Price 0x2, Date 0x4, Type 0x8, Status 0x10, Available 0x20, Description 0x40.
     */
    private boolean onChangeViewModelName(ObservableField ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(ObservableField ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(ObservableField ViewModelPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(ObservableField ViewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailable(ObservableBoolean ViewModelAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(ObservableField ViewModelType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads both fields at click time, so a listener set after the last rebind still gets the
     * click; nothing happens while model is null.
     */
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        RentalViewModel viewModel = this.viewModel;
        VehicleEditListener model = this.model;

        if ((model) != null) {
            model.onVehicleDeleted(viewModel);
        }

    }
    /**
     * Returns false for ids this layout does not declare, so the caller can tell the variable was
     * not used.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RentalViewModel) variable);
        }
        else if (BR.model == variableId) {
            setModel((VehicleEditListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No mask in executeBindings tests 0x100, so a new model changes no view; it is only read when
     * priceText is clicked.
     */
    @Override
    public void setModel(VehicleEditListener Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * 0x80 is in every top-level mask, so a new view model re-evaluates every expression and
     * re-registers each observable field.
     */
    @Override
    public void setViewModel(RentalViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Taking and clearing the bits under the lock lets changes that arrive during this pass set
     * fresh bits for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RentalViewModel viewModel = this.viewModel;
        RentalType type;
        boolean isPrivate;
        int priceTextColor;
        boolean isExpired;
        ObservableField dateField;
        String date;
        boolean hasDate;
        String locationText;
        int locationVisibility;
        int priceTextVisibility;
        String price;
        // 0x2ff covers the seven field bits, the view model bit 0x80 and the full-rebind bit
        // 0x200; the model bit 0x100 alone skips this block and leaves every result at its
        // default.
        if ((dirtyFlags & 0x2ffL) != 0L) {
            // PRIVATE sets 0x800000 and any other type, null included, sets 0x400000; later these
            // choose between the type name and the name as subtitle.
            long typeFlags = dirtyFlags & 0x283L;
            if (typeFlags != 0L) {
                ObservableField typeField = (viewModel != null) ? viewModel.rentalType : null;
                // Registering at a local id makes later changes of that observable come back
                // through onFieldChange; passing null drops the earlier registration for that id.
                updateRegistration(1, typeField);
                type = (typeField != null) ? (RentalType) typeField.get() : null;
                isPrivate = type == RentalType.PRIVATE;
                if (typeFlags != 0L) {
                    if (isPrivate) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            else {
                type = null;
                isPrivate = false;
            }

            long vehiclesFlags = dirtyFlags & 0x284L;
            if (vehiclesFlags != 0L) {
                ObservableField vehiclesField = (viewModel != null) ? viewModel.vehicles : null;
                updateRegistration(2, vehiclesField);
                List vehicles = (vehiclesField != null) ? (List) vehiclesField.get() : null;
                // A null list counts as empty. With no vehicles the price text is tinted
                // ColorPrimary, and with at least one it is tinted ColorOnBackground.
                boolean hasVehicles = ((vehicles != null) ? vehicles.size() : 0) > 0;
                if (vehiclesFlags != 0L) {
                    dirtyFlags |= hasVehicles ? 0x2000000L : 0x1000000L;
                }
                priceTextColor = getColorFromResource(priceText, hasVehicles ? R.color.ColorOnBackground : R.color.ColorPrimary);
            }
            else {
                priceTextColor = 0;
            }

            if ((dirtyFlags & 0x280L) != 0L) {
                // Without a view model the card counts as not expired. The 0x200000 test below is
                // false on this first pass, because the date bit is only set further down, so the
                // expiry choice is repeated after the date block.
                isExpired = (viewModel != null) ? viewModel.isExpired() : false;
                if ((dirtyFlags & 0x200000L) != 0L) {
                    if (isExpired) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x280L) != 0L) {
                    if (isExpired) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            else {
                isExpired = false;
            }

            // A present date sets 0x200000 and a null date sets 0x100000; the first leads to the
            // available or expires text, and the second to the no_date string.
            long dateFlags = dirtyFlags & 0x288L;
            if (dateFlags != 0L) {
                dateField = (viewModel != null) ? viewModel.validTo : null;
                updateRegistration(3, dateField);
                date = (dateField != null) ? (String) dateField.get() : null;
                hasDate = date != null;
                if (dateFlags != 0L) {
                    if (hasDate) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            else {
                dateField = null;
                date = null;
                hasDate = false;
            }

            long locationFlags = dirtyFlags & 0x290L;
            if (locationFlags != 0L) {
                ObservableField locationField = (viewModel != null) ? viewModel.parkingSpaceNumbers : null;
                updateRegistration(4, locationField);
                String location = (locationField != null) ? (String) locationField.get() : null;
                // The label, a space and the raw value are joined even when the value is null, but
                // the view is then hidden with GONE.
                locationText = detailView.getResources().getString(R.string.location_label) + " " + location;
                boolean hasLocation = location != null;
                if (locationFlags != 0L) {
                    dirtyFlags |= hasLocation ? 0x20000L : 0x10000L;
                }
                locationVisibility = hasLocation ? View.VISIBLE : View.GONE;
            }
            else {
                locationText = null;
                locationVisibility = 0;
            }

            long availableFlags = dirtyFlags & 0x2a0L;
            if (availableFlags != 0L) {
                ObservableBoolean availableField = (viewModel != null) ? viewModel.available : null;
                updateRegistration(5, availableField);
                boolean available = (availableField != null) ? availableField.get() : false;
                if (availableFlags != 0L) {
                    dirtyFlags |= available ? 0x80000L : 0x40000L;
                }
                // INVISIBLE rather than GONE keeps the price text's space in the layout when the
                // rental is not available.
                priceTextVisibility = available ? View.VISIBLE : View.INVISIBLE;
            }
            else {
                priceTextVisibility = 0;
            }

            if ((dirtyFlags & 0x2c0L) != 0L) {
                ObservableField priceField = (viewModel != null) ? viewModel.price : null;
                updateRegistration(6, priceField);
                price = (priceField != null) ? (String) priceField.get() : null;
            }
            else {
                price = null;
            }
        }
        else {
            // These defaults are read only by writes whose masks are also unset here, so no view
            // is touched with them.
            locationText = null;
            dateField = null;
            date = null;
            type = null;
            price = null;
            locationVisibility = 0;
            priceTextColor = 0;
            isPrivate = false;
            isExpired = false;
            priceTextVisibility = 0;
            hasDate = false;
        }

        String subtitle;
        // 0x600000 joins the not-private bit, which loads the name as subtitle, and the has-date
        // bit, which now lets the expiry choice see 0x200000.
        if ((dirtyFlags & 0x600000L) != 0L) {
            if ((dirtyFlags & 0x400000L) != 0L) {
                ObservableField nameField = (viewModel != null) ? viewModel.name : null;
                updateRegistration(0, nameField);
                subtitle = (nameField != null) ? (String) nameField.get() : null;
            }
            else {
                subtitle = null;
            }
            long hasDateFlags = dirtyFlags & 0x200000L;
            if (hasDateFlags != 0L) {
                if (viewModel != null) {
                    isExpired = viewModel.isExpired();
                }
                if (hasDateFlags != 0L) {
                    if (isExpired) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x280L) != 0L) {
                    if (isExpired) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        else {
            subtitle = null;
        }

        String typeName;
        // Example: for a PRIVATE rental 0x800000 is set, so the type's display name is looked up
        // and replaces the subtitle below; any other type keeps the name.
        if ((dirtyFlags & 0x800000L) != 0L) {
            int typeNameResId = (type != null) ? type.getDisplatNameStringResId() : 0;
            typeName = getRoot().getContext().getResources().getString(typeNameResId);
        }
        else {
            typeName = null;
        }
        if ((dirtyFlags & 0x283L) != 0L) {
            if (isPrivate) {
                subtitle = typeName;
            }
        }
        else {
            subtitle = null;
        }

        // Only a card known not to be expired (0x4000) checks isActive; a missing view model
        // counts as inactive and gets the inactive drawable.
        long inactiveFlags = dirtyFlags & 0x4000L;
        Drawable background;
        if (inactiveFlags != 0L) {
            boolean inactive = !((viewModel != null) ? viewModel.isActive() : false);
            if (inactiveFlags != 0L) {
                dirtyFlags |= inactive ? 0x800L : 0x400L;
            }
            background = AppCompatResources.getDrawable(rentalLayout.getContext(), inactive ? R.drawable.rental_card_inactive : R.drawable.rental_card_active);
        }
        else {
            background = null;
        }

        String availableText;
        String expiresText;
        // The date is read again because this step can be reached through the expiry bits alone;
        // only the string whose bit is set, not expired 0x1000 or expired 0x2000, is formatted.
        if ((dirtyFlags & 0x3000L) != 0L) {
            if (viewModel != null) {
                dateField = viewModel.validTo;
            }
            updateRegistration(3, dateField);
            if (dateField != null) {
                date = (String) dateField.get();
            }
            availableText = ((dirtyFlags & 0x1000L) != 0L) ? titleView.getResources().getString(R.string.available_date, date) : null;
            expiresText = ((dirtyFlags & 0x2000L) != 0L) ? titleView.getResources().getString(R.string.expires_date, date) : null;
        }
        else {
            availableText = null;
            expiresText = null;
        }
        // Example: when validTo holds a date and isExpired() is true, 0x2000 builds expires_date
        // with that date and it replaces the available text; when false, available_date is kept.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (isExpired) {
                availableText = expiresText;
            }
        }
        else {
            availableText = null;
        }

        // An expired card always uses the expired drawable and overrides the active or inactive
        // one picked above; the background is applied only while 0x280 is set.
        long expiredFlags = dirtyFlags & 0x280L;
        if (expiredFlags != 0L) {
            if (isExpired) {
                background = AppCompatResources.getDrawable(rentalLayout.getContext(), R.drawable.rental_card_expired);
            }
        }
        else {
            background = null;
        }

        long dateFlags = dirtyFlags & 0x288L;
        // With date bits set, a null date shows no_date and any date shows the available or
        // expires text chosen above.
        String dateText = (dateFlags != 0L) ? (!hasDate ? titleView.getResources().getString(R.string.no_date) : availableText) : null;

        if (expiredFlags != 0L) {
            ViewBindingAdapter.setBackground(this.rentalLayout, background);
        }
        if ((dirtyFlags & 0x284L) != 0L) {
            this.priceText.setTextColor(priceTextColor);
        }
        // Runs only on a full rebind (0x200), which the constructor's invalidateAll triggers.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.priceText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x2a0L) != 0L) {
            this.priceText.setVisibility(priceTextVisibility);
        }
        if (dateFlags != 0L) {
            TextViewBindingAdapter.setText(titleView, dateText);
        }
        if ((dirtyFlags & 0x2c0L) != 0L) {
            TextViewBindingAdapter.setText(priceView, price);
        }
        // When neither the name nor the type name was chosen, subtitle stays null, which clears
        // the text.
        if ((dirtyFlags & 0x283L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x290L) != 0L) {
            TextViewBindingAdapter.setText(detailView, locationText);
            detailView.setVisibility(locationVisibility);
        }
    }
}
