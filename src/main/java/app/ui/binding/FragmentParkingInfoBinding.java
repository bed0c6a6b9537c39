/*
 * Binds the logged-in parking form to a ParkingFormViewModel2, a ParkingDetailsListener and an
 * AvatarDrawableFactory. All changes share one dirty bit: the setters, and any change of the three
 * observed values (the view model, its parking name and its price text), set it and request a
 * rebind. executeBindings then writes the title, price, vehicle card, payment card and slider and
 * routes clicks to the listener. The three cards it binds are invalidated, checked and executed
 * together with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.avatar.AvatarDrawableFactory;
import app.parking4.ParkingFormViewModel2;
import app.parking4.TintedIcon;
import app.presenter.ParkingDetailsListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;

/**
 * Binding of layout fragment_parking_info (the logged-in parking form, ParkingInfoFragment), in the shape of the
 * generated ones: the area's name and price, the vehicle card (thirdCard), the end-time card (secondCard), the
 * payment card (sliderItem) and the slider that starts the parking, enabled while the form is complete. The charging
 * card, the two button bars and the remaining views are in the layout but hidden.
 */
public class FragmentParkingInfoBinding extends ParkingDetailsBinding {
    /**
     * Slot 1 (the content layout) holds six included layouts at slots 2, 3, 4, 8, 9 and 10; the
     * two ticket_charging_button includes share one layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1,
                new String[]{"rounded_vehicle_button", "rounded_time_button", "rounded_button", "rounded_charging_button",
                        "ticket_charging_button", "ticket_charging_button"},
                new int[]{2, 3, 4, 8, 9, 10},
                new int[]{R.layout.rounded_vehicle_button, R.layout.rounded_time_button, R.layout.rounded_button,
                        R.layout.rounded_charging_button, R.layout.ticket_charging_button, R.layout.ticket_charging_button});
        // Views found by id; slots named neither here nor in the includes (0, 1 and 5) are found
        // by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parkingFormSlider, 6);
        sViewsWithIds.put(R.id.parkingFormTitle, 7);
        sViewsWithIds.put(R.id.parkingFormOverlay, 11);
        sViewsWithIds.put(R.id.parkingFormLogo, 12);
        sViewsWithIds.put(R.id.parkingFormCoordinator1, 13);
        sViewsWithIds.put(R.id.parkingFormCoordinator2, 14);
        sViewsWithIds.put(R.id.parkingFormDivider, 15);
        sViewsWithIds.put(R.id.parkingFormHidden, 16);
        sViewsWithIds.put(R.id.parkingFormRow2, 17);
        sViewsWithIds.put(R.id.parkingFormRow3, 18);
        sViewsWithIds.put(R.id.parkingFormRow4, 19);
        sViewsWithIds.put(R.id.parkingFormRow5, 20);
    }

    private final TextView priceView;
    /**
     * -1 until the constructor's invalidateAll sets it to 1; only bit 1 is ever set, and any
     * nonzero value means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentParkingInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentParkingInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed on is the number of observed local fields, ids 0 to 2, which setViewModel
        // registers.
        super(bindingComponent, root, 3, (View) bindings[11], (ProductCardBinding2) bindings[8], (ButtonCardBinding) bindings[3],
                (OptionCardBinding) bindings[2], (LinearLayout) bindings[1], (CardBinding) bindings[9], (CardBinding) bindings[10],
                (RelativeLayout) bindings[0], (ImageView) bindings[12], (CoordinatorLayout) bindings[13], (CoordinatorLayout) bindings[14],
                (TextView) bindings[7], (ParkingSlider) bindings[6], (ProductCardBinding) bindings[4], (View) bindings[15],
                (LinearLayout) bindings[16], (RelativeLayout) bindings[17], (LinearLayout) bindings[18], (LinearLayout) bindings[19],
                (LinearLayout) bindings[20]);
        this.mainLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.priceView = (TextView) bindings[5];
        this.priceView.setTag(null);
        // Links the six included bindings to this one, so their rebind requests go through this
        // binding.
        setContainedBinding(this.thirdCard);
        setContainedBinding(this.secondCard);
        setContainedBinding(this.sliderItem);
        setContainedBinding(this.firstCard);
        setContainedBinding(this.firstButtonBar);
        setContainedBinding(this.secondButtonBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only the three cards bound in executeBindings are checked; pending work in any of them
        // counts as pending here.
        return thirdCard.hasPendingBindings() || secondCard.hasPendingBindings() || sliderItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the cards too makes the next pass redraw them even if this binding's own
        // values did not change.
        thirdCard.invalidateAll();
        secondCard.invalidateAll();
        sliderItem.invalidateAll();
        requestRebind();
    }

    /** Any change of the form (its properties, the area's name or price) rebinds it. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Returning true tells the framework the change matters, so it schedules a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Lets inflation or a parent binding set the handler and view model by their BR ids;
        // detailsState has no id here and is set only through its setter.
        if (BR.handler == variableId) {
            setHandler((ParkingDetailsListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ParkingFormViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(ParkingDetailsListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property observers of this binding, besides scheduling its own rebind.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setDetailsState(AvatarDrawableFactory DetailsState) {
        this.detailsState = DetailsState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(ParkingFormViewModel2 ViewModel) {
        // Re-registers id 0 on the new model and ids 1 and 2 on its parking name and price text;
        // passing null drops the old registration, so a replaced model no longer triggers rebinds.
        updateRegistration(0, ViewModel);
        updateRegistration(1, ViewModel != null ? ViewModel.getParkingName() : null);
        updateRegistration(2, ViewModel != null ? ViewModel.getPriceText() : null);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works from one set of values.
        ParkingFormViewModel2 model = this.viewModel;
        ParkingDetailsListener listener = this.handler;
        AvatarDrawableFactory icons = this.detailsState;
        if (dirtyFlags != 0) {
            TintedIcon vehicle = model != null ? model.getZone() : null;
            TextViewBindingAdapter.setText(this.titleView, model != null ? (CharSequence) model.getParkingName().get() : null);
            TextViewBindingAdapter.setText(this.priceView, model != null ? (CharSequence) model.getPriceText().get() : null);
            this.thirdCard.setItem(vehicle);
            this.thirdCard.setTitle(vehicle != null ? (String) vehicle.label.get() : null);
            this.thirdCard.setSubtitle(vehicle != null ? (String) vehicle.subtitle.get() : null);
            // The icon needs both the vehicle and the drawable factory; the card gets null while
            // either is missing.
            this.thirdCard.setIcon(vehicle != null && icons != null ? vehicle.resolveIcon(icons) : null);
            this.sliderItem.setPrimaryAction(model != null ? model.getPaymentMethod() : null);
            this.sliderItem.setTitle(model != null && model.getPaymentMethod() != null ? model.getPaymentMethod().getTitle() : null);
            // The slider stays disabled until a model is present and reports the form complete.
            this.slider.setEnabled(model != null && model.isFormComplete());
            // Click targets are rebuilt on every pass from the current handler; with no handler
            // the cards and the slider lose their click listeners.
            this.thirdCard.setOnClick(listener != null ? listener::onClickMessage : null);
            this.secondCard.setClickHandler(listener != null ? listener::onClickCall : null);
            this.sliderItem.setClickListener(listener != null ? listener::onClickMap : null);
            this.slider.setOnParkingSliderStateChangedListener(listener != null ? listener::onSliderToggled : null);
        }
        // Runs the three cards' pending bindings after their values were set above, so those
        // values apply in this same pass.
        executeBindingsOn(this.thirdCard);
        executeBindingsOn(this.secondCard);
        executeBindingsOn(this.sliderItem);
    }
}
