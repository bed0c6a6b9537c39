/*
 * Binds a charging-plug detail screen to a PinCodeViewModel form state and a FieldListener form
 * model through the Android data binding ViewDataBinding machinery. Each observable read from the
 * view model is registered in a numbered slot; when one changes, onFieldChange sets a matching bit
 * in mDirtyFlags and a rebind is requested. executeBindings then takes and clears those bits,
 * reads only the values whose bits are set, and pushes them to the views, with visibility
 * animations through ParkingViewBinders. User input flows the other way: click and checked
 * handlers and four text watchers forward events to the form model. The included support and
 * warning message bindings are invalidated and executed together with this one.
 */
package app.ui.binding;




import bindings.IncludeWarningMessageBinding;
import bindings.IncludeSupportMessageBinding;
import callback.ClickHandler;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.parking4.PinCodeViewModel;
import app.presenter.FieldListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import callback.CheckedHandler;
import app.ui.util.ParkingViewBinders;

import se.obtelix.pbolaget.android.service.models.charging.ChargingPlug;

/**
 * Extends FormBinding, which holds formState, formModel and the shared view fields such as
 * formContainer, codeInput and warning. This class fills them from the mapped view array and
 * implements both callback interfaces, so the numbered handlers created in the constructor call
 * back into onClick and onCheckedChanged.
 */
public class ChargingPlugDetailBinding extends FormBinding implements ClickHandler.ClickCallback, CheckedHandler.CheckedCallback {
    /**
     * Describes the included layouts: the view at binding index 1 contains include_support_message
     * at index 17 and include_warning_message at index 18, so mapBindings creates child bindings
     * for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed array indexes 19 to 29, so
     * mapBindings places those views where the constructor expects them.
     */
    private static final SparseIntArray viewIndexes;
    /**
     * The four text watchers are created on the first pass that has a non-null form model and are
     * reused afterwards, with only their presenter replaced.
     */
    private FirstFieldWatcher firstFieldWatcher;
    private SecondFieldWatcher secondFieldWatcher;
    private ThirdFieldWatcher thirdFieldWatcher;
    private FourthFieldWatcher fourthFieldWatcher;
    private final CoordinatorLayout rootLayout;
    private final MaterialButton actionButton;
    private final TextView areaNameView;
    /**
     * Listener on actionButton; handler id 3 routes its clicks to the case 3 branch of onClick.
     */
    private final View.OnClickListener buttonClickListener;
    /**
     * Listener on switchView; onCheckedChanged ignores its id 2, so each checked change goes to
     * the form model.
     */
    private final CompoundButton.OnCheckedChangeListener switchCheckListener;
    private final TextView descriptionView;
    /**
     * Listener on formContainer, routed through id 1 of onClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * Pending-change bit set: bits 1 to 256 follow the observable slots 0 to 8 of onFieldChange,
     * 512 the form model and 1024 a full rebind; executeBindings also ORs higher bits into its
     * local copy while it works. Outside the constructor, writes to this field happen under
     * synchronized(this).
     */
    private long mDirtyFlags;
    private final ProgressBar progressBar;
    private final SwitchMaterial switchView;
    private final IncludeSupportMessageBinding supportMessageBinding;
    private final TextView priceView;
    private final TextView typeAndPowerView;
    static  {
        // 30 is the size of the binding array that mapBindings fills; the constructor reads
        // indexes 0 to 29 from it.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1, new String[]{"include_support_message", "include_warning_message"}, new int[]{17, 18}, new int[]{R.layout.include_support_message, R.layout.include_warning_message});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.chargingPower, 19);
        viewIndexes.put(R.id.priceLabel, 20);
        viewIndexes.put(R.id.firstInputLayout, 21);
        viewIndexes.put(R.id.secondInputLayout, 22);
        viewIndexes.put(R.id.thirdInputLayout, 23);
        viewIndexes.put(R.id.fourthInputLayout, 24);
        viewIndexes.put(R.id.chargeButtonLayout, 25);
        viewIndexes.put(R.id.chargeSwitchLayout, 26);
        viewIndexes.put(R.id.descriptionLabel, 27);
        viewIndexes.put(R.id.switchLayout, 28);
        viewIndexes.put(R.id.warningLabel, 29);
    }

