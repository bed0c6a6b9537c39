/*
 * Binds a ParkingDetailsState item and a CommutingStopListener to a layout whose second row
 * includes two MenuItemBinding children. Three observable fields of the item, chargingAvailable,
 * paymentValid and hint, are registered as local fields 0 to 2, so their changes set dirty bits
 * through onFieldChange. The setters set 0x8 for the item and 0x10 for the view model, and
 * invalidateAll sets 0x20. executeBindings derives extra bits from the current values to choose
 * the second item's text and clickability, pushes text, icons and listeners into both children,
 * then runs their bindings. Clicking the first item calls onAddStopClicked; clicking the second
 * calls onStopSelected with the current hint value.
 */
package app.databinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingDetailsState;
import app.presenter.CommutingStopListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import androidx.appcompat.content.res.AppCompatResources;
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;

public class CommutingStopBinding extends ListItemBinding implements callback.ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout firstRow;
    private final LinearLayout secondRow;
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes in chargingAvailable, paymentValid and hint. 0x8 marks
     * the list item, 0x10 the view model and 0x20 a full refresh. Higher bits are set only on the
     * local copy inside executeBindings.
     */
    private long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes reuse the chevron menu-item layout inside view 1 and land in binding slots
        // 2 and 3.
        sIncludes.setIncludes(1, new String[]{"include_menu_item_chevron", "include_menu_item_chevron"}, new int[]{2, 3},
                new int[]{R.layout.include_menu_item_chevron, R.layout.include_menu_item_chevron});
        sViewsWithIds = null;
    }

    private final MenuItemBinding firstItem;
    private final MenuItemBinding secondItem;
    private final View.OnClickListener secondItemClickListener;
    private ClickHandler clickHandler;

    public CommutingStopBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private CommutingStopBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // 3 is the number of observable fields tracked, matching the local ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        dirtyFlags = -1;
        firstRow = (LinearLayout) bindings[0];
        firstRow.setTag(null);
        secondRow = (LinearLayout) bindings[1];
        secondRow.setTag(null);
        firstItem = (MenuItemBinding) bindings[2];
        // Registers the included binding as a child of this one, so it shares this binding's
        // component.
        setContainedBinding(firstItem);
        secondItem = (MenuItemBinding) bindings[3];
        setContainedBinding(secondItem);
        setRootTag(root);
        // Source id 1 identifies this listener. onClick ignores the id because this is the only
        // such listener.
        secondItemClickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) marks the hint dirty; any other property id is reported
     * as unhandled. The two flag handlers below follow the same rule.
     */
    private boolean onChangeLocation(ObservableField<?> locationObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondFlag(ObservableBoolean secondFlagObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstFlag(ObservableBoolean firstFlagObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked too, because their own setters can leave them dirty while this
        // binding is clean.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 matches the 0x2f and 0x30 masks directly. The charging block then adds 0x40 or
            // 0x80 and 0x100 or 0x200, which lets the later 0x180 and 0x5000 tests pass as well.
            dirtyFlags = 0x20L;
        }
        // Children are invalidated so that the constant text and icons set on a full refresh reach
        // their views again.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is chargingAvailable,
        // 1 is paymentValid and 2 is hint.
        switch (localFieldId) {
            case 0:
                return onChangeFirstFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSecondFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeLocation((ObservableField<?>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        ParkingDetailsState listItem = this.listItem;
        CommutingStopListener viewModel = this.viewModel;

        // Nothing happens until both variables are set. The hint's value may be null and is passed
        // on as it is.
        if (viewModel != null && listItem != null) {
            ObservableField<CommutingStopLocation> listItemHint = listItem.hint;
            if (listItemHint != null) {
                viewModel.onStopSelected(callbackArg0, listItemHint.get());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.listItem == variableId) {
            setListItem((ParkingDetailsState) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommutingStopListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CommutingStopListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setListItem(ParkingDetailsState listItem) {
        this.listItem = listItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParkingDetailsState listItem = this.listItem;
        CommutingStopListener viewModel = this.viewModel;
        // 0x2f covers the three observed fields, the list item and a full refresh, but not the
        // view model bit 0x10. A change in any of these recomputes the charging state.
        long chargingDirty = dirtyFlags & 0x2fL;
        boolean chargingAvailable;
        boolean chargingUnavailable;
        if (chargingDirty != 0L) {
            ObservableBoolean listItemChargingAvailable;
            if (listItem != null) {
                listItemChargingAvailable = listItem.chargingAvailable;
            } else {
                listItemChargingAvailable = null;
            }
            // Subscribes this binding to the current item's chargingAvailable field in place of
            // any earlier one; a null field drops the subscription.
            updateRegistration(0, listItemChargingAvailable);
            if (listItemChargingAvailable != null) {
                chargingAvailable = listItemChargingAvailable.get();
            } else {
                chargingAvailable = false;
            }
            // 0x80 (available) or 0x40 (unavailable) records the charging branch, so later blocks
            // read paymentValid and hint only when that branch needs them.
            if (chargingAvailable) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            chargingUnavailable = !chargingAvailable;
            // 0x200 records that the unavailable text will win; 0x100 records that the payment
            // flag decides the text.
            if ((dirtyFlags & 0x42fL) != 0L) {
                if (chargingUnavailable) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            chargingUnavailable = false;
            chargingAvailable = false;
        }

        ClickHandler viewModelOnAddStopClicked;
        // The handler is created once and then rebound to each new view model. With no view model,
        // the first item's listener is set to null.
        if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
            ClickHandler handler = clickHandler;
            if (handler == null) {
                handler = new ClickHandler();
                clickHandler = handler;
            }
            viewModelOnAddStopClicked = handler.bindPresenter(viewModel);
        } else {
            viewModelOnAddStopClicked = null;
        }

        boolean paymentValid;
        boolean paymentValidWhenCharging;
        // Entered only when the charging block chose a branch: 0x80 for charging available, or
        // 0x100 for the payment flag deciding the text.
        if ((dirtyFlags & 0x180L) != 0L) {
            ObservableBoolean listItemPaymentValid;
            if (listItem != null) {
                listItemPaymentValid = listItem.paymentValid;
            } else {
                listItemPaymentValid = null;
            }
            updateRegistration(1, listItemPaymentValid);
            if (listItemPaymentValid != null) {
                paymentValid = listItemPaymentValid.get();
            } else {
                paymentValid = false;
            }
            // 0x8000 leads to the valid text. 0x4000 means the stop name must be read from the
            // hint.
            if ((dirtyFlags & 0x100L) != 0L) {
                if (paymentValid) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0L) {
                // When charging is available, a valid payment sets 0x2000 and makes the row
                // clickable. Otherwise 0x1000 leaves clickability to whether a hint value exists.
                paymentValidWhenCharging = paymentValid;
                if (paymentValidWhenCharging) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                paymentValidWhenCharging = false;
            }
        } else {
            paymentValid = false;
            paymentValidWhenCharging = false;
        }

        boolean secondItemClickable;
        String stopName;
        // The hint is read and registered only when a branch needs it: 0x4000 for the name or
        // 0x1000 for clickability.
        if ((dirtyFlags & 0x5000L) != 0L) {
            ObservableField<CommutingStopLocation> listItemHint;
            if (listItem != null) {
                listItemHint = listItem.hint;
            } else {
                listItemHint = null;
            }
            updateRegistration(2, listItemHint);
            CommutingStopLocation listItemHintValue;
            if (listItemHint != null) {
                listItemHintValue = listItemHint.get();
            } else {
                listItemHintValue = null;
            }
            if ((dirtyFlags & 0x4000L) != 0L && listItemHintValue != null) {
                stopName = listItemHintValue.name;
            } else {
                stopName = null;
            }
            secondItemClickable = (dirtyFlags & 0x1000L) != 0L && listItemHintValue != null;
        } else {
            secondItemClickable = false;
            stopName = null;
        }
        // Clickable only while charging is available. There, a valid payment forces true;
        // otherwise the hint test above stands.
        if ((0x80L & dirtyFlags) != 0L) {
            if (paymentValidWhenCharging) {
                secondItemClickable = true;
            }
        } else {
            secondItemClickable = false;
        }
        // When the payment flag decides the text, a valid payment replaces any stop name with the
        // valid text.
        if ((0x100L & dirtyFlags) != 0L) {
            if (paymentValid) {
                stopName = getRoot().getResources().getString(R.string.secondItemValidText);
            }
        } else {
            stopName = null;
        }

        // the second item shows the unavailable text, the valid text, the stop name or the empty text
        long textDirty = dirtyFlags & 0x2fL;
        boolean stopNameMissing;
        if (textDirty != 0L) {
            if (!chargingAvailable) {
                secondItemClickable = false;
            }
            // Unavailable charging overrides any text chosen so far.
            if (chargingUnavailable) {
                stopName = getRoot().getResources().getString(R.string.secondItemUnavailableText);
            }
            // A null text falls back to the empty text below. For example, with charging
            // available, an invalid payment and no hint value, stopName stays null, so the empty
            // text is shown and the row is not clickable.
            stopNameMissing = stopName == null;
            dirtyFlags |= stopNameMissing ? 0x800L : 0x400L;
        } else {
            stopName = null;
            secondItemClickable = false;
            stopNameMissing = false;
        }
        long secondItemDirty = 0x2fL & dirtyFlags;
        String secondItemText = secondItemDirty != 0L
                ? stopNameMissing ? getRoot().getResources().getString(R.string.secondItemEmptyText) : stopName
                : null;

        // Updated when the item, the view model or a full refresh is dirty, since the listener
        // depends on the view model.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.firstItem.getRoot().setOnClickListener(viewModelOnAddStopClicked);
        }
        // The constant texts, the icons and the second item's listener are applied only on a full
        // refresh.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.firstItem.setPrimaryText(getRoot().getResources().getString(R.string.firstItemPrimaryText));
            this.firstItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.first_icon));
            this.firstItem.setSecondaryText(getRoot().getResources().getString(R.string.firstItemSecondaryText));
            this.secondItem.getRoot().setOnClickListener(secondItemClickListener);
            this.secondItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.second_icon));
            this.secondItem.setSecondaryText(getRoot().getResources().getString(R.string.secondItemSecondaryText));
        }
        if (secondItemDirty != 0L) {
            this.secondItem.getRoot().setClickable(secondItemClickable);
            this.secondItem.setPrimaryText(secondItemText);
        }
        // The children run their pending bindings now, so their views update in the same pass as
        // this binding.
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
    }

    /**
     * Forwards clicks to the bound presenter. One instance is kept per binding and is rebound
     * rather than recreated.
     */
    public static class ClickHandler implements View.OnClickListener {
        private CommutingStopListener presenter;

        @Override
        public void onClick(View arg0) {
            presenter.onAddStopClicked(arg0);
        }

        /**
         * Returns itself for a non-null presenter, so the result can be used directly as the
         * listener, or null to clear it.
         */
        public ClickHandler bindPresenter(CommutingStopListener value) {
            // set our listener
            presenter = value;
            return (null == value ? null : this);
        }
    }
}
