/*
 * Binds a ParkingViewModel and a MapControlsListener to a settings menu made of a warning include,
 * a top group of three menu items and a bottom group with a leave-app row and four more menu
 * items. Setters and per-field change handlers each OR a bit into one dirty-flag field and request
 * a rebind. executeBindings snapshots those bits and re-reads and re-observes only the model
 * fields whose bits are set. It turns them into texts, visibilities and listeners, pushes these
 * into the included bindings and then runs those bindings. Bottom-row clicks return through
 * onClick with a numeric source id.
 */
package app.ui.binding;



import bindings.IncludeWarningMessageBinding;
import callback.ClickHandler;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.databinding.ImageRowBinding;
import app.databinding.MenuItemBinding;
import app.parking4.ParkingViewModel;
import app.presenter.MapControlsListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.avatar.AvatarDrawableFactory;
public class SettingsMenuBinding extends InfoPanelBinding
        implements ClickHandler.ClickCallback {
    /**
     * Tells mapBindings which included layouts sit inside which parent slot of the 14-slot array,
     * so their child bindings are created at the given indices.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Slot 1 holds the warning include at index 4, slot 2 the three top menu items at 5 to 7,
        // and slot 3 the leave-app row at 8 followed by four menu items at 9 to 12.
        INCLUDES.setIncludes(1,
                new String[]{"include_warning_message"},
                new int[]{4},
                new int[]{se.obtelix.pbolaget.android.R.layout.include_warning_message});
        INCLUDES.setIncludes(2,
                new String[]{"include_menu_item_chevron", "include_menu_item_chevron", "include_menu_item_chevron"},
                new int[]{5, 6, 7},
                new int[]{se.obtelix.pbolaget.android.R.layout.include_menu_item_chevron,
                        se.obtelix.pbolaget.android.R.layout.include_menu_item_chevron,
                        se.obtelix.pbolaget.android.R.layout.include_menu_item_chevron});
        INCLUDES.setIncludes(3,
                new String[]{"include_menu_item_leave_app", "include_menu_item_chevron", "include_menu_item_chevron",
                        "include_menu_item_chevron", "include_menu_item_chevron"},
                new int[]{8, 9, 10, 11, 12},
                new int[]{se.obtelix.pbolaget.android.R.layout.include_menu_item_leave_app,
                        se.obtelix.pbolaget.android.R.layout.include_menu_item_chevron,
                        se.obtelix.pbolaget.android.R.layout.include_menu_item_chevron,
                        se.obtelix.pbolaget.android.R.layout.include_menu_item_chevron,
                        se.obtelix.pbolaget.android.R.layout.include_menu_item_chevron});
        VIEW_ID_MAP = new SparseIntArray();
        // The header title has an id but no binding expression, so it is found by id and stored in
        // the last slot, 13.
        VIEW_ID_MAP.put(R.id.header_title, 13);
    }

    @NonNull
    private final LinearLayout bottomContainer;
    
    @Nullable
    private final ImageRowBinding leaveAppItem;
    
    @NonNull
    private final MenuItemBinding firstItem;
    
    @Nullable
    private final MenuItemBinding fifthItem;
    
    @Nullable
    private final MenuItemBinding fourthItem;
    
    @NonNull
    private final MenuItemBinding seventhItem;
    
    @Nullable
    private final MenuItemBinding sixthItem;
    
    @NonNull
    private final MenuItemBinding thirdItem;
    
    @Nullable
    private final MenuItemBinding secondItem;
    
    @Nullable
    private final LinearLayout topContainer;
    @NonNull
    private final android.view.View.OnClickListener firstClickListener;
    @NonNull
    private final android.view.View.OnClickListener fifthClickListener;
    @NonNull
    private final android.view.View.OnClickListener fourthClickListener;
    @NonNull
    private final android.view.View.OnClickListener secondClickListener;
    @NonNull
    private final android.view.View.OnClickListener thirdClickListener;
    private SettingsMenuBinding.ToggleClickListener toggleListener;
    private SettingsMenuBinding.NavigateClickListener navigateListener;
    private SettingsMenuBinding.PrimaryClickListener primaryListener;
    /**
     * Bit 0x1 is the model, 0x2 to 0x1000 its observed fields, 0x8000 the listener and 0x10000 a
     * full invalidate. Starting at -1 makes the first pass treat every value as changed.
     */
    private long dirtyFlags = -1L;
    
    public SettingsMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_ID_MAP));
    }
    
    private SettingsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of local field ids this binding observes: 0 for the model and 1 to 12
        // for its fields, as routed by onFieldChange.
        super(bindingComponent, root, 13
                , (LinearLayout) bindings[1], (ConstraintLayout) bindings[0], (IncludeWarningMessageBinding) bindings[4]
                , (TextView) bindings[13]);
        this.mLayout.setTag(null);
        this.mContainer.setTag(null);
        this.topContainer = (LinearLayout) bindings[2];
        this.topContainer.setTag(null);
        this.firstItem = (MenuItemBinding) bindings[5];
        // Each included binding is marked as contained by this one. Its values are pushed and its
        // bindings run at the end of executeBindings.
        setContainedBinding(this.firstItem);
        this.secondItem = (MenuItemBinding) bindings[6];
        setContainedBinding(this.secondItem);
        this.thirdItem = (MenuItemBinding) bindings[7];
        setContainedBinding(this.thirdItem);
        this.bottomContainer = (LinearLayout) bindings[3];
        this.bottomContainer.setTag(null);
        this.leaveAppItem = (ImageRowBinding) bindings[8];
        setContainedBinding(this.leaveAppItem);
        this.fourthItem = (MenuItemBinding) bindings[9];
        setContainedBinding(this.fourthItem);
        this.fifthItem = (MenuItemBinding) bindings[10];
        setContainedBinding(this.fifthItem);
        this.sixthItem = (MenuItemBinding) bindings[11];
        setContainedBinding(this.sixthItem);
        this.seventhItem = (MenuItemBinding) bindings[12];
        setContainedBinding(this.seventhItem);
        setContainedBinding(this.mInclude);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 3);
        this.thirdClickListener = new ClickHandler(this, 5);
        this.fourthClickListener = new ClickHandler(this, 4);
        this.fifthClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }
    
    /**
     * Each onChange handler reacts only to a BR._all notification by setting its field's bit and
     * returning true so a rebind is requested. Any other property id is ignored and returns false.
     */
    private boolean onChangeViewModelFifthText(ObservableField<String> ModelFifthText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x4 comes from the payment-methods field and drives the second item's secondary text.
     */
    private boolean onChangeViewModelCount(ObservableInt ModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelWarning(IncludeWarningMessageBinding ModelWarning, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x1 is in every field mask of executeBindings, so a change to the model as a whole
     * refreshes all model-derived views.
     */
    private boolean onChangeViewModel(ParkingViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x800 comes from the error-text field and drives the seventh item's secondary text.
     */
    private boolean onChangeViewModelSeventhText(ObservableField<String> ModelSeventhText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x200 comes from the is-loading field and drives the third item's expanded state.
     */
    private boolean onChangeViewModelNinthFlag(ObservableBoolean ModelNinthFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x40 comes from the query field and drives the third item's secondary text.
     */
    private boolean onChangeViewModelSixthText(ObservableField<String> ModelSixthText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x20 comes from the start-time field and drives the fifth item's secondary text.
     */
    private boolean onChangeViewModelFifthTitle(ObservableField<String> ModelFifthTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x100 comes from the is-paid field and drives the fifth item's visibility.
     */
    private boolean onChangeViewModelEighthFlag(ObservableBoolean ModelEighthFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x8 comes from the is-empty field and drives the leave-app row and the warning include.
     */
    private boolean onChangeViewModelThirdFlag(ObservableBoolean ModelThirdFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x80 comes from the is-error field and drives the fourth item's expanded state and the
     * warning decision.
     */
    private boolean onChangeViewModelSeventhFlag(ObservableBoolean ModelSeventhFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x2 comes from the show-details field and drives the fourth item's secondary text.
     */
    private boolean onChangeViewModelFirstFlag(ObservableBoolean ModelFirstFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x400 comes from the zones field and drives the first item's secondary text.
     */
    private boolean onChangeViewModelTenthCount(ObservableInt ModelTenthCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    public void setFlag(boolean Flag) {
        this.mDirty = Flag;
    }
    
    /**
     * Reports pending work when this binding has any dirty bit, or when any included binding
     * reports pending bindings. The checks run in declaration order and stop at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mInclude.hasPendingBindings()) {
            return true;
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.leaveAppItem.hasPendingBindings()) {
            return true;
        }
        if (this.fourthItem.hasPendingBindings()) {
            return true;
        }
        if (this.fifthItem.hasPendingBindings()) {
            return true;
        }
        if (this.sixthItem.hasPendingBindings()) {
            return true;
        }
        if (this.seventhItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Resets the flags to the full-invalidate bit alone and invalidates every included binding
     * before scheduling a single rebind of this one.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10000L;
        }
        this.mInclude.invalidateAll();
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.leaveAppItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.fifthItem.invalidateAll();
        this.sixthItem.invalidateAll();
        this.seventhItem.invalidateAll();
        requestRebind();
    }
    
    /**
     * Routes a change to its handler by the local id passed to updateRegistration. 0 is the model,
     * 1 show-details, 2 payment methods, 3 is-empty, 5 start time, 6 query, 7 is-error, 8 is-paid,
     * 9 is-loading, 10 zones, 11 error text and 12 end time. Any unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((app.parking4.ParkingViewModel) object, fieldId);
            case 1:
                return this.onChangeViewModelFirstFlag((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeViewModelCount((ObservableInt) object, fieldId);
            case 3:
                return this.onChangeViewModelThirdFlag((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeViewModelWarning((IncludeWarningMessageBinding) object, fieldId);
            case 5:
                return this.onChangeViewModelFifthTitle((ObservableField<String>) object, fieldId);
            case 6:
                return this.onChangeViewModelSixthText((ObservableField<String>) object, fieldId);
            case 7:
                return this.onChangeViewModelSeventhFlag((ObservableBoolean) object, fieldId);
            case 8:
                return this.onChangeViewModelEighthFlag((ObservableBoolean) object, fieldId);
            case 9:
                return this.onChangeViewModelNinthFlag((ObservableBoolean) object, fieldId);
            case 10:
                return this.onChangeViewModelTenthCount((ObservableInt) object, fieldId);
            case 11:
                return this.onChangeViewModelSeventhText((ObservableField<String>) object, fieldId);
            case 12:
                return this.onChangeViewModelFifthText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    
    /**
     * Dispatches clicks from the five ClickHandler listeners by source id. The listener field is
     * copied to a local first, and each call is skipped when no MapControlsListener is set.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // infoModel.onShowMore(v)
                app.presenter.MapControlsListener infoModel = this.mInfoModel;
                // infoModel != null
                boolean infoModelJavaLangObjectNull = false;
                
                
                infoModelJavaLangObjectNull = (infoModel) != (null);
                if (infoModelJavaLangObjectNull) {
                    
                    
                    infoModel.onShowMore(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // infoModel.onSearchExpanded()
                app.presenter.MapControlsListener infoModel = this.mInfoModel;
                // infoModel != null
                boolean infoModelJavaLangObjectNull = false;
                
                
                infoModelJavaLangObjectNull = (infoModel) != (null);
                if (infoModelJavaLangObjectNull) {
                    
                    
                    infoModel.onSearchExpanded();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // infoModel.onMapSettingsOpened()
                app.presenter.MapControlsListener infoModel = this.mInfoModel;
                // infoModel != null
                boolean infoModelJavaLangObjectNull = false;
                
                
                infoModelJavaLangObjectNull = (infoModel) != (null);
                if (infoModelJavaLangObjectNull) {
                    
                    
                    infoModel.onMapSettingsOpened();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // infoModel.onSearchCollapsed()
                app.presenter.MapControlsListener infoModel = this.mInfoModel;
                // infoModel != null
                boolean infoModelJavaLangObjectNull = false;
                
                
                infoModelJavaLangObjectNull = (infoModel) != (null);
                if (infoModelJavaLangObjectNull) {
                    
                    
                    infoModel.onSearchCollapsed();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // infoModel.onLocationToggled()
                app.presenter.MapControlsListener infoModel = this.mInfoModel;
                // infoModel != null
                boolean infoModelJavaLangObjectNull = false;
                
                
                infoModelJavaLangObjectNull = (infoModel) != (null);
                if (infoModelJavaLangObjectNull) {
                    
                    
                    infoModel.onLocationToggled();
                }
                break;
            }
        }
    }
    
    /**
     * Model fields are re-read only when their own bit, the model bit 0x1 or the invalidate bit
     * 0x10000 is set. A null model yields null fields, and so false, 0 or null values. Views are
     * updated only under the same masks that computed their values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.parking4.ParkingViewModel infoState = this.mInfoState;
        app.presenter.MapControlsListener infoModel = this.mInfoModel;
        java.lang.String warningText = null;
        boolean modelIsError;
        java.lang.String zonesText;
        boolean modelIsLoadingNot;
        int leaveAppVisibility;
        java.lang.String modelQuery;
        boolean modelIsEmptyNot;
        java.lang.String paymentMethodsText;
        java.lang.String showDetailsText;
        java.lang.String errorTextWithPrefix;
        java.lang.String modelEndTime;
        ObservableBoolean modelIsErrorField;
        java.lang.String modelStart;
        boolean modelIsErrorNot;
        int paidVisibility;
        
        // 0x11fef covers the invalidate bit, the model bit and the field bits 0x2 to 0x1000 except
        // 0x10. When none is set, every derived value takes the defaults in the else branch.
        if ((dirtyFlags & 0x11fefL) != 0) {
            long showDetailsDirty = dirtyFlags & 0x10003L;
            if (showDetailsDirty != 0) {
                ObservableBoolean modelShowDetailsField;
                if (infoState != null) {
                    // read model.showDetails
                    modelShowDetailsField = infoState.showDetails;
                }
                else {
                    modelShowDetailsField = null;
                }
                // Re-registering at id 1 makes later changes to this field reach
                // onChangeViewModelFirstFlag. Passing null when there is no model stops observing
                // the previous field.
                updateRegistration(1, modelShowDetailsField);
                boolean modelShowDetails;
                if (modelShowDetailsField != null) {
                    modelShowDetails = modelShowDetailsField.get();
                }
                else {
                    modelShowDetails = false;
                }
                if (showDetailsDirty != 0) {
                    dirtyFlags |= modelShowDetails ? 0x10000000L : 0x8000000L;
                }
                // True selects show_details_on; false, including a missing model or field, selects
                // show_details_off.
                showDetailsText = this.getRoot().getResources().getString(modelShowDetails ? R.string.show_details_on : R.string.show_details_off);
            }
            else {
                showDetailsText = null;
            }
            if ((dirtyFlags & 0x10005L) != 0) {
                ObservableInt modelPaymentMethodsField;
                if (infoState != null) {
                    // read model.paymentMethods
                    modelPaymentMethodsField = infoState.paymentMethods;
                }
                else {
                    modelPaymentMethodsField = null;
                }
                updateRegistration(2, modelPaymentMethodsField);
                int modelPaymentMethods = modelPaymentMethodsField != null ? modelPaymentMethodsField.get() : 0;
                // The count is formatted together with the constant 10; for example, three payment
                // methods passes the arguments 3 and 10 to payment_methods_count.
                paymentMethodsText = this.getRoot().getResources().getString(R.string.payment_methods_count, Integer.valueOf(modelPaymentMethods), Integer.valueOf(10));
            }
            else {
                paymentMethodsText = null;
            }
            if ((dirtyFlags & 0x10089L) != 0) {
                ObservableBoolean modelIsEmptyField;
                if (infoState != null) {
                    // read model.isEmpty
                    modelIsEmptyField = infoState.isEmpty;
                }
                else {
                    modelIsEmptyField = null;
                }
                updateRegistration(3, modelIsEmptyField);
                // A missing model or field reads isEmpty as false, so modelIsEmptyNot becomes
                // true.
                modelIsEmptyNot = !(modelIsEmptyField != null ? modelIsEmptyField.get() : false);
                if ((dirtyFlags & 0x20000000L) != 0) {
                    dirtyFlags |= modelIsEmptyNot ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x10009L) != 0) {
                    dirtyFlags |= modelIsEmptyNot ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x10089L) != 0) {
                    if (modelIsEmptyNot) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // The leave-app row is hidden only when the model is empty and its bit or the
                // model bit is dirty. An isError-only change yields VISIBLE here, but that value
                // is not applied, because the row updates under 0x10009.
                if ((dirtyFlags & 0x10009L) != 0 && !modelIsEmptyNot) {
                    leaveAppVisibility = View.GONE;
                }
                else {
                    leaveAppVisibility = View.VISIBLE;
                }
            }
            else {
                // These defaults never reach a view, because each setter below is guarded by the
                // same mask that computes the value.
                modelIsEmptyNot = false;
                leaveAppVisibility = 0;
            }
            if ((dirtyFlags & 0x10021L) != 0) {
                ObservableField<String> modelStartField;
                if (infoState != null) {
                    // read model.start
                    modelStartField = infoState.startTime;
                }
                else {
                    modelStartField = null;
                }
                updateRegistration(5, modelStartField);
                if (modelStartField != null) {
                    modelStart = modelStartField.get();
                }
                else {
                    modelStart = null;
                }
            }
            else {
                modelStart = null;
            }
            if ((dirtyFlags & 0x10041L) != 0) {
                ObservableField<String> modelQueryField;
                if (infoState != null) {
                    // read model.query
                    modelQueryField = infoState.query;
                }
                else {
                    modelQueryField = null;
                }
                updateRegistration(6, modelQueryField);
                if (modelQueryField != null) {
                    modelQuery = modelQueryField.get();
                }
                else {
                    modelQuery = null;
                }
            }
            else {
                modelQuery = null;
            }
            if ((dirtyFlags & 0x10081L) != 0) {
                if (infoState != null) {
                    // read model.isError
                    modelIsErrorField = infoState.isError;
                }
                else {
                    modelIsErrorField = null;
                }
                updateRegistration(7, modelIsErrorField);
                if (modelIsErrorField != null) {
                    modelIsError = modelIsErrorField.get();
                }
                else {
                    modelIsError = false;
                }
                // read !model.isError
                modelIsErrorNot = !modelIsError;
            }
            else {
                modelIsErrorField = null;
                modelIsError = false;
                modelIsErrorNot = false;
            }
            long paidDirty = dirtyFlags & 0x10101L;
            if (paidDirty != 0) {
                ObservableBoolean modelIsPaidField;
                if (infoState != null) {
                    // read model.isPaid
                    modelIsPaidField = infoState.isPaid;
                }
                else {
                    modelIsPaidField = null;
                }
                updateRegistration(8, modelIsPaidField);
                boolean modelIsPaid;
                if (modelIsPaidField != null) {
                    modelIsPaid = modelIsPaidField.get();
                }
                else {
                    modelIsPaid = false;
                }
                if (paidDirty != 0) {
                    dirtyFlags |= modelIsPaid ? 0x400000L : 0x200000L;
                }
                // A paid session shows the fifth item; an unpaid or missing value hides it with
                // GONE.
                if (!modelIsPaid) {
                    paidVisibility = View.GONE;
                }
                else {
                    paidVisibility = View.VISIBLE;
                }
            }
            else {
                paidVisibility = 0;
            }
            if ((dirtyFlags & 0x10201L) != 0) {
                ObservableBoolean modelIsLoadingField;
                if (infoState != null) {
                    // read model.isLoading
                    modelIsLoadingField = infoState.isLoading;
                }
                else {
                    modelIsLoadingField = null;
                }
                updateRegistration(9, modelIsLoadingField);
                // read !model.isLoading
                modelIsLoadingNot = !(modelIsLoadingField != null ? modelIsLoadingField.get() : false);
            }
            else {
                modelIsLoadingNot = false;
            }
            if ((dirtyFlags & 0x10401L) != 0) {
                ObservableInt modelZonesField;
                if (infoState != null) {
                    // read model.zones
                    modelZonesField = infoState.zones;
                }
                else {
                    modelZonesField = null;
                }
                updateRegistration(10, modelZonesField);
                int modelZones = modelZonesField != null ? modelZonesField.get() : 0;
                // For example, two zones passes the arguments 2 and 4 to zones_count.
                zonesText = this.getRoot().getResources().getString(R.string.zones_count, Integer.valueOf(modelZones), Integer.valueOf(4));
            }
            else {
                zonesText = null;
            }
            if ((dirtyFlags & 0x10801L) != 0) {
                ObservableField<String> modelErrorTextField;
                if (infoState != null) {
                    // read model.errorText
                    modelErrorTextField = infoState.errorText;
                }
                else {
                    modelErrorTextField = null;
                }
                updateRegistration(11, modelErrorTextField);
                java.lang.String modelErrorText = modelErrorTextField != null ? modelErrorTextField.get() : null;
                // The error text follows the prefix string and one space.
                errorTextWithPrefix = this.getRoot().getResources().getString(R.string.error_text_prefix) + " " + modelErrorText;
            }
            else {
                errorTextWithPrefix = null;
            }
            if ((dirtyFlags & 0x11001L) != 0) {
                ObservableField<String> modelEndTimeField;
                if (infoState != null) {
                    // read model.endTime
                    modelEndTimeField = infoState.endTime;
                }
                else {
                    modelEndTimeField = null;
                }
                updateRegistration(12, modelEndTimeField);
                if (modelEndTimeField != null) {
                    modelEndTime = modelEndTimeField.get();
                }
                else {
                    modelEndTime = null;
                }
            }
            else {
                modelEndTime = null;
            }
        }
        else {
            zonesText = null;
            errorTextWithPrefix = null;
            modelEndTime = null;
            showDetailsText = null;
            paymentMethodsText = null;
            modelQuery = null;
            modelStart = null;
            modelIsErrorField = null;
            modelIsLoadingNot = false;
            paidVisibility = 0;
            modelIsEmptyNot = false;
            leaveAppVisibility = 0;
            modelIsError = false;
            modelIsErrorNot = false;
        }
        SettingsMenuBinding.PrimaryClickListener infoModelPrimaryClick;
        SettingsMenuBinding.NavigateClickListener infoModelNavigateClick;
        SettingsMenuBinding.ToggleClickListener infoModelToggleClick;
        // The three top-item listeners are rebuilt on a listener change or a full invalidate, and
        // only when a listener is present. Otherwise all three stay null, which later removes
        // those items' click listeners.
        if ((dirtyFlags & 0x18000L) != 0 && infoModel != null) {
            SettingsMenuBinding.ToggleClickListener toggle = this.toggleListener;
            if (toggle == null) {
                toggle = new SettingsMenuBinding.ToggleClickListener();
                this.toggleListener = toggle;
            }
            infoModelToggleClick = toggle.bind(infoModel);
            SettingsMenuBinding.NavigateClickListener navigate = this.navigateListener;
            if (navigate == null) {
                navigate = new SettingsMenuBinding.NavigateClickListener();
                this.navigateListener = navigate;
            }
            infoModelNavigateClick = navigate.bind(infoModel);
            SettingsMenuBinding.PrimaryClickListener primary = this.primaryListener;
            if (primary == null) {
                primary = new SettingsMenuBinding.PrimaryClickListener();
                this.primaryListener = primary;
            }
            infoModelPrimaryClick = primary.bind(infoModel);
        }
        else {
            infoModelPrimaryClick = null;
            infoModelNavigateClick = null;
            infoModelToggleClick = null;
        }
        boolean warningVisible;
        // 0x84000000 is set above whenever the isEmpty block ran, whichever branch it took, so
        // isError is re-read here. When its field is missing, the earlier modelIsError value is
        // kept.
        if ((dirtyFlags & 0x84000000L) != 0) {
            if (infoState != null) {
                // read model.isError
                modelIsErrorField = infoState.isError;
            }
            updateRegistration(7, modelIsErrorField);
            boolean modelIsErrorValue = modelIsErrorField != null ? modelIsErrorField.get() : modelIsError;
            warningVisible = true;
            modelIsErrorNot = !modelIsErrorValue;
        }
        else {
            warningVisible = true;
        }
        long emptyDirty = dirtyFlags & 0x10089L;
        boolean notEmptyAndNoError;
        int warningVisibility;
        // Traced cases: not empty with no error makes notEmptyAndNoError true and shows the
        // warning. Not empty with an error keeps warningVisible true. Empty shows the warning only
        // when there is no error.
        if (emptyDirty != 0) {
            // read !model.isEmpty && !model.isError
            if (modelIsEmptyNot) {
                notEmptyAndNoError = modelIsErrorNot;
            }
            else {
                notEmptyAndNoError = false;
            }
            if (!modelIsEmptyNot) {
                warningVisible = modelIsErrorNot;
            }
            if (emptyDirty != 0) {
                if (notEmptyAndNoError) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x10089L) != 0) {
                dirtyFlags |= warningVisible ? 0x40000L : 0x20000L;
            }
            warningVisibility = warningVisible ? View.VISIBLE : View.GONE;
        }
        else {
            warningVisibility = 0;
            notEmptyAndNoError = false;
        }
        java.lang.String warningStateText;
        // Bit 0x20000000 marks that the default text is not used. The error message is loaded when
        // the model is not empty, and the empty message otherwise.
        if ((dirtyFlags & 0x20000000L) != 0) {
            Resources localResources;
            int warningTextId;
            if (modelIsEmptyNot) {
                localResources = this.getRoot().getResources();
                warningTextId = R.string.warning_message_error;
            }
            else {
                localResources = this.getRoot().getResources();
                warningTextId = R.string.warning_message_empty;
            }
            warningStateText = localResources.getString(warningTextId);
        }
        else {
            warningStateText = null;
        }
        boolean warningDirty = (dirtyFlags & 0x10089L) != 0;
        if (warningDirty) {
            // When the model is neither empty nor in error, the default message replaces any state
            // message.
            if (notEmptyAndNoError) {
                warningStateText = this.getRoot().getResources().getString(R.string.warning_message_default);
            }
            warningText = warningStateText;
        }
        // Item one gets the primary listener, item two the toggle listener and item three the
        // navigate listener.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.firstItem.getRoot().setOnClickListener(infoModelPrimaryClick);
            this.secondItem.getRoot().setOnClickListener(infoModelToggleClick);
            this.thirdItem.getRoot().setOnClickListener(infoModelNavigateClick);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            this.firstItem.setSecondaryText(zonesText);
        }
        // Icons, titles and the bottom rows' ClickHandler listeners do not depend on the model, so
        // they are set only on a full invalidate, including the first pass.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.firstItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_menu_zones));
            this.firstItem.setPrimaryText(this.getRoot().getResources().getString(R.string.menu_zones));
            this.secondItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_menu_payment_methods));
            this.secondItem.setPrimaryText(this.getRoot().getResources().getString(R.string.menu_payment_methods));
            this.thirdItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_menu_search));
            this.thirdItem.setPrimaryText(this.getRoot().getResources().getString(R.string.menu_search));
            this.leaveAppItem.getRoot().setOnClickListener(firstClickListener);
            this.leaveAppItem.setTitle(this.getRoot().getResources().getString(R.string.location_access_title));
            this.leaveAppItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_leave_app));
            this.leaveAppItem.setSubtitle(this.getRoot().getResources().getString(R.string.location_access_subtitle));
            this.fourthItem.getRoot().setOnClickListener(thirdClickListener);
            this.fourthItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_menu_details));
            this.fourthItem.setPrimaryText(this.getRoot().getResources().getString(R.string.menu_details));
            this.fifthItem.getRoot().setOnClickListener(fifthClickListener);
            this.fifthItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_menu_start));
            this.fifthItem.setPrimaryText(this.getRoot().getResources().getString(R.string.menu_start));
            this.sixthItem.getRoot().setOnClickListener(secondClickListener);
            this.sixthItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_menu_end_time));
            this.sixthItem.setPrimaryText(this.getRoot().getResources().getString(R.string.menu_end_time));
            this.seventhItem.getRoot().setOnClickListener(fourthClickListener);
            this.seventhItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_menu_error));
            this.seventhItem.setPrimaryText(this.getRoot().getResources().getString(R.string.menu_error));
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            this.secondItem.setSecondaryText(paymentMethodsText);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            this.thirdItem.setSecondaryText(modelQuery);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            this.thirdItem.setExpanded(modelIsLoadingNot);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            // The leave-app row's visibility goes through ParkingViewBinders.animateVisibility
            // instead of a direct setVisibility. The row is enabled only when the model is not
            // empty.
            ParkingViewBinders.animateVisibility(this.leaveAppItem.getRoot(), leaveAppVisibility);
            this.leaveAppItem.setEnabled(modelIsEmptyNot);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            this.fourthItem.setExpanded(modelIsErrorNot);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            this.fourthItem.setSecondaryText(showDetailsText);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            this.fifthItem.getRoot().setVisibility(paidVisibility);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            this.fifthItem.setSecondaryText(modelStart);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            this.sixthItem.setSecondaryText(modelEndTime);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            this.seventhItem.setSecondaryText(errorTextWithPrefix);
        }
        // The warning include's visibility and message change only under the is-empty, is-error,
        // model or invalidate bits.
        if (warningDirty) {
            this.mInclude.getRoot().setVisibility(warningVisibility);
            this.mInclude.setMessage(warningText);
        }
        // Each included binding runs after all values were pushed to it, so the children apply
        // them within this same pass.
        executeBindingsOn(mInclude);
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(leaveAppItem);
        executeBindingsOn(fourthItem);
        executeBindingsOn(fifthItem);
        executeBindingsOn(sixthItem);
        executeBindingsOn(seventhItem);
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The model, flag, header and listener variables are accepted; any other id returns false.
        boolean variableSet = false;
        if (BR.model == variableId) {
            setInfoState((app.parking4.ParkingViewModel) variable);
            variableSet = true;
            
        }
        else if (BR.flag == variableId) {
            setFlag((Boolean) variable);
            variableSet = true;
            
        }
        else if (BR.infoHeader == variableId) {
            setInfoHeader((AvatarDrawableFactory) variable);
            variableSet = true;
            
        }
        else if (BR.infoModel == variableId) {
            setInfoModel((app.presenter.MapControlsListener) variable);
            variableSet = true;
            
        }
        else {
            variableSet = false;
            
        }
        return variableSet;
    }
    
    @Override
    public void setInfoHeader(@Nullable AvatarDrawableFactory InfoHeader) {
        // The header is only stored; no dirty bit or rebind follows, and executeBindings does not
        // read it.
        this.mInfoHeader = InfoHeader;
    }
    
    @Override
    public void setInfoModel(@Nullable MapControlsListener InfoModel) {
        this.mInfoModel = InfoModel;
        synchronized (this) {
            // Bit 0x8000 rebuilds only the three top-item listeners. The bottom rows read the
            // listener field when clicked, so they need no rebind.
            this.dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.infoModel);
        super.requestRebind();
    }
    
    @Override
    public void setInfoState(@Nullable ParkingViewModel InfoState) {
        // Registering at local id 0 replaces observation of any previous model and routes
        // whole-model notifications to onChangeViewModel. Bit 0x1 then makes every model field be
        // re-read and re-registered in the next pass.
        updateRegistration(0, InfoState);
        this.mInfoState = InfoState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Forwards clicks on the second top item to onOpenLinkClicked. bind returns null for a null
     * listener, so its result can go straight to setOnClickListener.
     */
    public static class ToggleClickListener implements android.view.View.OnClickListener {
        private MapControlsListener listener;

        public ToggleClickListener bind(MapControlsListener listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.listener.onOpenLinkClicked(v);
        }
    }
    /**
     * Forwards clicks on the third top item to onHideMore, with the same null rule in bind.
     */
    public static class NavigateClickListener implements android.view.View.OnClickListener {
        private MapControlsListener listener;

        public NavigateClickListener bind(MapControlsListener listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.listener.onHideMore(v);
        }
    }
    /**
     * Forwards clicks on the first top item to onCloseLinkClicked, with the same null rule in
     * bind.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener {
        private MapControlsListener listener;

        public PrimaryClickListener bind(MapControlsListener listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.listener.onCloseLinkClicked(v);
        }
    }
}