    /**
     * Public entry point: maps the inflated tree under root into a 30-element array and hands it
     * to the private constructor.
     */
    public ChargingPlugDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, viewIndexes));
    }

    private ChargingPlugDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots (0 to 8) used by updateRegistration and
        // onFieldChange. The casts fix which array index each inherited view field comes from, so
        // the index order must match the static tables above.
        super(bindingComponent, root, 9, (ConstraintLayout) bindings[12], (TextView) bindings[27], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5], (TextView) bindings[28], (LinearLayout) bindings[3], (IncludeWarningMessageBinding) bindings[18], (ImageView) bindings[2], (MaterialCardView) bindings[21], (ConstraintLayout) bindings[22], (TextInputLayout) bindings[23], (TextInputLayout) bindings[24], (TextInputLayout) bindings[25], (TextInputLayout) bindings[26], (TextInputEditText) bindings[7], (TextInputEditText) bindings[8], (TextInputEditText) bindings[9], (TextInputEditText) bindings[10], (TextView) bindings[29], (TextView) bindings[19], (TextView) bindings[20]);
        // Set to all ones here, then replaced by the single full-rebind bit when invalidateAll
        // runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Bound views carry a tag in the layout so they can be mapped; setting it to null clears
        // that marker once the view has been picked up.
        this.nameSection.setTag(null);
        this.image.setTag(null);
        this.buttons.setTag(null);
        this.emailSection.setTag(null);
        // Registers the included warning binding as a child of this binding.
        this.setContainedBinding(this.warning);
        this.formContainer.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.nameInput.setTag(null);
        this.codeInput.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.supportMessageBinding = (IncludeSupportMessageBinding) bindings[17];
        this.setContainedBinding(this.supportMessageBinding);
        this.progressBar = (ProgressBar) bindings[11];
        this.progressBar.setTag(null);
        this.areaNameView = (TextView) bindings[13];
        this.areaNameView.setTag(null);
        this.typeAndPowerView = (TextView) bindings[14];
        this.typeAndPowerView.setTag(null);
        this.priceView = (TextView) bindings[15];
        this.priceView.setTag(null);
        this.actionButton = (MaterialButton) bindings[16];
        this.actionButton.setTag(null);
        this.descriptionView = (TextView) bindings[4];
        this.descriptionView.setTag(null);
        this.switchView = (SwitchMaterial) bindings[6];
        this.switchView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(root);
        // The second argument is the source id passed back to onClick or onCheckedChanged; ids 1
        // and 3 are clicks and 2 is the switch.
        this.buttonClickListener = new ClickHandler(this, 3);
        this.switchCheckListener = new CheckedHandler(this, 2);
        this.clickListener = new ClickHandler(this, 1);
        // Marks everything dirty and schedules the first executeBindings pass, which attaches the
        // listeners above under the 1024 bit.
        this.invalidateAll();
    }

    /**
     * Slot 5 handler: sets bit 32 on a whole-object change of the included warning binding.
     */
    private boolean onWarningMessageChanged(IncludeWarningMessageBinding binding, int fieldId) {
        // Only whole-object notifications (BR._all) mark the slot dirty. Property-specific ids
        // return false and cause no rebind.
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 32;
        }

        return true;
    }

    /**
     * Slot 0 handler for the form state itself; bit 1 appears in every mask that reads from
     * formState, so a whole-object change of the view model recomputes all derived values.
     */
    private boolean onChargingPlugChanged(PinCodeViewModel viewModel, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        return true;
    }

    /**
     * Slot 4 (the focused flag that drives the switch) sets bit 16.
     */
    private boolean onObservableBooleanChanged(ObservableBoolean observable, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 16;
        }

        return true;
    }

    /**
     * Slot 6 (the code field that holds the ChargingPlug) sets bit 64.
     */
    private boolean onObservableFieldChanged(ObservableField observable, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 64;
        }

        return true;
    }

    /**
     * Slot 2 (the enabled flag) sets bit 4.
     */
    private boolean onObservableBooleanTwoChanged(ObservableBoolean observable, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 4;
        }

        return true;
    }

    /**
     * Slot 1 (the error text) sets bit 2.
     */
    private boolean onObservableFieldTwoChanged(ObservableField observable, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 2;
        }

        return true;
    }

    /**
     * Slot 3 (the input text shown as the warning message) sets bit 8.
     */
    private boolean onObservableFieldThreeChanged(ObservableField observable, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 8;
        }

        return true;
    }

    /**
     * Slot 8 (the visible flag) sets bit 256.
     */
    private boolean onObservableBooleanThreeChanged(ObservableBoolean observable, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 256;
        }

        return true;
    }

    /**
     * Slot 7 (the loading flag) sets bit 128.
     */
    private boolean onObservableBooleanFourChanged(ObservableBoolean observable, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 128;
        }

        return true;
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding has its
     * own; the flag check runs under the lock, the child checks outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }

        if(this.supportMessageBinding.hasPendingBindings()) {
            return true;
        }

        if(this.warning.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Replaces rather than ORs the flags: only the 1024 bit remains, and since every mask tested
     * in executeBindings includes 1024, the next pass recomputes and reapplies all values. The
     * included bindings are invalidated too so they redraw in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1024;
        }

        this.supportMessageBinding.invalidateAll();
        this.warning.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dispatches a change from local slot localFieldId to that slot's handler; the slot numbers
     * match the updateRegistration calls in executeBindings. Returning true makes the base class
     * schedule a rebind; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch(localFieldId) {
            case 0: {
                result = this.onChargingPlugChanged((PinCodeViewModel) object, fieldId);
                break;
            }
            case 1: {
                result = this.onObservableFieldTwoChanged((ObservableField) object, fieldId);
                break;
            }
            case 2: {
                result = this.onObservableBooleanTwoChanged((ObservableBoolean) object, fieldId);
                break;
            }
            case 3: {
                result = this.onObservableFieldThreeChanged((ObservableField) object, fieldId);
                break;
            }
            case 4: {
                result = this.onObservableBooleanChanged((ObservableBoolean) object, fieldId);
                break;
            }
            case 5: {
                result = this.onWarningMessageChanged((IncludeWarningMessageBinding) object, fieldId);
                break;
            }
            case 6: {
                result = this.onObservableFieldChanged((ObservableField) object, fieldId);
                break;
            }
            case 7: {
                result = this.onObservableBooleanFourChanged((ObservableBoolean) object, fieldId);
                break;
            }
            case 8: {
                result = this.onObservableBooleanThreeChanged((ObservableBoolean) object, fieldId);
                break;
            }
        }

        return result;
    }

    /**
     * Receives clicks from the ClickHandler instances, with sourceId telling which listener fired.
     * Nothing happens when no form model is set.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        boolean hasModel = false;
        switch(sourceId) {
            // Id 1 is the formContainer click listener.
            case 1: {
                FieldListener model = this.formModel;
                if(model != null) {
                    hasModel = true;
                }

                if(hasModel) {
                    model.onTextCleared();
                }

                break;
            }
            // Id 3 is the actionButton click listener.
            case 3: {
                FieldListener model = this.formModel;
                hasModel = model != null;

                if(hasModel) {
                    model.onTextFocusLost();
                }

                break;
            }
        }
    }

    /**
     * Each checked change of switchView is passed to the form model as is, whatever sourceId
     * holds; without a model the event is dropped.
     */
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        FieldListener model = this.formModel;
        if(model != null) {
        }
        else {
            return;
        }

        model.onNotificationToggled(checked);
    }

    /**
     * Accepts the two variables by BR id; a value of the wrong type fails with ClassCastException,
     * and any other id returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if(BR.formState == variableId) {
            this.setFormState(((PinCodeViewModel) variable));
            return true;
        }
        else if(BR.formModel == variableId) {
            this.setFormModel(((FieldListener) variable));
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The form model is a plain FieldListener and is not registered for observation; bit 512 only
     * reaches the 0x600 branches that rebind the text watchers, so swapping the model does not
     * recompute the form state values.
     */
    @Override
    public void setFormModel(FieldListener formModel) {
        this.formModel = formModel;
        synchronized(this) {
            this.mDirtyFlags |= 512;
        }

        this.notifyPropertyChanged(BR.formModel);
        super.requestRebind();
    }

    @Override
    public void setFormState(PinCodeViewModel formState) {
        // Registering slot 0 before storing the field moves the listener from the old view model
        // to the new one, so only the current state triggers onChargingPlugChanged.
        this.updateRegistration(0, formState);
        this.formState = formState;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.formState);
        super.requestRebind();
    }

    // Bits 0-8 track the observed fields, 0x200 the form model and 0x400 a full rebind.
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change notified during this
        // pass sets fresh bits and triggers another pass rather than being cleared by this one.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into locals so the whole pass works on one pair of models.
        PinCodeViewModel formState = this.formState;
        FieldListener formModel = this.formModel;
        boolean loading;
        boolean switchChecked;
        String priceText;
        boolean enabled;
        String warningMessage;
        int warningContainerVisibility;
        boolean buttonEnabled;
        int warningMessageVisibility;
        int chargeLayoutVisibility;
        int validityVisibility;
        ObservableBoolean enabledField;
        Spanned descriptionText;
        String typeAndPowerText;
        int progressVisibility;
        String areaName;
        ObservableBoolean visibleField;
        boolean visible;
        // 0x5df covers bits 1, 2, 4, 8, 16, 64, 128, 256 and the 1024 full-rebind bit, that is
        // every form state value; a change of only the warning binding (32) or the form model
        // (512) skips this block.
        if((0x5dfL & dirtyFlags) != 0L) {
            // 0x403 is full rebind, form state (1) or error field (2).
            long errorFlags = dirtyFlags & 0x403L;
            if(errorFlags != 0L) {
                ObservableField errorField;
                if(formState != null) {
                    errorField = formState.getError();
                }
                else {
                    errorField = null;
                }

                // Each observable read is registered in its slot so later changes call back into
                // onFieldChange; registering null drops the old listener when the form state is
                // null.
                this.updateRegistration(1, errorField);
                String error;
                if(errorField != null) {
                    error = (String) errorField.get();
                }
                else {
                    error = null;
                }

                // The error is formatted into the description resource even when it is null, so
                // the description is rebuilt on each error change; the section's visibility
                // depends only on whether the error is null.
                String description = this.descriptionView.getResources().getString(R.string.errorDescription, error);
                boolean hasError;
                if(error != null) {
                    hasError = true;
                }
                else {
                    hasError = false;
                }

                if(errorFlags != 0L) {
                    dirtyFlags |= hasError ? 67108864L : 33554432L;
                }

                // Html.fromHtml turns the formatted resource into styled text for descriptionView.
                descriptionText = Html.fromHtml(description);
                // A null error hides the error section with GONE (8); a non-null error shows it
                // (VISIBLE, 0).
                if(!hasError) {
                    warningContainerVisibility = 8;
                }
                else {
                    warningContainerVisibility = 0;
                }
            }
            else {
                descriptionText = null;
                warningContainerVisibility = 0;
            }

            // 0x405: enabled flag (4) with form state or full rebind. The enabled value both gates
            // actionButton and sets formContainer to VISIBLE (0) or INVISIBLE (4), which keeps its
            // space in the layout.
            long enabledFlags = dirtyFlags & 0x405L;
            if(enabledFlags != 0L) {
                if(formState != null) {
                    enabledField = formState.getEnabled();
                }
                else {
                    enabledField = null;
                }

                this.updateRegistration(2, enabledField);
                if(enabledField != null) {
                    enabled = enabledField.get();
                }
                else {
                    enabled = false;
                }

                if(enabledFlags != 0L) {
                    if(enabled) {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x100000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x80000L;
                    }
                }

                if(enabled) {
                    chargeLayoutVisibility = 0;
                }
                else {
                    chargeLayoutVisibility = 4;
                }

                buttonEnabled = enabled;
            }
            else {
                chargeLayoutVisibility = 0;
                enabledField = null;
                enabled = false;
                buttonEnabled = false;
            }

            // 0x409: the view model's input text becomes the warning message.
            if((dirtyFlags & 0x409L) != 0L) {
                ObservableField messageField;
                if(formState != null) {
                    messageField = formState.getInput();
                }
                else {
                    messageField = null;
                }

                this.updateRegistration(3, messageField);
                if(messageField != null) {
                    warningMessage = (String) messageField.get();
                }
                else {
                    warningMessage = null;
                }
            }
            else {
                warningMessage = null;
            }

            // 0x411: the focused flag sets the switch's checked state; a null state or field
            // leaves it unchecked.
            if((dirtyFlags & 0x411L) != 0L) {
                ObservableBoolean checkedField;
                if(formState != null) {
                    checkedField = formState.getFocused();
                }
                else {
                    checkedField = null;
                }

                this.updateRegistration(4, checkedField);
                if(checkedField != null) {
                    switchChecked = checkedField.get();
                }
                else {
                    switchChecked = false;
                }
            }
            else {
                switchChecked = false;
            }

            // 0x441: the code field holds the ChargingPlug whose area, type, power and price fill
            // the three text views.
            if((dirtyFlags & 0x441L) != 0L) {
                ObservableField plugField;
                if(formState != null) {
                    plugField = formState.getCode();
                }
                else {
                    plugField = null;
                }

                this.updateRegistration(6, plugField);
                ChargingPlug plug;
                if(plugField != null) {
                    plug = (ChargingPlug) plugField.get();
                }
                else {
                    plug = null;
                }

                String chargingPower;
                int price;
                String typeOfPlug;
                if(plug != null) {
                    price = plug.price;
                    typeOfPlug = plug.typeOfPlug;
                    areaName = plug.areaName;
                    chargingPower = plug.chargingPower;
                }
                else {
                    chargingPower = null;
                    price = 0;
                    typeOfPlug = null;
                    areaName = null;
                }

                // Price is an int joined to the unit text; a plug with price 3 shows "3 kr /kWh",
                // and a null plug shows "0 kr /kWh" rather than empty text.
                priceText = price + " kr /kWh";
                // typeOfPlug and chargingPower fill the plugTypeAndPower format; both are passed
                // as null when there is no plug.
                typeAndPowerText = this.typeAndPowerView.getResources().getString(R.string.plugTypeAndPower, typeOfPlug, chargingPower);
            }
            else {
                typeAndPowerText = null;
                priceText = null;
                areaName = null;
            }

            // 0x401: isValid() is a plain method call, not an observable, so the buttons'
            // visibility is recomputed only on a form state change or full rebind; false gives
            // GONE (8), true VISIBLE (0).
            long validFlags = dirtyFlags & 0x401L;
            if(validFlags != 0L) {
                boolean valid;
                if(formState != null) {
                    valid = formState.isValid();
                }
                else {
                    valid = false;
                }

                if(validFlags != 0L) {
                    dirtyFlags |= valid ? 16777216L : 8388608L;
                }

                if(!valid) {
                    validityVisibility = 8;
                }
                else {
                    validityVisibility = 0;
                }
            }
            else {
                validityVisibility = 0;
            }

            // 0x585 covers loading (128), visible (256), enabled (4), form state and full rebind,
            // because loading is needed both for the progress bar and for the combined support
            // message test below.
            long loadingFlags = dirtyFlags & 0x585L;
            if(loadingFlags != 0L) {
                ObservableBoolean loadingField;
                if(formState != null) {
                    loadingField = formState.getLoading();
                }
                else {
                    loadingField = null;
                }

                this.updateRegistration(7, loadingField);
                if(loadingField != null) {
                    loading = loadingField.get();
                }
                else {
                    loading = false;
                }

                if(loadingFlags != 0L) {
                    // When not loading, bit 0x20000 asks a later step to read the enabled flag,
                    // which the OR of loading and enabled then needs.
                    if(loading) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                if((dirtyFlags & 0x481L) != 0L) {
                    dirtyFlags |= loading ? 4194304L : 2097152L;
                }

                // The progress bar becomes INVISIBLE (4) only when its own bits are dirty and
                // loading is false; otherwise the value stays VISIBLE (0), but it is applied only
                // when 0x481 is set, which is exactly when loading was read.
                if((dirtyFlags & 0x481L) != 0L && !loading) {
                    progressVisibility = 4;
                }
                else {
                    progressVisibility = 0;
                }
            }
            else {
                loading = false;
                progressVisibility = 0;
            }

            // 0x501: the visible flag shows the warning binding's root (VISIBLE, 0) or hides it
            // with INVISIBLE (4).
            long visibleFlags = dirtyFlags & 0x501L;
            if(visibleFlags != 0L) {
                if(formState != null) {
                    visibleField = formState.getVisible();
                }
                else {
                    visibleField = null;
                }

                this.updateRegistration(8, visibleField);
                if(visibleField != null) {
                    visible = visibleField.get();
                }
                else {
                    visible = false;
                }

                if(visibleFlags != 0L) {
                    dirtyFlags |= visible ? 4096L : 2048L;
                }

                warningMessageVisibility = visible ? 0 : 4;
            }
            else {
                warningMessageVisibility = 0;
                visibleField = null;
                visible = false;
            }
        }
        else {
            // No form state value is dirty: these defaults only satisfy definite assignment, and
            // each view update below is guarded by a mask that is clear in this case.
            loading = false;
            warningContainerVisibility = 0;
            typeAndPowerText = null;
            chargeLayoutVisibility = 0;
            progressVisibility = 0;
            buttonEnabled = false;
            validityVisibility = 0;
            descriptionText = null;
            warningMessage = null;
            warningMessageVisibility = 0;
            areaName = null;
            visibleField = null;
            visible = false;
            enabledField = null;
            enabled = false;
            switchChecked = false;
            priceText = null;
        }

        SecondFieldWatcher secondWatcher;
        ThirdFieldWatcher thirdWatcher;
        FourthFieldWatcher fourthWatcher;
        FirstFieldWatcher firstWatcher;
        // Watchers are rebound on a model change or full rebind, and only when a model is present;
        // with no model all four locals stay null and the setTextWatcher calls below remove the
        // watchers from the inputs.
        if((dirtyFlags & 0x600L) != 0L && formModel != null) {
            FirstFieldWatcher first = this.firstFieldWatcher;
            if(first == null) {
                first = new FirstFieldWatcher();
                this.firstFieldWatcher = first;
            }

            // Reusing the instance and only replacing its presenter avoids creating a new watcher
            // object on each model change.
            firstWatcher = first.bindPresenter(formModel);
            SecondFieldWatcher second = this.secondFieldWatcher;
            if(second == null) {
                second = new SecondFieldWatcher();
                this.secondFieldWatcher = second;
            }

            secondWatcher = second.bindPresenter(formModel);
            ThirdFieldWatcher third = this.thirdFieldWatcher;
            if(third == null) {
                third = new ThirdFieldWatcher();
                this.thirdFieldWatcher = third;
            }

            thirdWatcher = third.bindPresenter(formModel);
            FourthFieldWatcher fourth = this.fourthFieldWatcher;
            if(fourth == null) {
                fourth = new FourthFieldWatcher();
                this.fourthFieldWatcher = fourth;
            }

            fourthWatcher = fourth.bindPresenter(formModel);
        }
        else {
            fourthWatcher = null;
            secondWatcher = null;
            firstWatcher = null;
            thirdWatcher = null;
        }

        // Bit 0x20000 is set only when loading is false. The enabled flag is read here because
        // when only the loading or visible bit was dirty, the first block left enabled at false
        // without reading it, and the OR below needs the real value; with a null form state it
        // falls back to the earlier local.
        if((dirtyFlags & 0x20000L) != 0L) {
            ObservableBoolean enabledObservable = formState != null ? formState.getEnabled() : enabledField;
            this.updateRegistration(2, enabledObservable);
            if(enabledObservable != null) {
                enabled = enabledObservable.get();
            }

            if((dirtyFlags & 0x405L) != 0L) {
                long flagsWithState;
                long followFlag;
                if(enabled) {
                    flagsWithState = dirtyFlags | 0x4000L;
                    followFlag = 1048576L;
                }
                else {
                    flagsWithState = dirtyFlags | 0x2000L;
                    followFlag = 524288L;
                }

                dirtyFlags = flagsWithState | followFlag;
            }
        }

        // From here on "enabled" holds loading || enabled.
        long combinedFlags = dirtyFlags & 0x585L;
        // Example: loading true forces enabled to true, while loading false keeps the enabled
        // value read above. Bit 0x8000000 is set when the result is false, asking the next step to
        // read the visible flag.
        if(combinedFlags != 0L) {
            if(loading) {
                enabled = true;
            }

            if(combinedFlags != 0L) {
                if(enabled) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        else {
            enabled = false;
        }

        // Like the enabled step, this reads the visible flag when the first block did not, for
        // example when only the enabled bit (4) was dirty, so the support message test sees the
        // current warning visibility.
        if((dirtyFlags & 0x8000000L) != 0L) {
            if(formState != null) {
                visibleField = formState.getVisible();
            }

            this.updateRegistration(8, visibleField);
            if(visibleField != null) {
                visible = visibleField.get();
            }

            if((dirtyFlags & 0x501L) != 0L) {
                dirtyFlags |= visible ? 4096L : 2048L;
            }
        }

        // The support message is hidden while loading, enabled or the warning is visible.
        long supportFlags = dirtyFlags & 0x585L;
        // Worked case: loading false, enabled false and visible false leave visible false, so the
        // support message is VISIBLE (0); any one of them true makes it INVISIBLE (4).
        int supportMessageVisibility;
        if(supportFlags != 0L) {
            if(enabled) {
                visible = true;
            }

            if(supportFlags != 0L) {
                dirtyFlags |= visible ? 65536L : 32768L;
            }

            supportMessageVisibility = visible ? 4 : 0;
        }
        else {
            supportMessageVisibility = 0;
        }

        // Each view update runs only when a bit it depends on is set, so unchanged values are not
        // pushed again; the masks match those used to compute the values above.
        if((dirtyFlags & 0x405L) != 0L) {
            ParkingViewBinders.animateVisibility(this.formContainer, chargeLayoutVisibility);
            this.actionButton.setEnabled(buttonEnabled);
        }

        if((0x401L & dirtyFlags) != 0L) {
            this.buttons.setVisibility(validityVisibility);
        }

        if((dirtyFlags & 0x403L) != 0L) {
            this.emailSection.setVisibility(warningContainerVisibility);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }

        if((dirtyFlags & 0x501L) != 0L) {
            ParkingViewBinders.animateVisibility(this.warning.getRoot(), warningMessageVisibility);
        }

        if((dirtyFlags & 0x409L) != 0L) {
            this.warning.setMessage(warningMessage);
        }

        // The 1024 bit is set only by invalidateAll, so listeners and the fixed support texts are
        // attached on the first pass and after later full invalidations, not on each data change.
        if((0x400L & dirtyFlags) != 0L) {
            this.formContainer.setOnClickListener(this.clickListener);
            this.supportMessageBinding.setTitle(this.getRoot().getResources().getString(R.string.supportMessageTitle));
            this.supportMessageBinding.setDescription(this.getRoot().getResources().getString(R.string.supportMessageDescription));
            this.actionButton.setOnClickListener(this.buttonClickListener);
            // The null third argument attaches no attribute-change listener, only
            // switchCheckListener.
            CompoundButtonBindingAdapter.setListeners(this.switchView, this.switchCheckListener, null);
        }

        if((dirtyFlags & 0x600L) != 0L) {
            // emailInput gets the third watcher (onEmailTextChanged), phoneInput the fourth
            // (onSearchTextChanged), nameInput the second and codeInput the first; the null
            // arguments leave before- and after-text changes unhandled.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, thirdWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, fourthWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, secondWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, firstWatcher, null, null);
        }

        if((dirtyFlags & 0x585L) != 0L) {
            ParkingViewBinders.animateVisibility(this.supportMessageBinding.getRoot(), supportMessageVisibility);
        }

        if((dirtyFlags & 0x481L) != 0L) {
            ParkingViewBinders.animateVisibility(this.progressBar, progressVisibility);
        }

        // Area name, type and power, and price are set together from the same plug read.
        if((dirtyFlags & 0x441L) != 0L) {
            TextViewBindingAdapter.setText(this.areaNameView, areaName);
            TextViewBindingAdapter.setText(this.typeAndPowerView, typeAndPowerText);
            TextViewBindingAdapter.setText(this.priceView, priceText);
        }

        if((dirtyFlags & 0x411L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, switchChecked);
        }

        // The included bindings run their own pending work at the end of this pass, so the support
        // title and description and the warning message set above reach their views in the same
        // call.
        ViewDataBinding.executeBindingsOn(this.supportMessageBinding);
        ViewDataBinding.executeBindingsOn(this.warning);
    }

    /**
     * Forwards codeInput text changes to the presenter's onCodeTextChanged. bindPresenter stores
     * the presenter and returns this, or null for a null presenter so the adapter attaches no
     * watcher; in this class it is only called with a non-null model, so the presenter is set
     * whenever the watcher is attached.
     */
    public static class FirstFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FieldListener presenter;

        public FirstFieldWatcher bindPresenter(FieldListener presenter) {
            this.presenter = presenter;

            FirstFieldWatcher watcher = presenter == null ? ((FirstFieldWatcher)null) : this;

            return watcher;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.presenter.onCodeTextChanged(text, start, before, count);
        }
    }

    /**
     * Same pattern as FirstFieldWatcher, attached to nameInput and forwarding to
     * onNameTextChanged.
     */
    public static class SecondFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FieldListener presenter;

        public SecondFieldWatcher bindPresenter(FieldListener presenter) {
            this.presenter = presenter;

            SecondFieldWatcher watcher = presenter == null ? ((SecondFieldWatcher)null) : this;

            return watcher;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.presenter.onNameTextChanged(text, start, before, count);
        }
    }

    /**
     * Same pattern, attached to phoneInput and forwarding to onSearchTextChanged.
     */
    public static class FourthFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FieldListener presenter;

        public FourthFieldWatcher bindPresenter(FieldListener presenter) {
            this.presenter = presenter;

            FourthFieldWatcher watcher = presenter == null ? ((FourthFieldWatcher)null) : this;

            return watcher;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.presenter.onSearchTextChanged(text, start, before, count);
        }
    }

    /**
     * Same pattern, attached to emailInput and forwarding to onEmailTextChanged.
     */
    public static class ThirdFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FieldListener presenter;

        public ThirdFieldWatcher bindPresenter(FieldListener presenter) {
            this.presenter = presenter;

            ThirdFieldWatcher watcher = presenter == null ? ((ThirdFieldWatcher)null) : this;

            return watcher;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.presenter.onEmailTextChanged(text, start, before, count);
        }
    }

}
