/*
 * Binds a rental view model and an edit listener to a card layout that shows a vehicle count, up
 * to ten included vehicle rows, and several rows and buttons whose visibility depends on the list,
 * the selection and the rental type. Setters and observed-field callbacks set bits in a dirty mask
 * and request a rebind; executeBindings later takes the mask, derives each view value only for the
 * bits that changed, and pushes the values into the views and into the ten included bindings.
 * Every click is routed through ClickHandler ids back into onClick, which forwards to the listener
 * with the current view model. The three observed fields (rental type, vehicle list, selected
 * flag) share registration ids 0, 1 and 2 between executeBindings and onFieldChange.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import app.parking4.RentalViewModel;
import app.presenter.VehicleEditListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import se.obtelix.pbolaget.android.service.models.rentals.RentalType;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * Data binding for the rental card, and the click callback target for its five ClickHandler
 * listeners.
 */
public class RentalBindingImpl extends GeneratedBinding implements ClickHandler.ClickCallback {
    /**
     * Describes which placeholder views get an included vehicle layout; the static block fills it
     * before any instance maps its views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(37);
    /**
     * Maps view ids that are not bound by tag to their slot in the mapped views array; slot 36 is
     * the image view passed first to the superclass.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Each OnClickListener field is a ClickHandler carrying a fixed id (1 to 5) that onClick uses
     * to pick the listener method.
     */
    private final View.OnClickListener actionButtonClick;
    private final LinearLayout actionRow;
    private final View.OnClickListener actionRowClick;
    private final MaterialButton actionButton;
    private final MaterialCardView cancelButtonCard;
    private final VehicleBinding eighthVehicle;
    private final FrameLayout eighthVehicleFrame;
    private final VehicleBinding fifthVehicle;
    private final FrameLayout fifthVehicleFrame;
    private final TextView priceText;
    private final MaterialCardView rentButtonCard;
    private final View.OnClickListener rentCardClick;
    private final VehicleBinding firstVehicle;
    private final FrameLayout fourthVehicleFrame;
    private final VehicleBinding secondVehicle;
    private final FrameLayout secondVehicleFrame;
    private final VehicleBinding tenthVehicle;
    private final FrameLayout tenthVehicleFrame;
    private final VehicleBinding thirdVehicle;
    private final FrameLayout thirdVehicleFrame;
    private final FrameLayout seventhVehicleFrame;
    private final VehicleBinding sixthVehicle;
    private final FrameLayout sixthVehicleFrame;
    private final VehicleBinding seventhVehicle;
    private final FrameLayout firstVehicleFrame;
    private final VehicleBinding ninthVehicle;
    private final VehicleBinding fourthVehicle;
    private final View.OnClickListener vehicleCardClick;
    private final ConstraintLayout vehicleCard;
    private final FrameLayout ninthVehicleFrame;
    private final View.OnClickListener infoRowClick;
    private final LinearLayout infoRow;
    /**
     * Dirty mask: bit 1 rental type, 2 vehicle list, 4 selected flag, 8 listener set, 0x10 view
     * model set, 0x20 full rebind from invalidateAll; guarded by synchronized(this).
     */
    private long dirtyFlags;
    /**
     * Only ever cleared or set to all ones here; hasPendingBindings still treats it as pending
     * when non-zero.
     */
    private long dirtyFlags2;
    private final LinearLayout headerRow;
    private final TextView subtitleText;
    private final LinearLayout plateRow;
    private final LinearLayout tagsRow;
    private final TextView titleText;
    private final AppCompatImageView vehicleImage;

