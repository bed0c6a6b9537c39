/*
 * Binds a parking ticket details screen. The screen has a toolbar, a loading include, a scroll
 * view with eight title/subtitle rows and a comment text, and a retry button. Setting the model or
 * listener, or a change in the model's amount, enabled or visible observables, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * recomputes only the texts and visibility whose masks match. Row titles and the retry listener
 * are written only on a full invalidation, and each included binding is invalidated and executed
 * together with this one.
 */
package app.ui.binding;




import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.IncludeBasicLoadingBinding;
import callback.ClickHandler;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking.ParkingTicket;
import app.parking4.ParkingSearchViewModel;
import app.payment.PaymentItem;
import app.presenter.HomeListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.util2.DateFormats;

public class DetailsBinding extends ToolbarBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen binding slots. Slot 1, the FrameLayout, receives the loading include at slot 6,
        // and slot 3, the LinearLayout, receives eight single-row includes at slots 7 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] {"include_basic_loading"}, new int[] {6}, new int[] {R.layout.include_basic_loading});
        sIncludes.setIncludes(3, new String[] {"view_single_row_item", "view_single_row_item", "view_single_row_item", "view_single_row_item", "view_single_row_item", "view_single_row_item", "view_single_row_item", "view_single_row_item"},
                new int[] {7, 8, 9, 10, 11, 12, 13, 14},
                new int[] {R.layout.view_single_row_item, R.layout.view_single_row_item, R.layout.view_single_row_item, R.layout.view_single_row_item, R.layout.view_single_row_item, R.layout.view_single_row_item, R.layout.view_single_row_item, R.layout.view_single_row_item});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding expression, so it is located by its id and stored in slot 15.
        sViewsWithIds.put(R.id.toolbar, 15);
    }

    @NonNull
    private final CoordinatorLayout mRoot;
    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final IncludeBasicLoadingBinding mLoadingInclude;
    @NonNull
    private final NestedScrollView mScrollView;
    @NonNull
    private final LinearLayout mContentLayout;
    @NonNull
    private final StringPairBinding mRow1;
    @NonNull
    private final StringPairBinding mRow2;
    @NonNull
    private final StringPairBinding mRow3;
    @NonNull
    private final StringPairBinding mRow4;
    @NonNull
    private final StringPairBinding mRow5;
    @NonNull
    private final StringPairBinding mRow6;
    @NonNull
    private final StringPairBinding mRow7;
    @NonNull
    private final StringPairBinding mRow8;
    @NonNull
    private final TextView mSubtitle;
    @NonNull
    private final MaterialButton mRetryButton;
    @NonNull
    private final View.OnClickListener mRetryCallback;
    /**
     * Bit 0x1 is amount, 0x2 model.visible, 0x4 model.enabled, 0x8 model, 0x10 listener and 0x20
     * full invalidation. Higher bits are set only on the local copy in executeBindings, to record
     * which branch of a condition was taken. Starting at -1 keeps the binding dirty until the
     * constructor's invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;
    public DetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 16-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 3 is the number of observable slots this binding can register: local id 0 is amount, 1
        // is visible and 2 is enabled, as dispatched in onFieldChange.
        super(bindingComponent, root, 3, (Toolbar) bindings[15]);
        this.mRoot = (CoordinatorLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mRoot.setTag(null);
        this.mContainer = (FrameLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mLoadingInclude = (IncludeBasicLoadingBinding) bindings[6];
        // Links the include to this binding as its container.
        setContainedBinding(mLoadingInclude);
        this.mScrollView = (NestedScrollView) bindings[2];
        this.mScrollView.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[3];
        this.mContentLayout.setTag(null);
        this.mRow1 = (StringPairBinding) bindings[7];
        setContainedBinding(mRow1);
        this.mRow2 = (StringPairBinding) bindings[8];
        setContainedBinding(mRow2);
        this.mRow3 = (StringPairBinding) bindings[9];
        setContainedBinding(mRow3);
        this.mRow4 = (StringPairBinding) bindings[10];
        setContainedBinding(mRow4);
        this.mRow5 = (StringPairBinding) bindings[11];
        setContainedBinding(mRow5);
        this.mRow6 = (StringPairBinding) bindings[12];
        setContainedBinding(mRow6);
        this.mRow7 = (StringPairBinding) bindings[13];
        setContainedBinding(mRow7);
        this.mRow8 = (StringPairBinding) bindings[14];
        setContainedBinding(mRow8);
        this.mSubtitle = (TextView) bindings[4];
        this.mSubtitle.setTag(null);
        this.mRetryButton = (MaterialButton) bindings[5];
        this.mRetryButton.setTag(null);
        setRootTag(root);
        // A single click handler with id 1; onClick ignores the id, so the retry button reaches
        // the listener's onHomeClicked.
        this.mRetryCallback = new ClickHandler(this, 1);
        // Sets mDirtyFlags to 0x20 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Marks bit 0x2 for model.visible. Only BR._all, the id an ObservableBoolean reports on set(),
     * is accepted; any other id returns false and causes no rebind.
     */
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as above, but for model.enabled, marking bit 0x4.
     */
    private boolean onChangeStatus(ObservableBoolean Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the amount ObservableFloat, marking bit 0x1.
     */
    private boolean onChangeItem(ObservableFloat Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Checks this binding's own bits first, then the loading include, then the eight rows in
     * order, and returns true as soon as any of them has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mLoadingInclude.hasPendingBindings()) {
            return true;
        }
        if (mRow1.hasPendingBindings()) {
            return true;
        }
        if (mRow2.hasPendingBindings()) {
            return true;
        }
        if (mRow3.hasPendingBindings()) {
            return true;
        }
        if (mRow4.hasPendingBindings()) {
            return true;
        }
        if (mRow5.hasPendingBindings()) {
            return true;
        }
        if (mRow6.hasPendingBindings()) {
            return true;
        }
        if (mRow7.hasPendingBindings()) {
            return true;
        }
        if (mRow8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 0x20 is contained in every top-level mask
            // in executeBindings.
            this.mDirtyFlags = 32L;
        }
        // Each include is invalidated too, so its own views are rebuilt on the next pass.
        mLoadingInclude.invalidateAll();
        mRow1.invalidateAll();
        mRow2.invalidateAll();
        mRow3.invalidateAll();
        mRow4.invalidateAll();
        mRow5.invalidateAll();
        mRow6.invalidateAll();
        mRow7.invalidateAll();
        mRow8.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observable callbacks by the local id given to updateRegistration; unknown ids
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeItem((ObservableFloat) object, fieldId);
            case 1:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int __internalArrayIndex, View callbackArg_0) {
        HomeListener ___info = null;
        // The listener is read at click time, so a later setInfo takes effect without a rebind,
        // and nothing happens while it is null.
        ___info = this.info;
        boolean ___info_isCancelListenernull__binding_modelCondition = (___info) != (null);
        if (___info_isCancelListenernull__binding_modelCondition) {
            ___info.onHomeClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.model maps to setModel and BR.listener to setInfo; any other id is reported as not
        // handled.
        if (BR.model == variableId) {
            setModel((ParkingSearchViewModel) variable);
        } else if (BR.listener == variableId) {
            setInfo((HomeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable HomeListener Info) {
        this.info = Info;
        synchronized (this) {
            // In executeBindings bit 0x10 only causes the listener to be passed to the loading
            // include (mask 0x30).
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable ParkingSearchViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // The model object itself is not registered here; only its amount, enabled and visible
            // fields are, during executeBindings.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change arriving during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ParkingSearchViewModel model = this.model;
        HomeListener info = this.info;
        ParkingTicket ticket;
        String paymentPrefix;
        boolean vehicleNameEmpty;
        boolean noStatus;
        String parkingCodeText;
        String requestedEndText;
        String startTimeText;
        boolean paymentPrefixNull;
        String endTimeText;
        String vehicleName;
        String comment;
        String amountText;
        String paymentTitle;
        String indexText;
        // 0x2f: any change except a listener-only one needs the model-derived values.
        if ((dirtyFlags & 0x2fL) != 0L) {
            // 0x29: the amount text depends on the model, the amount observable or a full
            // invalidation.
            if ((dirtyFlags & 0x29L) != 0L) {
                ObservableFloat amount;
                if (model != null) {
                    amount = model.amount;
                } else {
                    amount = null;
                }
                // Re-registers local id 0 on the current amount observable, moving the listener
                // when the model changes; null unregisters it.
                updateRegistration(0, amount);
                float amountValue = amount != null ? amount.get() : 0.0F;
                // Rounds to the nearest whole number, with halves going up: 12.5 becomes 13 and
                // 12.49 becomes 12. A missing amount yields 0 in the format.
                int roundedAmount = Math.round(amountValue);
                Resources resources = getRoot().getResources();
                amountText = resources.getString(R.string.amount_format, roundedAmount);
            } else {
                amountText = null;
            }
            // 0x28: ticket fields are re-read only for a new model or a full invalidation, not
            // when the observables change.
            if ((dirtyFlags & 0x28L) != 0L) {
                if (model != null) {
                    ticket = model.repository;
                } else {
                    ticket = null;
                }
                PaymentItem paymentOption;
                int parkingCode;
                String startTime;
                String endTime;
                int index;
                String requestedEndDate;
                if (ticket != null) {
                    paymentOption = ticket.getPaymentOption();
                    startTime = ticket.getStartTime();
                    comment = ticket.getComment();
                    parkingCode = ticket.getParkingCode();
                    vehicleName = ticket.getVehicleName();
                    endTime = ticket.getEndTime();
                    index = ticket.getIndex();
                    requestedEndDate = ticket.getRequestedParkingEndDate();
                } else {
                    requestedEndDate = null;
                    endTime = null;
                    startTime = null;
                    paymentOption = null;
                    comment = null;
                    vehicleName = null;
                    index = 0;
                    parkingCode = 0;
                }
                if (paymentOption != null) {
                    paymentTitle = paymentOption.getTitle();
                    paymentPrefix = paymentOption.getTypeName();
                } else {
                    paymentTitle = null;
                    paymentPrefix = null;
                }
                Resources resources = getRoot().getResources();
                // Each date goes through DateFormats.formatDateString with the no_value string as
                // its second argument.
                startTimeText = DateFormats.formatDateString(startTime, resources.getString(R.string.no_value));
                parkingCodeText = String.valueOf(parkingCode);
                vehicleNameEmpty = TextUtils.isEmpty(vehicleName);
                endTimeText = DateFormats.formatDateString(endTime, getRoot().getResources().getString(R.string.no_value));
                indexText = String.valueOf(index);
                requestedEndText = DateFormats.formatDateString(requestedEndDate, getRoot().getResources().getString(R.string.no_value));
                // Records the vehicle branch: 0x800 when the name is null or empty, 0x400
                // otherwise. The vehicle text later reads these bits.
                if ((dirtyFlags & 0x28L) != 0L) {
                    if (vehicleNameEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                paymentPrefixNull = paymentPrefix == null;
                // Records the payment branch: 0x80 when there is no type name, 0x40 when there is
                // one, so the spaced prefix is built only when it is used.
                if ((dirtyFlags & 0x28L) != 0L) {
                    if (paymentPrefixNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                requestedEndText = null;
                paymentTitle = null;
                endTimeText = null;
                indexText = null;
                startTimeText = null;
                parkingCodeText = null;
                ticket = null;
                paymentPrefix = null;
                comment = null;
                vehicleName = null;
                paymentPrefixNull = false;
                vehicleNameEmpty = false;
            }
            // 0x2e: model, status, loading-state and full changes all take this branch, because
            // content visibility is decided from it.
            if ((dirtyFlags & 0x2eL) != 0L) {
                ObservableBoolean status;
                if (model != null) {
                    status = model.enabled;
                } else {
                    status = null;
                }
                // Registers local id 2 on model.enabled. A missing observable counts as false,
                // which makes noStatus true.
                updateRegistration(2, status);
                noStatus = !(status != null ? status.get() : false);
                if ((dirtyFlags & 0x2eL) != 0L) {
                    // 0x2000, set when enabled is false, signals that the loading state must be
                    // read; 0x1000 is set otherwise.
                    if (noStatus) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                noStatus = false;
            }
        } else {
            requestedEndText = null;
            paymentTitle = null;
            vehicleName = null;
            endTimeText = null;
            indexText = null;
            startTimeText = null;
            parkingCodeText = null;
            ticket = null;
            paymentPrefix = null;
            amountText = null;
            comment = null;
            noStatus = false;
            paymentPrefixNull = false;
            vehicleNameEmpty = false;
        }
        // Example: the name "Volvo" gives the prefix "Volvo, ".
        String vehicleNamePrefix = (dirtyFlags & 0x400L) != 0L ? vehicleName + ", " : null;
        String regNumber;
        String vehicleWithRegNumber;
        // 0xc00: either vehicle branch needs the registration number, which is read from the
        // ticket only here.
        if ((dirtyFlags & 0xc00L) != 0L) {
            if (ticket != null) {
                regNumber = ticket.getVehicleRegNumber();
            } else {
                regNumber = null;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                // Example: "Volvo, " plus "ABC123" gives "Volvo, ABC123".
                vehicleWithRegNumber = vehicleNamePrefix + regNumber;
            } else {
                vehicleWithRegNumber = null;
            }
        } else {
            vehicleWithRegNumber = null;
            regNumber = null;
        }
        boolean notLoading;
        // model.visible is read and registered as local id 1 only when enabled is false; while
        // enabled is true, the earlier registration is left as it is.
        if ((dirtyFlags & 0x2000L) != 0L) {
            ObservableBoolean loadingState;
            if (model != null) {
                loadingState = model.visible;
            } else {
                loadingState = null;
            }
            updateRegistration(1, loadingState);
            notLoading = !(loadingState != null ? loadingState.get() : false);
        } else {
            notLoading = false;
        }
        // Example: the type name "Card" becomes "Card ".
        String paymentPrefixWithSpace = (dirtyFlags & 0x40L) != 0L ? paymentPrefix + " " : null;
        String vehicleText;
        String paymentText;
        if ((dirtyFlags & 0x28L) != 0L) {
            vehicleText = vehicleNameEmpty ? regNumber : vehicleWithRegNumber;
            // With type "Card" and title "Visa" the row shows "Card Visa"; without a type name,
            // only the title is used.
            paymentText = (paymentPrefixNull ? "" : paymentPrefixWithSpace) + paymentTitle;
        } else {
            vehicleText = null;
            paymentText = null;
        }
        // content is shown only while neither status nor loading state is set
        int scrollViewVisibility;
        if ((dirtyFlags & 0x2eL) != 0L) {
            // An enabled status hides the content whatever the loading state is.
            if (!noStatus) {
                notLoading = false;
            }
            if ((dirtyFlags & 0x2eL) != 0L) {
                dirtyFlags |= notLoading ? 512L : 256L;
            }
            if (!notLoading) {
                // 8 is View.GONE and 0 is View.VISIBLE. For example, enabled false with visible
                // false gives 0, while enabled true gives 8.
                scrollViewVisibility = 8;
            } else {
                scrollViewVisibility = 0;
            }
        } else {
            scrollViewVisibility = 0;
        }
        // The loading include receives the listener on listener or full changes, and the model
        // below on model or full changes.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.mLoadingInclude.setInfo(info);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.mLoadingInclude.setModel(model);
            this.mRow1.setSubtitle(startTimeText);
            this.mRow2.setSubtitle(endTimeText);
            this.mRow3.setSubtitle(requestedEndText);
            this.mRow4.setSubtitle(paymentText);
            this.mRow5.setSubtitle(parkingCodeText);
            this.mRow6.setSubtitle(indexText);
            this.mRow7.setSubtitle(vehicleText);
            // The comment goes to the standalone subtitle view; row 8 is filled separately from
            // the amount.
            TextViewBindingAdapter.setText(this.mSubtitle, comment);
        }
        if ((dirtyFlags & 0x2eL) != 0L) {
            // Visibility is applied through ParkingViewBinders.animateVisibility rather than a
            // direct setVisibility call.
            ParkingViewBinders.animateVisibility(this.mScrollView, scrollViewVisibility);
        }
        // Row titles are fixed strings and the retry listener does not change, so both are written
        // only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.mRow1.setTitle(getRoot().getResources().getString(R.string.start_time_label));
            this.mRow2.setTitle(getRoot().getResources().getString(R.string.end_time_label));
            this.mRow3.setTitle(getRoot().getResources().getString(R.string.requested_end_date_label));
            this.mRow4.setTitle(getRoot().getResources().getString(R.string.payment_option_label));
            this.mRow5.setTitle(getRoot().getResources().getString(R.string.parking_code_label));
            this.mRow6.setTitle(getRoot().getResources().getString(R.string.index_label));
            this.mRow7.setTitle(getRoot().getResources().getString(R.string.vehicle_label));
            this.mRow8.setTitle(getRoot().getResources().getString(R.string.amount_label));
            this.mRetryButton.setOnClickListener(this.mRetryCallback);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.mRow8.setSubtitle(amountText);
        }
        // Runs each include's pending bindings in the same pass, after this binding has pushed new
        // values into them.
        ViewDataBinding.executeBindingsOn(this.mLoadingInclude);
        ViewDataBinding.executeBindingsOn(this.mRow1);
        ViewDataBinding.executeBindingsOn(this.mRow2);
        ViewDataBinding.executeBindingsOn(this.mRow3);
        ViewDataBinding.executeBindingsOn(this.mRow4);
        ViewDataBinding.executeBindingsOn(this.mRow5);
        ViewDataBinding.executeBindingsOn(this.mRow6);
        ViewDataBinding.executeBindingsOn(this.mRow7);
        ViewDataBinding.executeBindingsOn(this.mRow8);
    }
}