    /**
     * Maps the inflated view tree into 37 slots, indexes 0 to 36, using the include and id tables
     * built by the static block, then hands the array to the private constructor.
     */
    public RentalBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 37, includedLayouts, viewIdMap));
    }

    private RentalBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 3 is the number of observable fields this binding registers, matching ids 0, 1 and 2
        // in onFieldChange.
        super(bindingComponent, view, 3, (AppCompatImageView) objects[36], (FrameLayout) objects[12], (TextView) objects[14], (ImageView) objects[7]);
        // Starting with every bit set makes any pending check true, though invalidateAll below
        // replaces the mask with just the full-rebind bit.
        dirtyFlags = -1L;
        dirtyFlags2 = -1L;
        // Clearing the tags marks each view as bound so the tag lookup is not repeated.
        limitWarning.setTag(null);
        headerRow = (LinearLayout) objects[0];
        headerRow.setTag(null);
        plateRow = (LinearLayout) objects[1];
        plateRow.setTag(null);
        tagsRow = (LinearLayout) objects[10];
        tagsRow.setTag(null);
        vehicleCard = (ConstraintLayout) objects[11];
        vehicleCard.setTag(null);
        vehicleImage = (AppCompatImageView) objects[13];
        vehicleImage.setTag(null);
        firstVehicleFrame = (FrameLayout) objects[15];
        firstVehicleFrame.setTag(null);
        firstVehicle = (VehicleBinding) objects[26];
        // Registering each included binding lets it share this binding's lifecycle and rebind
        // scheduling.
        setContainedBinding(firstVehicle);
        secondVehicleFrame = (FrameLayout) objects[16];
        secondVehicleFrame.setTag(null);
        secondVehicle = (VehicleBinding) objects[27];
        setContainedBinding(secondVehicle);
        thirdVehicle = (VehicleBinding) objects[28];
        setContainedBinding(thirdVehicle);
        thirdVehicleFrame = (FrameLayout) objects[17];
        thirdVehicleFrame.setTag(null);
        fourthVehicleFrame = (FrameLayout) objects[18];
        fourthVehicleFrame.setTag(null);
        fourthVehicle = (VehicleBinding) objects[29];
        setContainedBinding(fourthVehicle);
        fifthVehicleFrame = (FrameLayout) objects[19];
        fifthVehicleFrame.setTag(null);
        fifthVehicle = (VehicleBinding) objects[30];
        setContainedBinding(fifthVehicle);
        actionRow = (LinearLayout) objects[2];
        actionRow.setTag(null);
        sixthVehicleFrame = (FrameLayout) objects[20];
        sixthVehicleFrame.setTag(null);
        sixthVehicle = (VehicleBinding) objects[31];
        setContainedBinding(sixthVehicle);
        seventhVehicleFrame = (FrameLayout) objects[21];
        seventhVehicleFrame.setTag(null);
        seventhVehicle = (VehicleBinding) objects[32];
        setContainedBinding(seventhVehicle);
        eighthVehicleFrame = (FrameLayout) objects[22];
        eighthVehicleFrame.setTag(null);
        eighthVehicle = (VehicleBinding) objects[33];
        setContainedBinding(eighthVehicle);
        ninthVehicleFrame = (FrameLayout) objects[23];
        ninthVehicleFrame.setTag(null);
        ninthVehicle = (VehicleBinding) objects[34];
        setContainedBinding(ninthVehicle);
        tenthVehicleFrame = (FrameLayout) objects[24];
        tenthVehicleFrame.setTag(null);
        tenthVehicle = (VehicleBinding) objects[35];
        setContainedBinding(tenthVehicle);
        infoRow = (LinearLayout) objects[25];
        infoRow.setTag(null);
        titleText = (TextView) objects[3];
        titleText.setTag(null);
        subtitleText = (TextView) objects[4];
        subtitleText.setTag(null);
        rentButtonCard = (MaterialCardView) objects[5];
        rentButtonCard.setTag(null);
        cancelButtonCard = (MaterialCardView) objects[6];
        cancelButtonCard.setTag(null);
        priceText = (TextView) objects[8];
        priceText.setTag(null);
        actionButton = (MaterialButton) objects[9];
        actionButton.setTag(null);
        countText.setTag(null);
        vehicleIcon.setTag(null);
        // Tags the root so the binding can later be found from the view.
        setRootTag(view);
        // The numbers given here must match the cases in onClick: 1 goes to onVehicleCreated, 2 to
        // 5 go to onVehicleEdited.
        actionRowClick = new ClickHandler(this, 1);
        rentCardClick = new ClickHandler(this, 2);
        infoRowClick = new ClickHandler(this, 5);
        actionButtonClick = new ClickHandler(this, 3);
        vehicleCardClick = new ClickHandler(this, 4);
        // Must come after all included bindings are assigned, because invalidateAll calls into
        // each of them.
        invalidateAll();
    }

    /**
     * Only whole-object changes (BR._all) mark the field dirty. Any other property id returns
     * false, so no rebind is requested.
     */
    private boolean onRentalTypeChanged(ObservableField observableField, int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered under id 1; sets bit 2 so the next pass re-reads the list and recomputes the
     * vehicle rows, count and texts.
     */
    private boolean onVehicleListChanged(ObservableField observableField, int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered under id 2; sets bit 4 so the title, and through it the tags row, are recomputed.
     */
    private boolean onAvailabilityChanged(ObservableBoolean observableBoolean, int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first; only when they are all clear does the check
        // fall through to the ten included bindings in order, stopping at the first one that
        // reports pending work.
        synchronized (this) {
            if (dirtyFlags != 0L || dirtyFlags2 != 0L) {
                return true;
            }
        }
        if (firstVehicle.hasPendingBindings()) {
            return true;
        }
        if (secondVehicle.hasPendingBindings()) {
            return true;
        }
        if (thirdVehicle.hasPendingBindings()) {
            return true;
        }
        if (fourthVehicle.hasPendingBindings()) {
            return true;
        }
        if (fifthVehicle.hasPendingBindings()) {
            return true;
        }
        if (sixthVehicle.hasPendingBindings()) {
            return true;
        }
        if (seventhVehicle.hasPendingBindings()) {
            return true;
        }
        if (eighthVehicle.hasPendingBindings()) {
            return true;
        }
        if (ninthVehicle.hasPendingBindings()) {
            return true;
        }
        return tenthVehicle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every mask that executeBindings tests, so the next pass
            // recomputes every value and re-attaches the click listeners.
            dirtyFlags = 32L;
            dirtyFlags2 = 0L;
        }
        // Included bindings are invalidated too, so they redo their own bindings when
        // executeBindings calls executeBindingsOn for each.
        firstVehicle.invalidateAll();
        secondVehicle.invalidateAll();
        thirdVehicle.invalidateAll();
        fourthVehicle.invalidateAll();
        fifthVehicle.invalidateAll();
        sixthVehicle.invalidateAll();
        seventhVehicle.invalidateAll();
        eighthVehicle.invalidateAll();
        ninthVehicle.invalidateAll();
        tenthVehicle.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // The switch value is the registration id given to updateRegistration: 0 rental type, 1
        // vehicle list, 2 selected flag. Any other id is ignored.
        switch (n) {
            case 0: {
                return onRentalTypeChanged((ObservableField) object, n2);
            }
            case 1: {
                return onVehicleListChanged((ObservableField) object, n2);
            }
            case 2: {
                return onAvailabilityChanged((ObservableBoolean) object, n2);
            }
        }
        return false;
    }

    @Override
    public final void onClick(int n, View view) {
        // Both branches read the fields at click time, so a listener or view model replaced after
        // binding is the one used; a null listener makes the click do nothing, while a null view
        // model is passed through as is.
        VehicleEditListener vehicleViewListener;
        RentalViewModel rentalViewModel;
        switch (n) {
            case 1: {
                rentalViewModel = viewModel;
                vehicleViewListener = rentalActions;
                if (vehicleViewListener != null) {
                    vehicleViewListener.onVehicleCreated(rentalViewModel);
                }
                return;
            }
            case 5:
            case 2:
            case 3:
            case 4: {
                rentalViewModel = viewModel;
                vehicleViewListener = rentalActions;
                if (vehicleViewListener != null) {
                    vehicleViewListener.onVehicleEdited(rentalViewModel);
                }
                return;
            }
        }
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Unknown variable ids return false so the caller can tell the variable does not belong to
        // this layout.
        if (BR.rentalActions == n) {
            setRentalActions((VehicleEditListener) object);
            return true;
        }
        if (BR.viewModel == n) {
            setViewModel((RentalViewModel) object);
            return true;
        }
        return false;
    }

    @Override
    public void setRentalActions(VehicleEditListener vehicleEditListener) {
        rentalActions = vehicleEditListener;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.rentalActions);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RentalViewModel rentalViewModel) {
        viewModel = rentalViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The mask is taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
            dirtyFlags2 = 0L;
        }
        VehicleEditListener vehicleViewListener = rentalActions;
        RentalViewModel rentalViewModel = viewModel;
        String priceValue = null;
        int hasVehicles;
        int isEmpty;
        boolean selectedValue;
        int ninthVisibility;
        int seventhVisibility;
        int tenthVisibility;
        int eighthVisibility;
        int countColor;
        int rentCardVisibility;
        boolean actionEnabled;
        Vehicle seventhEntry;
        Vehicle ninthEntry;
        int sixthVisibility;
        int firstVisibility;
        int fifthVisibility;
        int infoRowVisibility;
        Vehicle tenthEntry;
        Vehicle fifthEntry;
        int limitWarningVisibility;
        Drawable cardBackground;
        boolean cardClickable;
        String countValue;
        int secondVisibility;
        Vehicle sixthEntry;
        int isNotEmpty;
        int vehicleImageVisibility;
        Vehicle eighthEntry;
        String titleValue;
        Vehicle secondEntry;
        int isSelected;
        int plateRowVisibility;
        Vehicle fourthEntry;
        int thirdVisibility;
        int fourthVisibility;
        Vehicle thirdEntry;
        ObservableField vehiclesField;
        List list;
        ObservableBoolean selectedField;
        Vehicle firstEntry;
        // 0x37 covers the list, selected flag, rental type, view model and full-rebind bits; the
        // listener bit alone skips all of this and only reaches setViewState.
        if ((dirty & 0x37L) != 0L) {
            if (rentalViewModel != null) {
                vehiclesField = rentalViewModel.vehicles;
            } else {
                vehiclesField = null;
            }
            // Registering under id 1 makes later list replacements call onVehicleListChanged;
            // passing null drops any earlier registration when there is no view model.
            updateRegistration(1, vehiclesField);
            if (vehiclesField != null) {
                list = (List) vehiclesField.get();
            } else {
                list = null;
            }
            long listDirty = dirty & 0x32L;
            if (listDirty != 0L) {
                int listMissing = list == null ? 1 : 0;
                int listPresent = list != null ? 1 : 0;
                if (listDirty != 0L) {
                    // The large literals added to the local mask are single marker bits recording
                    // which side of a condition was taken; later steps test only some of them, for
                    // example 0x400 for a non-empty list.
                    dirty |= listMissing != 0 ? 562949953421312L : 281474976710656L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= listPresent != 0 ? 34359738368L : 17179869184L;
                }
                if (list != null) {
                    // getFromList returns null for an index past the end, so a list of 3 fills the
                    // first three entries and leaves the fourth to tenth null.
                    sixthEntry = (Vehicle) ViewDataBinding.getFromList(list, 5);
                    firstEntry = (Vehicle) ViewDataBinding.getFromList(list, 0);
                    ninthEntry = (Vehicle) ViewDataBinding.getFromList(list, 8);
                    fourthEntry = (Vehicle) ViewDataBinding.getFromList(list, 3);
                    seventhEntry = (Vehicle) ViewDataBinding.getFromList(list, 6);
                    secondEntry = (Vehicle) ViewDataBinding.getFromList(list, 1);
                    tenthEntry = (Vehicle) ViewDataBinding.getFromList(list, 9);
                    fifthEntry = (Vehicle) ViewDataBinding.getFromList(list, 4);
                    eighthEntry = (Vehicle) ViewDataBinding.getFromList(list, 7);
                    thirdEntry = (Vehicle) ViewDataBinding.getFromList(list, 2);
                } else {
                    eighthEntry = null;
                    fourthEntry = null;
                    sixthEntry = null;
                    tenthEntry = null;
                    seventhEntry = null;
                    firstEntry = null;
                    ninthEntry = null;
                    secondEntry = null;
                    fifthEntry = null;
                    thirdEntry = null;
                }
                // Values 0, 4 and 8 are the View visibility constants VISIBLE, INVISIBLE and GONE.
                // The info row shows only when there is no list at all, the plate row only when
                // there is one, even an empty one.
                infoRowVisibility = listMissing != 0 ? 0 : 8;
                plateRowVisibility = listPresent != 0 ? 0 : 8;
                int sixthMissing = sixthEntry == null ? 1 : 0;
                int firstMissing = firstEntry == null ? 1 : 0;
                int ninthMissing = ninthEntry == null ? 1 : 0;
                int fourthMissing = fourthEntry == null ? 1 : 0;
                int seventhMissing = seventhEntry == null ? 1 : 0;
                int secondMissing = secondEntry == null ? 1 : 0;
                int tenthMissing = tenthEntry == null ? 1 : 0;
                int fifthMissing = fifthEntry == null ? 1 : 0;
                int eighthMissing = eighthEntry == null ? 1 : 0;
                int thirdMissing = thirdEntry == null ? 1 : 0;
                if ((dirty & 0x32L) != 0L) {
                    dirty |= sixthMissing != 0 ? 9007199254740992L : 4503599627370496L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= firstMissing != 0 ? 140737488355328L : 70368744177664L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= ninthMissing != 0 ? 576460752303423488L : 288230376151711744L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= fourthMissing != 0 ? 36028797018963968L : 18014398509481984L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= seventhMissing != 0 ? 2199023255552L : 1099511627776L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= secondMissing != 0 ? 137438953472L : 68719476736L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= tenthMissing != 0 ? 8388608L : 4194304L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= fifthMissing != 0 ? 33554432L : 16777216L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= eighthMissing != 0 ? 512L : 256L;
                }
                if ((dirty & 0x32L) != 0L) {
                    dirty |= thirdMissing != 0 ? 128L : 64L;
                }
                // A slot is GONE when its entry is null; with 3 vehicles slots one to three are
                // VISIBLE and four to ten GONE.
                sixthVisibility = sixthMissing != 0 ? 8 : 0;
                firstVisibility = firstMissing != 0 ? 8 : 0;
                ninthVisibility = ninthMissing != 0 ? 8 : 0;
                fourthVisibility = fourthMissing != 0 ? 8 : 0;
                seventhVisibility = seventhMissing != 0 ? 8 : 0;
                secondVisibility = secondMissing != 0 ? 8 : 0;
                tenthVisibility = tenthMissing != 0 ? 8 : 0;
                fifthVisibility = fifthMissing != 0 ? 8 : 0;
                eighthVisibility = eighthMissing != 0 ? 8 : 0;
                thirdVisibility = thirdMissing != 0 ? 8 : 0;
            } else {
                eighthEntry = null;
                fourthEntry = null;
                sixthEntry = null;
                tenthEntry = null;
                seventhEntry = null;
                firstEntry = null;
                ninthEntry = null;
                secondEntry = null;
                fifthEntry = null;
                thirdEntry = null;
                infoRowVisibility = 0;
                plateRowVisibility = 0;
                sixthVisibility = 0;
                firstVisibility = 0;
                ninthVisibility = 0;
                fourthVisibility = 0;
                seventhVisibility = 0;
                secondVisibility = 0;
                tenthVisibility = 0;
                fifthVisibility = 0;
                eighthVisibility = 0;
                thirdVisibility = 0;
            }
            int size;
            if (list != null) {
                size = list.size();
            } else {
                size = 0;
            }
            // A missing list counts as size 0, so hasVehicles is 0 both for null and for an empty
            // list.
            hasVehicles = size > 0 ? 1 : 0;
            if ((dirty & 0x37L) != 0L) {
                dirty |= hasVehicles != 0 ? 0x8000000000000L : 0x4000000000000L;
            }
            long countDirty = dirty & 0x32L;
            if (countDirty != 0L) {
                // the list holds at most ten vehicles
                boolean full = size == 10;
                String countPrefix = size + " ";
                if (countDirty != 0L) {
                    if (full) {
                        dirty |= 0x2000L | 0x200000L | 0x8000000L | 0x200000000L | 35184372088832L;
                    } else {
                        dirty |= 0x1000L | 0x100000L | 0x4000000L | 0x100000000L | 17592186044416L;
                    }
                }
                vehicleImageVisibility = full ? 8 : 0;
                countColor = ViewDataBinding.getColorFromResource(countText, full ? R.color.limitReached : R.color.limitOk);
                cardClickable = !full;
                limitWarningVisibility = full ? 0 : 4;
                if (full) {
                    cardBackground = AppCompatResources.getDrawable(vehicleCard.getContext(), R.drawable.icon_limit_reached);
                } else {
                    cardBackground = AppCompatResources.getDrawable(vehicleCard.getContext(), R.drawable.icon_limit_ok);
                }
                // Builds the count text as the size, a space and a localized suffix, e.g. size 3
                // gives "3 " followed by the suffix string.
                countValue = countPrefix + subtitleText.getResources().getString(R.string.vehicleCountSuffix);
            } else {
                countValue = null;
                cardBackground = null;
                cardClickable = false;
                vehicleImageVisibility = 0;
                limitWarningVisibility = 0;
                countColor = 0;
            }
            if ((dirty & 0x33L) != 0L) {
                // isEmpty is also true for a null list. The 0x400 marker set when the list is not
                // empty later gates reading the first vehicle's name.
                isEmpty = size == 0 ? 1 : 0;
                isNotEmpty = size != 0 ? 1 : 0;
                if ((dirty & 0x32L) != 0L) {
                    if (isEmpty != 0) {
                        dirty |= 0x800L | 549755813888L;
                    } else {
                        dirty |= 0x400L | 274877906944L;
                    }
                }
                if ((dirty & 0x33L) != 0L) {
                    // 0x40000 (not empty) and the marker set for isNotEmpty both gate reading the
                    // rental type further down.
                    dirty |= isEmpty != 0 ? 524288L : 262144L;
                }
                if ((dirty & 0x33L) != 0L) {
                    dirty |= isNotEmpty != 0 ? 144115188075855872L : 72057594037927936L;
                }
                // The rent card is GONE when the list has vehicles and VISIBLE when it is empty or
                // missing.
                rentCardVisibility = (dirty & 0x32L) != 0L && isEmpty == 0 ? 8 : 0;
            } else {
                isNotEmpty = 0;
                isEmpty = 0;
                rentCardVisibility = 0;
            }
            long selectedDirty = dirty & 0x34L;
            if (selectedDirty != 0L) {
                if (rentalViewModel != null) {
                    selectedField = rentalViewModel.selected;
                } else {
                    selectedField = null;
                }
                // Registering under id 2 makes later changes to the selected flag call
                // onAvailabilityChanged.
                updateRegistration(2, selectedField);
                if (selectedField != null) {
                    selectedValue = selectedField.get();
                } else {
                    selectedValue = false;
                }
                isSelected = selectedValue ? 1 : 0;
                if (selectedDirty != 0L) {
                    dirty |= isSelected != 0 ? 0x80000000000L : 0x40000000000L;
                }
                // The title switches between two string resources by the selected flag; a missing
                // view model or field counts as not selected.
                titleValue = titleText.getResources().getString(isSelected != 0 ? R.string.selectedTitle : R.string.unselectedTitle);
            } else {
                titleValue = null;
                selectedField = null;
                isSelected = 0;
                selectedValue = false;
            }
            if ((dirty & 0x30L) != 0L) {
                // A null view model counts as not expired, so the action button is enabled.
                actionEnabled = !(rentalViewModel != null ? rentalViewModel.isExpired() : false);
            } else {
                actionEnabled = false;
            }
        } else {
            thirdEntry = null;
            secondEntry = null;
            cardBackground = null;
            vehiclesField = null;
            list = null;
            titleValue = null;
            firstEntry = null;
            countValue = null;
            tenthEntry = null;
            ninthEntry = null;
            eighthEntry = null;
            seventhEntry = null;
            sixthEntry = null;
            fifthEntry = null;
            fourthEntry = null;
            selectedField = null;
            plateRowVisibility = 0;
            fourthVisibility = 0;
            cardClickable = false;
            secondVisibility = 0;
            vehicleImageVisibility = 0;
            thirdVisibility = 0;
            limitWarningVisibility = 0;
            isNotEmpty = 0;
            firstVisibility = 0;
            isSelected = 0;
            infoRowVisibility = 0;
            sixthVisibility = 0;
            fifthVisibility = 0;
            hasVehicles = 0;
            isEmpty = 0;
            selectedValue = false;
            ninthVisibility = 0;
            seventhVisibility = 0;
            tenthVisibility = 0;
            eighthVisibility = 0;
            countColor = 0;
            rentCardVisibility = 0;
            actionEnabled = false;
        }
        int isCompany;
        int nameMissing;
        String name;
        RentalType rentalType;
        ObservableField rentalTypeField;
        // Entered when the list is not empty; the rental type and the first vehicle's name are
        // needed only then.
        if ((dirty & 0x208000000040400L) != 0L) {
            if ((dirty & 0x200000000040000L) != 0L) {
                if (rentalViewModel != null) {
                    rentalTypeField = rentalViewModel.rentalType;
                } else {
                    rentalTypeField = null;
                }
                // Id 0 ties rental type changes to onRentalTypeChanged.
                updateRegistration(0, rentalTypeField);
                if (rentalTypeField != null) {
                    rentalType = (RentalType) rentalTypeField.get();
                } else {
                    rentalType = null;
                }
                // Only an exact COMPANY value counts; a null or other rental type gives 0.
                isCompany = rentalType == RentalType.COMPANY ? 1 : 0;
            } else {
                rentalType = null;
                rentalTypeField = null;
                isCompany = 0;
            }
            long nameDirty = dirty & 0x400L;
            if (nameDirty != 0L) {
                if (rentalViewModel != null) {
                    // vehiclesField and list keep whatever the first block read unless the view
                    // model supplies them again, so the same list object is reused.
                    vehiclesField = rentalViewModel.vehicles;
                }
                updateRegistration(1, vehiclesField);
                if (vehiclesField != null) {
                    list = (List) vehiclesField.get();
                }
                if (list != null) {
                    firstEntry = (Vehicle) ViewDataBinding.getFromList(list, 0);
                }
                if (firstEntry != null) {
                    name = firstEntry.name;
                } else {
                    name = null;
                }
                // A null name sets nameMissing, which later turns into an empty shown name and so
                // into the registration number fallback.
                nameMissing = name == null ? 1 : 0;
                if (nameDirty != 0L) {
                    dirty |= nameMissing != 0 ? 536870912L : 268435456L;
                }
            } else {
                name = null;
                nameMissing = 0;
            }
            // When only the list changed, the selected block above was skipped, so the flag is
            // read here to decide the tags row; a null field falls back to the value already read.
            if ((dirty & 0x8000000000000L) != 0L) {
                if (rentalViewModel != null) {
                    selectedField = rentalViewModel.selected;
                }
                updateRegistration(2, selectedField);
                if (selectedField != null ? selectedField.get() : selectedValue) {
                    isSelected = 1;
                } else {
                    isSelected = 0;
                }
                if ((dirty & 0x34L) != 0L) {
                    dirty |= isSelected != 0 ? 0x80000000000L : 0x40000000000L;
                }
            }
        } else {
            rentalType = null;
            name = null;
            rentalTypeField = null;
            nameMissing = 0;
            isCompany = 0;
        }
        long rowsDirty = dirty & 0x33L;
        int cancelCardVisibility;
        int actionRowVisibility;
        if (rowsDirty != 0L) {
            int hideActionRow;
            // The action row is hidden for an empty or missing list, and otherwise only when the
            // rental type is COMPANY.
            if (isEmpty != 0) {
                hideActionRow = 1;
            } else {
                hideActionRow = isCompany;
            }
            // The cancel card needs both a non-empty list and COMPANY; with an empty list
            // isCompany is forced to 0 so the card stays GONE.
            if (isNotEmpty == 0) {
                isCompany = 0;
            }
            if (rowsDirty != 0L) {
                dirty |= hideActionRow != 0 ? 2305843009213693952L : 1152921504606846976L;
            }
            if ((dirty & 0x33L) != 0L) {
                dirty |= isCompany != 0 ? 32768L : 16384L;
            }
            actionRowVisibility = hideActionRow != 0 ? 8 : 0;
            cancelCardVisibility = isCompany != 0 ? 0 : 8;
        } else {
            cancelCardVisibility = 0;
            actionRowVisibility = 0;
        }
        long selectionDirty = dirty & 0x37L;
        if (selectionDirty != 0L) {
            // Selection counts only when the list has vehicles; the 0x20000 marker set when it
            // does gates the rental type check for the tags row.
            if (hasVehicles == 0) {
                isSelected = 0;
            }
            if (selectionDirty != 0L) {
                dirty |= isSelected != 0 ? 0x20000L : 0x10000L;
            }
        } else {
            isSelected = 0;
        }
        int isPrivate;
        if ((dirty & 0x20000L) != 0L) {
            if (rentalViewModel != null) {
                rentalTypeField = rentalViewModel.rentalType;
            }
            updateRegistration(0, rentalTypeField);
            // Compares the current field value if the field exists, otherwise the rental type read
            // earlier.
            if ((rentalTypeField != null ? (RentalType) rentalTypeField.get() : rentalType) == RentalType.PRIVATE) {
                isPrivate = 1;
            } else {
                isPrivate = 0;
            }
        } else {
            isPrivate = 0;
        }
        long emptyNameDirty = dirty & 0x400L;
        boolean nameEmpty;
        if (emptyNameDirty != 0L) {
            String shownName;
            // Null and "" are both treated as an empty name, so either leads to the 0x80000000
            // marker that enables the registration number read.
            if (nameMissing != 0) {
                shownName = "";
            } else {
                shownName = name;
            }
            if (shownName != null) {
                nameEmpty = shownName.equals("");
            } else {
                nameEmpty = false;
            }
            if (emptyNameDirty != 0L) {
                dirty |= nameEmpty ? 0x80000000L : 0x40000000L;
            }
        } else {
            nameEmpty = false;
        }
        long tagsDirty = dirty & 0x37L;
        int tagsRowVisibility;
        if (tagsDirty != 0L) {
            // The tags row is VISIBLE only when the list is non-empty, the flag is selected and
            // the rental type is PRIVATE; otherwise it is GONE.
            if (isSelected == 0) {
                isPrivate = 0;
            }
            if (tagsDirty != 0L) {
                dirty |= isPrivate != 0 ? Long.MIN_VALUE : 4611686018427387904L;
            }
            tagsRowVisibility = isPrivate != 0 ? 0 : 8;
        } else {
            tagsRowVisibility = 0;
        }
        // The registration number is read only when the first vehicle exists and its name is empty
        // or null.
        String regNumber = (dirty & 0x80000000L) != 0L && firstEntry != null ? firstEntry.regNumber : null;
        if ((dirty & 0x400L) != 0L) {
            // fall back to the registration number when the vehicle has no name
            if (nameEmpty) {
                name = regNumber;
            }
        } else {
            // Without the non-empty marker the name is cleared, so an empty list never shows a
            // stale name.
            name = null;
        }
        long listViewsDirty = dirty & 0x32L;
        if (listViewsDirty != 0L) {
            // The price text shows a localized message for an empty or missing list, otherwise the
            // first vehicle's name or its registration number.
            if (isEmpty != 0) {
                priceValue = priceText.getResources().getString(R.string.noVehiclesText);
            } else {
                priceValue = name;
            }
        }
        // All views that depend on the list are written together under the list, view model or
        // full-rebind bits; each slot gets its visibility and its vehicle, null for empty slots.
        if (listViewsDirty != 0L) {
            limitWarning.setVisibility(limitWarningVisibility);
            ParkingViewBinders.animateVisibility(plateRow, plateRowVisibility);
            ViewBindingAdapter.setBackground(vehicleCard, cardBackground);
            // The adapter attaches the click listener and applies cardClickable, so the card stops
            // responding to clicks when the list is full.
            ViewBindingAdapter.setOnClick(vehicleCard, vehicleCardClick, cardClickable);
            vehicleImage.setVisibility(vehicleImageVisibility);
            firstVehicle.getRoot().setVisibility(firstVisibility);
            firstVehicle.setVehicle(firstEntry);
            secondVehicle.getRoot().setVisibility(secondVisibility);
            secondVehicle.setVehicle(secondEntry);
            thirdVehicle.getRoot().setVisibility(thirdVisibility);
            thirdVehicle.setVehicle(thirdEntry);
            fourthVehicle.getRoot().setVisibility(fourthVisibility);
            fourthVehicle.setVehicle(fourthEntry);
            fifthVehicle.getRoot().setVisibility(fifthVisibility);
            fifthVehicle.setVehicle(fifthEntry);
            sixthVehicle.getRoot().setVisibility(sixthVisibility);
            sixthVehicle.setVehicle(sixthEntry);
            seventhVehicle.getRoot().setVisibility(seventhVisibility);
            seventhVehicle.setVehicle(seventhEntry);
            eighthVehicle.getRoot().setVisibility(eighthVisibility);
            eighthVehicle.setVehicle(eighthEntry);
            ninthVehicle.getRoot().setVisibility(ninthVisibility);
            ninthVehicle.setVehicle(ninthEntry);
            tenthVehicle.getRoot().setVisibility(tenthVisibility);
            tenthVehicle.setVehicle(tenthEntry);
            ParkingViewBinders.animateVisibility(infoRow, infoRowVisibility);
            TextViewBindingAdapter.setText(subtitleText, countValue);
            ParkingViewBinders.animateVisibility(rentButtonCard, rentCardVisibility);
            TextViewBindingAdapter.setText(priceText, priceValue);
            countText.setTextColor(countColor);
            // The icon follows the first vehicle, and receives null when the list is empty.
            ParkingViewBinders.bindVehicleIcon(vehicleIcon, firstEntry);
        }
        if ((dirty & 0x37L) != 0L) {
            ParkingViewBinders.animateVisibility(tagsRow, tagsRowVisibility);
        }
        // Bit 8 or a full rebind pushes the current listener into every included row, so all ten
        // share the same listener.
        if ((dirty & 0x28L) != 0L) {
            firstVehicle.setViewState(vehicleViewListener);
            secondVehicle.setViewState(vehicleViewListener);
            thirdVehicle.setViewState(vehicleViewListener);
            fourthVehicle.setViewState(vehicleViewListener);
            fifthVehicle.setViewState(vehicleViewListener);
            sixthVehicle.setViewState(vehicleViewListener);
            seventhVehicle.setViewState(vehicleViewListener);
            eighthVehicle.setViewState(vehicleViewListener);
            ninthVehicle.setViewState(vehicleViewListener);
            tenthVehicle.setViewState(vehicleViewListener);
        }
        // All rows get the same view model; the action button's enabled state is refreshed only on
        // this path too.
        if ((dirty & 0x30L) != 0L) {
            firstVehicle.setViewModel(rentalViewModel);
            secondVehicle.setViewModel(rentalViewModel);
            thirdVehicle.setViewModel(rentalViewModel);
            fourthVehicle.setViewModel(rentalViewModel);
            fifthVehicle.setViewModel(rentalViewModel);
            sixthVehicle.setViewModel(rentalViewModel);
            seventhVehicle.setViewModel(rentalViewModel);
            eighthVehicle.setViewModel(rentalViewModel);
            ninthVehicle.setViewModel(rentalViewModel);
            tenthVehicle.setViewModel(rentalViewModel);
            actionButton.setEnabled(actionEnabled);
        }
        if ((dirty & 0x33L) != 0L) {
            ParkingViewBinders.animateVisibility(actionRow, actionRowVisibility);
            ParkingViewBinders.animateVisibility(cancelButtonCard, cancelCardVisibility);
        }
        // Listeners are attached only on a full rebind, because the ClickHandler objects never
        // change.
        if ((dirty & 0x20L) != 0L) {
            actionRow.setOnClickListener(actionRowClick);
            infoRow.setOnClickListener(infoRowClick);
            rentButtonCard.setOnClickListener(rentCardClick);
            actionButton.setOnClickListener(actionButtonClick);
        }
        if ((dirty & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(titleText, titleValue);
        }
        // Runs pending bindings of each included row right away, after this pass has set their
        // vehicles, view state and view model.
        ViewDataBinding.executeBindingsOn(firstVehicle);
        ViewDataBinding.executeBindingsOn(secondVehicle);
        ViewDataBinding.executeBindingsOn(thirdVehicle);
        ViewDataBinding.executeBindingsOn(fourthVehicle);
        ViewDataBinding.executeBindingsOn(fifthVehicle);
        ViewDataBinding.executeBindingsOn(sixthVehicle);
        ViewDataBinding.executeBindingsOn(seventhVehicle);
        ViewDataBinding.executeBindingsOn(eighthVehicle);
        ViewDataBinding.executeBindingsOn(ninthVehicle);
        ViewDataBinding.executeBindingsOn(tenthVehicle);
    }

    static {
        // Each of the ten placeholder slots 15 to 24 includes the same vehicle row layout, whose
        // binding lands in slots 26 to 35 in the same order.
        String[] array = new String[]{"view_rental_vehicle"};
        int[] array2 = new int[]{26};
        int[] array3 = new int[1];
        array3[0] = R.layout.view_rental_vehicle;
        int[] array4 = array3;
        int[] array5 = new int[]{27};
        int[] array6 = new int[]{R.layout.view_rental_vehicle};
        int[] array7 = new int[]{28};
        int[] array8 = new int[]{R.layout.view_rental_vehicle};
        int[] array9 = new int[]{29};
        int[] array10 = new int[]{R.layout.view_rental_vehicle};
        int[] array11 = new int[]{30};
        int[] array12 = new int[]{R.layout.view_rental_vehicle};
        int[] array13 = new int[]{31};
        int[] array14 = new int[]{R.layout.view_rental_vehicle};
        int[] array15 = new int[]{32};
        int[] array16 = new int[]{R.layout.view_rental_vehicle};
        int[] array17 = new int[]{33};
        int[] array18 = new int[]{R.layout.view_rental_vehicle};
        int[] array19 = new int[]{34};
        int[] array20 = new int[]{R.layout.view_rental_vehicle};
        int[] array21 = new int[]{35};
        int[] array22 = new int[]{R.layout.view_rental_vehicle};
        includedLayouts.setIncludes(15, array, array2, array4);
        includedLayouts.setIncludes(16, new String[]{"view_rental_vehicle"}, array5, array6);
        includedLayouts.setIncludes(17, new String[]{"view_rental_vehicle"}, array7, array8);
        includedLayouts.setIncludes(18, new String[]{"view_rental_vehicle"}, array9, array10);
        includedLayouts.setIncludes(19, new String[]{"view_rental_vehicle"}, array11, array12);
        includedLayouts.setIncludes(20, new String[]{"view_rental_vehicle"}, array13, array14);
        includedLayouts.setIncludes(21, new String[]{"view_rental_vehicle"}, array15, array16);
        includedLayouts.setIncludes(22, new String[]{"view_rental_vehicle"}, array17, array18);
        includedLayouts.setIncludes(23, new String[]{"view_rental_vehicle"}, array19, array20);
        includedLayouts.setIncludes(24, new String[]{"view_rental_vehicle"}, array21, array22);
        viewIdMap = new SparseIntArray();
        // The image view with this id goes to slot 36, which the private constructor passes first
        // to the superclass.
        viewIdMap.put(R.id.dataBindingTag, 36);
    }
}
