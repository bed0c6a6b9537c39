/*
 * Binds a menu drawer layout to a PermitDetailViewModel and maps item clicks to calls on a
 * WizardListener. The constructor unpacks the mapped view tree into fields, links eleven included
 * bindings and builds eight click handlers. View-model observables are registered under local ids
 * 0 to 24; a change reaches onFieldChange, which sets the matching bit in dirtyFlags.
 * executeBindings then reads those bits, recomputes only the affected texts, counts, expanded
 * states and visibilities, and pushes them into the included item bindings before running each of
 * them. onClick, the ClickHandler.ClickCallback method, maps ids 1 to 8 to calls on the current
 * model.
 */
package app.ui.binding;



import bindings.IncludeFeatureBubbleSideBinding;
import callback.ClickHandler;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import se.obtelix.pbolaget.android.R;
import app.databinding.IconLabelBinding;
import app.databinding.MenuItemBinding;
import app.parking4.PermitDetailViewModel;
import app.presenter.WizardListener;
import app.res.BR;
import app.ui.util.ParkingViewBinders;

/**
 * Fields such as container, column1 to column3, icon3, action1 to action3, viewModel and model are
 * not declared here and are used as inherited members of ActionsBinding; implementing
 * ClickCallback lets this object be handed to each ClickHandler.
 */
public class MenuDrawerBinding extends ActionsBinding implements ClickHandler.ClickCallback {

    /**
     * Describes which slots of the 27-entry binding array hold included layouts and which layout
     * each one inflates; filled once in the static block and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to the array slots 23 to 26 for views that mapBindings locates by id.
     */
    private static final SparseIntArray VIEW_IDS;

    /**
     * mapBindings walks root and fills an array of 27 slots, using INCLUDES for included layouts
     * and VIEW_IDS for views found by id; the private constructor then unpacks that array.
     */
    public MenuDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, INCLUDES, VIEW_IDS));
    }

    /**
     * The 25 passed to super is the number of local observable ids this binding uses, 0 to 24,
     * matching the cases of onFieldChange. Each slot is cast to the type its layout position
     * holds, so reordering views in the layout means changing these indexes, the size 27 and both
     * static tables together.
     */
    private MenuDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 25
                , (CoordinatorLayout) bindings[23]
                , (ConstraintLayout) bindings[0]
                , (IncludeFeatureBubbleSideBinding) bindings[20]
                , (IncludeFeatureBubbleSideBinding) bindings[21]
                , (IncludeFeatureBubbleSideBinding) bindings[22]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (AppCompatImageView) bindings[25]
                , (AppCompatImageView) bindings[26]
                , (AppCompatImageView) bindings[6]
                , (TextView) bindings[24]
        );
        // The tags on bound views held the markers mapBindings used to locate them; each is
        // cleared once the view has been stored.
        container.setTag(null);
        // setContainedBinding links each included binding to this parent binding; the same call
        // follows every included item stored below.
        setContainedBinding(action1);
        setContainedBinding(action2);
        setContainedBinding(action3);
        column1.setTag(null);
        column2.setTag(null);
        column3.setTag(null);
        icon3.setTag(null);
        // Slots 1 to 19 not taken by the super constructor are stored in this class's own fields;
        // slots 12 to 19 are the included item bindings declared in INCLUDES.
        mainCard = (MaterialCardView) bindings[1];
        mainCard.setTag(null);
        row1 = (LinearLayout) bindings[2];
        row1.setTag(null);
        chevronItemOne = (MenuItemBinding) bindings[12];
        setContainedBinding(chevronItemOne);
        chevronItemTwo = (MenuItemBinding) bindings[13];
        setContainedBinding(chevronItemTwo);
        row2 = (LinearLayout) bindings[3];
        row2.setTag(null);
        leaveAppItem = (IconLabelBinding) bindings[14];
        setContainedBinding(leaveAppItem);
        row3 = (LinearLayout) bindings[4];
        row3.setTag(null);
        shareItem = (MenuItemBinding) bindings[15];
        setContainedBinding(shareItem);
        rateItem = (IconLabelBinding) bindings[16];
        setContainedBinding(rateItem);
        bubbleText = (TextView) bindings[5];
        bubbleText.setTag(null);
        bubbleCard = (MaterialCardView) bindings[7];
        bubbleCard.setTag(null);
        row4 = (LinearLayout) bindings[8];
        row4.setTag(null);
        helpItem = (MenuItemBinding) bindings[17];
        setContainedBinding(helpItem);
        feedbackItem = (MenuItemBinding) bindings[18];
        setContainedBinding(feedbackItem);
        settingsItem = (MenuItemBinding) bindings[19];
        setContainedBinding(settingsItem);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        onChevronOneClick = new ClickHandler(this, 1);
        // Each handler is built with this object and its own id; onClick switches on the same ids
        // 1 to 8, so an id here and its case there must change together.
        onHelpClick = new ClickHandler(this, 6);
        onShareClick = new ClickHandler(this, 4);
        onFeedbackClick = new ClickHandler(this, 7);
        onRateClick = new ClickHandler(this, 5);
        onSettingsClick = new ClickHandler(this, 8);
        onChevronTwoClick = new ClickHandler(this, 2);
        onLeaveAppClick = new ClickHandler(this, 3);
        // Sets the full-refresh bit and requests a rebind, so the first executeBindings pass runs
        // every section, including the one-time setup of titles, icons and listeners.
        invalidateAll();
    }

    /**
     * Local id 23, the registration of the view model's canPay. Only a whole-object notification
     * (BR._all) marks bit 23 (0x800000L) and returns true, which tells the framework a rebind is
     * needed; any other field id returns false and is ignored. Every onChange method below follows
     * this pattern with its own id and bit.
     */
    private boolean onChangeBubbleFlag(ObservableBoolean isVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 22 (zoneName): marks bit 22, 0x400000L, which gates the second chevron item's text.
     */
    private boolean onChangeLeaveAppFlag(ObservableField subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 20 (errors): marks bit 20, 0x100000L, which gates the share item's text, expanded
     * state and count.
     */
    private boolean onChangeHelpFlag(ObservableInt shouldDelay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13 (isEmpty): marks bit 13, 0x2000L, which drives the help item's text and expanded
     * state.
     */
    private boolean onChangeChevronOneFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 21 (paymentMethods): marks bit 21, 0x200000L, read back as the help item's count.
     */
    private boolean onChangeShareFlag(ObservableInt count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 (isVisible): marks bit 2, 0x4L, which gates the feedback item's expanded state.
     */
    private boolean onChangeRateFlag(ObservableBoolean isEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5 (zones): marks bit 5, 0x20L, read back as the feedback item's count.
     */
    private boolean onChangeFeedbackFlag(ObservableInt count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 19 (isRefreshing): marks bit 19, 0x80000L, which drives the settings item's
     * expanded state.
     */
    private boolean onChangeSettingsFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14 (sessions): marks bit 14, 0x4000L, read back as the settings item's count.
     */
    private boolean onChangeTimerFlag(ObservableInt shouldDelay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 (isConfirmed): marks bit 1, 0x2L; together with bit 11 it selects the settings
     * item's text.
     */
    private boolean onChangeTitleFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12 (isLoading): marks bit 12, 0x1000L, used for the first chevron item's text and
     * expanded state.
     */
    private boolean onChangeSubtitleFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16 (vehicles): marks bit 16, 0x10000L, read back as the first chevron item's count.
     */
    private boolean onChangeHelpIconFlag(ObservableInt icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7 (isError): marks bit 7, 0x80L, which drives the second chevron item's expanded
     * state.
     */
    private boolean onChangeFeedbackIconFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 18 (items): marks bit 18, 0x40000L, read back as the second chevron item's count.
     */
    private boolean onChangeRateIconFlag(ObservableInt isEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3: marks bit 3, 0x8L. Bits 0, 3 and 4 lie outside the 0xdffffe6 test at the top of
     * executeBindings, so one of them alone makes hasPendingBindings true but recomputes no
     * view-model value.
     */
    private boolean onChangeWalletFlag(IncludeFeatureBubbleSideBinding featureBubbleSideBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4: marks bit 4, 0x10L, under the same rule as ids 0 and 3.
     */
    private boolean onChangeCountFlag(IncludeFeatureBubbleSideBinding featureBubbleSideBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0: marks bit 0, 0x1L.
     */
    private boolean onChangeTotalFlag(IncludeFeatureBubbleSideBinding featureBubbleSideBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9 (isSelected): marks bit 9, 0x200L, which drives icon3 and help item visibility
     * and is part of the bubble mask 0xc008240.
     */
    private boolean onChangeBadgeFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10 (label): marks bit 10, 0x400L. The label is read and registered only on passes
     * where isEmpty was false.
     */
    private boolean onChangeLabelFlag(ObservableField subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 (canStop): marks bit 6, 0x40L, which feeds both the feedback item's visibility
     * and the bubble visibility.
     */
    private boolean onChangeIconFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 24 (price): marks bit 24, 0x1000000L, tested by the mask 0xd000000 that also holds
     * the view-model and full-refresh bits.
     */
    private boolean onChangeNameFlag(ObservableField subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15 (isCompleted): marks bit 15, 0x8000L, which drives the settings item visibility
     * and the bubble visibility.
     */
    private boolean onChangeCompletedFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11 (licensePlate): marks bit 11, 0x800L. It shares the mask 0xc000802 with id 1, so
     * a change to either recomputes the settings text.
     */
    private boolean onChangeLicensePlateFlag(ObservableField subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 (isEnabled): marks bit 8, 0x100L, used for the first chevron item visibility and
     * the main card visibility.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 17 (endTime): marks bit 17, 0x20000L; with bit 12 it forms the mask 0xc021000 of
     * the first chevron item's text.
     */
    private boolean onChangeStyleFlag(ObservableField subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * True if this binding has any dirty bit or any of its eleven included bindings reports
     * pending work. The lock covers only the read of dirtyFlags; the included bindings are asked
     * in order until one answers true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (chevronItemOne.hasPendingBindings()) {
            return true;
        }
        if (chevronItemTwo.hasPendingBindings()) {
            return true;
        }
        if (leaveAppItem.hasPendingBindings()) {
            return true;
        }
        if (shareItem.hasPendingBindings()) {
            return true;
        }
        if (rateItem.hasPendingBindings()) {
            return true;
        }
        if (helpItem.hasPendingBindings()) {
            return true;
        }
        if (feedbackItem.hasPendingBindings()) {
            return true;
        }
        if (settingsItem.hasPendingBindings()) {
            return true;
        }
        if (action1.hasPendingBindings()) {
            return true;
        }
        if (action2.hasPendingBindings()) {
            return true;
        }
        return action3.hasPendingBindings();
    }

    /**
     * Replaces all dirty bits with bit 27 alone. Bit 27 is in every mask executeBindings tests, so
     * the next pass recomputes everything and also runs the one-time setup behind the 0x8000000L
     * check. Each included binding is invalidated as well before requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000000L;
        }
        chevronItemOne.invalidateAll();
        chevronItemTwo.invalidateAll();
        leaveAppItem.invalidateAll();
        shareItem.invalidateAll();
        rateItem.invalidateAll();
        helpItem.invalidateAll();
        feedbackItem.invalidateAll();
        settingsItem.invalidateAll();
        action1.invalidateAll();
        action2.invalidateAll();
        action3.invalidateAll();
        requestRebind();
    }

    /**
     * Called when a registered observable notifies; localFieldId is the id passed to
     * updateRegistration for it. Each case casts the object to the type registered under that id,
     * so registering a different type under an id would throw ClassCastException here. Ids outside
     * 0 to 24 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTotalFlag((IncludeFeatureBubbleSideBinding) object, fieldId);
            case 1:
                return onChangeTitleFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeRateFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeWalletFlag((IncludeFeatureBubbleSideBinding) object, fieldId);
            case 4:
                return onChangeCountFlag((IncludeFeatureBubbleSideBinding) object, fieldId);
            case 5:
                return onChangeFeedbackFlag((ObservableInt) object, fieldId);
            case 6:
                return onChangeIconFlag((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeFeedbackIconFlag((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeBadgeFlag((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeLabelFlag((ObservableField) object, fieldId);
            case 11:
                return onChangeLicensePlateFlag((ObservableField) object, fieldId);
            case 12:
                return onChangeSubtitleFlag((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeChevronOneFlag((ObservableBoolean) object, fieldId);
            case 14:
                return onChangeTimerFlag((ObservableInt) object, fieldId);
            case 15:
                return onChangeCompletedFlag((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeHelpIconFlag((ObservableInt) object, fieldId);
            case 17:
                return onChangeStyleFlag((ObservableField) object, fieldId);
            case 18:
                return onChangeRateIconFlag((ObservableInt) object, fieldId);
            case 19:
                return onChangeSettingsFlag((ObservableBoolean) object, fieldId);
            case 20:
                return onChangeHelpFlag((ObservableInt) object, fieldId);
            case 21:
                return onChangeShareFlag((ObservableInt) object, fieldId);
            case 22:
                return onChangeLeaveAppFlag((ObservableField) object, fieldId);
            case 23:
                return onChangeBubbleFlag((ObservableBoolean) object, fieldId);
            case 24:
                return onChangeNameFlag((ObservableField) object, fieldId);
        }
        return false;
    }

    static {
        // The size 27 matches the array size in the constructor. Each setIncludes call names the
        // parent slot, the include layout names, the slots their bindings land in and the layout
        // ids: slot 2 hosts two chevron items at 12 and 13, slot 3 one at 14, slot 4 two at 15 and
        // 16, slot 8 three at 17 to 19, and slots 9 to 11 each one feature bubble at 20 to 22.
        INCLUDES = new ViewDataBinding.IncludedLayouts(27);
        INCLUDES.setIncludes(2, new String[]{"include_menu_item_chevron", "include_menu_item_chevron"},
                new int[]{12, 13},
                new int[]{R.layout.include_menu_item_chevron, R.layout.include_menu_item_chevron});
        INCLUDES.setIncludes(3, new String[]{"include_menu_item_leave_app_extended"},
                new int[]{14},
                new int[]{R.layout.include_menu_item_leave_app_extended});
        INCLUDES.setIncludes(4, new String[]{"include_menu_item_chevron", "include_menu_item_leave_app_extended"},
                new int[]{15, 16},
                new int[]{R.layout.include_menu_item_chevron, R.layout.include_menu_item_leave_app_extended});
        INCLUDES.setIncludes(8, new String[]{"include_menu_item_chevron", "include_menu_item_chevron", "include_menu_item_chevron"},
                new int[]{17, 18, 19},
                new int[]{R.layout.include_menu_item_chevron, R.layout.include_menu_item_chevron, R.layout.include_menu_item_chevron});
        INCLUDES.setIncludes(9, new String[]{"include_feature_bubble_side"},
                new int[]{20},
                new int[]{R.layout.include_feature_bubble_side});
        INCLUDES.setIncludes(10, new String[]{"include_feature_bubble_side"},
                new int[]{21},
                new int[]{R.layout.include_feature_bubble_side});
        INCLUDES.setIncludes(11, new String[]{"include_feature_bubble_side"},
                new int[]{22},
                new int[]{R.layout.include_feature_bubble_side});
        // Views found by id fill slots 23 to 26, the same slots the constructor casts to
        // CoordinatorLayout, TextView and two AppCompatImageView.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.coordinator, 23);
        VIEW_IDS.put(R.id.bubbleLabel, 24);
        VIEW_IDS.put(R.id.helpIcon, 25);
        VIEW_IDS.put(R.id.feedbackIcon, 26);
    }

    /**
     * Bits 0 to 24 mark changed observables by local id, bit 25 a new model, bit 26 a new view
     * model and bit 27 a full refresh; every read and write holds the lock on this. The starting
     * -1 is replaced by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1;

    /**
     * Slot 1; shown when isEnabled or canPay is true.
     */
    private final MaterialCardView mainCard;

    private final LinearLayout row1;

    /**
     * Included items in slots 12 to 19; each receives its icon, text, count, expanded state or
     * visibility from executeBindings and is run at the end of every pass.
     */
    private final MenuItemBinding chevronItemOne;

    private final MenuItemBinding chevronItemTwo;

    private final LinearLayout row2;

    private final IconLabelBinding leaveAppItem;

    private final LinearLayout row3;

    private final MenuItemBinding shareItem;

    private final IconLabelBinding rateItem;

    /**
     * Slot 5; shares one visibility with bubbleCard in slot 7.
     */
    private final TextView bubbleText;

    private final MaterialCardView bubbleCard;

    private final LinearLayout row4;

    private final MenuItemBinding helpItem;

    private final MenuItemBinding feedbackItem;

    private final MenuItemBinding settingsItem;

    /**
     * Built once in the constructor and attached to the item roots only in the full-refresh setup
     * block of executeBindings.
     */
    private final View.OnClickListener onChevronOneClick;

    private final View.OnClickListener onHelpClick;

    private final View.OnClickListener onShareClick;

    private final View.OnClickListener onFeedbackClick;

    private final View.OnClickListener onRateClick;

    private final View.OnClickListener onSettingsClick;

    private final View.OnClickListener onChevronTwoClick;

    private final View.OnClickListener onLeaveAppClick;

    /**
     * Takes and clears the dirty bits under the lock, so changes arriving during the pass set
     * fresh bits for the next one. The work then runs on a local copy named dirtyFlags that
     * shadows the field; extra branch bits ORed into it never reach the field. Each section reads
     * an observable only if one of its bits is set, re-registers it under its local id and falls
     * back to false, 0 or null when the view model or the observable is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        PermitDetailViewModel currentViewModel = viewModel;
        String chevronOneText = null;
        boolean selected;
        int sessionsCount;
        boolean completed;
        int vehiclesCount;
        int itemsCount;
        int paymentMethodsCount;
        boolean canPay;
        int completedVisibility;
        int zonesCount;
        int canPayVisibility;
        boolean loading;
        boolean canStop;
        int enabledVisibility;
        int selectedVisibility;
        boolean enabled;
        int errorsCount;
        boolean refreshing;
        boolean confirmed;
        boolean visible;
        ObservableBoolean selectedObservable;
        String priceText;
        int canStopVisibility;
        ObservableBoolean canPayObservable;
        boolean empty;
        ObservableBoolean completedObservable;
        boolean hasErrors;
        String errorsText;
        boolean error;
        String zoneNameText;
        // bits above the observed fields record which branch of each conditional expression is needed
        if ((dirtyFlags & 0xdffffe6L) != 0L) {
            // Mask 0xc000802 is bits 1 (isConfirmed), 11 (licensePlate), 26 and 27; the settings
            // text depends on both observables.
            long confirmedMask = dirtyFlags & 0xc000802L;
            if (confirmedMask != 0L) {
                ObservableBoolean confirmedObservable;
                if (currentViewModel != null) {
                    confirmedObservable = currentViewModel.isConfirmed;
                } else {
                    confirmedObservable = null;
                }
                // Registering under id 1 routes a later isConfirmed change to onFieldChange with
                // id 1; passing null drops the earlier registration for that id.
                updateRegistration(1, confirmedObservable);
                if (confirmedObservable != null) {
                    confirmed = confirmedObservable.get();
                } else {
                    confirmed = false;
                }
                // Bit 29 (confirmed) asks for the license-plate text further down and bit 28 marks
                // the other branch, so the license plate is read only when its text can be shown.
                if (confirmedMask != 0L) {
                    if (confirmed) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                confirmed = false;
            }
            if ((dirtyFlags & 0xc000004L) != 0L) {
                ObservableBoolean visibleObservable;
                if (currentViewModel != null) {
                    visibleObservable = currentViewModel.isVisible;
                } else {
                    visibleObservable = null;
                }
                updateRegistration(2, visibleObservable);
                if (visibleObservable != null) {
                    visible = visibleObservable.get();
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
            if ((dirtyFlags & 0xc000020L) != 0L) {
                ObservableInt zonesObservable;
                if (currentViewModel != null) {
                    zonesObservable = currentViewModel.zones;
                } else {
                    zonesObservable = null;
                }
                updateRegistration(5, zonesObservable);
                if (zonesObservable != null) {
                    zonesCount = zonesObservable.get();
                } else {
                    zonesCount = 0;
                }
            } else {
                zonesCount = 0;
            }
            // Mask 0xc008240 joins bit 6 (canStop) with bits 9 (isSelected) and 15 (isCompleted),
            // because canStop feeds both its own visibility and the bubble condition built from
            // all three.
            if ((dirtyFlags & 0xc008240L) != 0L) {
                ObservableBoolean canStopObservable;
                if (currentViewModel != null) {
                    canStopObservable = currentViewModel.canStop;
                } else {
                    canStopObservable = null;
                }
                updateRegistration(6, canStopObservable);
                if (canStopObservable != null) {
                    canStop = canStopObservable.get();
                } else {
                    canStop = false;
                }
                if ((dirtyFlags & 0xc000040L) != 0L) {
                    // 2199023255552L is bit 41 and 1099511627776L is bit 40.
                    dirtyFlags |= canStop ? 2199023255552L : 1099511627776L;
                }
                // Bit 43 when canStop is true, bit 42 when false; bit 42 is what later causes
                // isSelected to be read, since canStop || isSelected needs isSelected only when
                // canStop is false.
                if ((dirtyFlags & 0xc008240L) != 0L) {
                    if (canStop) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                // 8 is View.GONE and 0 View.VISIBLE; for example canStop false with bit 6 set
                // gives 8 and hides the feedback item.
                canStopVisibility = (dirtyFlags & 0xc000040L) != 0L && !canStop ? 8 : 0;
            } else {
                canStop = false;
                canStopVisibility = 0;
            }
            if ((dirtyFlags & 0xc000080L) != 0L) {
                ObservableBoolean errorObservable;
                if (currentViewModel != null) {
                    errorObservable = currentViewModel.isError;
                } else {
                    errorObservable = null;
                }
                updateRegistration(7, errorObservable);
                if (errorObservable != null) {
                    error = errorObservable.get();
                } else {
                    error = false;
                }
            } else {
                error = false;
            }
            // Mask 0xc800100 covers bits 8 (isEnabled) and 23 (canPay), because the main card
            // shows when either is true.
            long enabledMask = dirtyFlags & 0xc800100L;
            if (enabledMask != 0L) {
                ObservableBoolean enabledObservable;
                if (currentViewModel != null) {
                    enabledObservable = currentViewModel.isEnabled;
                } else {
                    enabledObservable = null;
                }
                updateRegistration(8, enabledObservable);
                if (enabledObservable != null) {
                    enabled = enabledObservable.get();
                } else {
                    enabled = false;
                }
                if (enabledMask != 0L) {
                    // 137438953472L is bit 37 and 68719476736L is bit 36; bit 36 (isEnabled false)
                    // makes canPay be read again further down to finish isEnabled || canPay.
                    dirtyFlags |= enabled ? 137438953472L : 68719476736L;
                }
                if ((dirtyFlags & 0xc000100L) != 0L) {
                    dirtyFlags |= enabled ? 140737488355328L : 70368744177664L;
                }
                // GONE only when isEnabled is false; applied to the first chevron item.
                enabledVisibility = (dirtyFlags & 0xc000100L) != 0L && !enabled ? 8 : 0;
            } else {
                enabled = false;
                enabledVisibility = 0;
            }
            long selectedMask = dirtyFlags & 0xc000200L;
            if (selectedMask != 0L) {
                if (currentViewModel != null) {
                    selectedObservable = currentViewModel.isSelected;
                } else {
                    selectedObservable = null;
                }
                updateRegistration(9, selectedObservable);
                if (selectedObservable != null) {
                    selected = selectedObservable.get();
                } else {
                    selected = false;
                }
                if (selectedMask != 0L) {
                    dirtyFlags |= selected ? 9007199254740992L : 4503599627370496L;
                }
                // Computed from isSelected alone, before selected may be forced true by canStop
                // further down, so icon3 and the help item follow isSelected only.
                if (selected) {
                    selectedVisibility = 0;
                } else {
                    selectedVisibility = 8;
                }
            } else {
                selected = false;
                selectedVisibility = 0;
                selectedObservable = null;
            }
            // Mask 0xc021000 covers bits 12 (isLoading) and 17 (endTime), the two inputs of the
            // first chevron item's text.
            long loadingMask = dirtyFlags & 0xc021000L;
            if (loadingMask != 0L) {
                ObservableBoolean loadingObservable;
                if (currentViewModel != null) {
                    loadingObservable = currentViewModel.isLoading;
                } else {
                    loadingObservable = null;
                }
                updateRegistration(12, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                // Bit 51 when loading, bit 50 otherwise; only bit 50 causes endTime to be read,
                // because a loading item shows the fixed activeText.
                if (loadingMask != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
            } else {
                loading = false;
            }
            // Mask 0xc002400 covers bits 10 (label) and 13 (isEmpty), the two inputs of the help
            // item's text.
            long emptyMask = dirtyFlags & 0xc002400L;
            if (emptyMask != 0L) {
                ObservableBoolean emptyObservable;
                if (currentViewModel != null) {
                    emptyObservable = currentViewModel.isEmpty;
                } else {
                    emptyObservable = null;
                }
                updateRegistration(13, emptyObservable);
                if (emptyObservable != null) {
                    empty = emptyObservable.get();
                } else {
                    empty = false;
                }
                // Bit 35 when empty, bit 34 when not; only bit 34 leads to reading the label.
                if (emptyMask != 0L) {
                    if (empty) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                empty = false;
            }
            if ((dirtyFlags & 0xc004000L) != 0L) {
                ObservableInt sessionsObservable;
                if (currentViewModel != null) {
                    sessionsObservable = currentViewModel.sessions;
                } else {
                    sessionsObservable = null;
                }
                updateRegistration(14, sessionsObservable);
                if (sessionsObservable != null) {
                    sessionsCount = sessionsObservable.get();
                } else {
                    sessionsCount = 0;
                }
            } else {
                sessionsCount = 0;
            }
            long completedMask = dirtyFlags & 0xc008000L;
            if (completedMask != 0L) {
                if (currentViewModel != null) {
                    completedObservable = currentViewModel.isCompleted;
                } else {
                    completedObservable = null;
                }
                updateRegistration(15, completedObservable);
                if (completedObservable != null) {
                    completed = completedObservable.get();
                } else {
                    completed = false;
                }
                if (completedMask != 0L) {
                    dirtyFlags |= completed ? 35184372088832L : 17592186044416L;
                }
                // Hides the settings item when isCompleted is false.
                if (completed) {
                    completedVisibility = 0;
                } else {
                    completedVisibility = 8;
                }
            } else {
                completed = false;
                completedVisibility = 0;
                completedObservable = null;
            }
            if ((dirtyFlags & 0xc010000L) != 0L) {
                ObservableInt vehiclesObservable;
                if (currentViewModel != null) {
                    vehiclesObservable = currentViewModel.vehicles;
                } else {
                    vehiclesObservable = null;
                }
                updateRegistration(16, vehiclesObservable);
                if (vehiclesObservable != null) {
                    vehiclesCount = vehiclesObservable.get();
                } else {
                    vehiclesCount = 0;
                }
            } else {
                vehiclesCount = 0;
            }
            if ((dirtyFlags & 0xc040000L) != 0L) {
                ObservableInt itemsObservable;
                if (currentViewModel != null) {
                    itemsObservable = currentViewModel.items;
                } else {
                    itemsObservable = null;
                }
                updateRegistration(18, itemsObservable);
                if (itemsObservable != null) {
                    itemsCount = itemsObservable.get();
                } else {
                    itemsCount = 0;
                }
            } else {
                itemsCount = 0;
            }
            if ((dirtyFlags & 0xc080000L) != 0L) {
                ObservableBoolean refreshingObservable;
                if (currentViewModel != null) {
                    refreshingObservable = currentViewModel.isRefreshing;
                } else {
                    refreshingObservable = null;
                }
                updateRegistration(19, refreshingObservable);
                if (refreshingObservable != null) {
                    refreshing = refreshingObservable.get();
                } else {
                    refreshing = false;
                }
            } else {
                refreshing = false;
            }
            if ((dirtyFlags & 0xc100000L) != 0L) {
                ObservableInt errorsObservable;
                if (currentViewModel != null) {
                    errorsObservable = currentViewModel.errors;
                } else {
                    errorsObservable = null;
                }
                updateRegistration(20, errorsObservable);
                if (errorsObservable != null) {
                    errorsCount = errorsObservable.get();
                } else {
                    errorsCount = 0;
                }
                // hasErrors is true only for a count above zero. The text is the count, a space
                // and the countSuffix string, so 3 yields "3 " followed by that string.
                hasErrors = errorsCount > 0;
                String text = errorsCount + " ";
                errorsText = text + getRoot().getResources().getString(R.string.countSuffix);
            } else {
                hasErrors = false;
                errorsCount = 0;
                errorsText = null;
            }
            if ((dirtyFlags & 0xc200000L) != 0L) {
                ObservableInt paymentMethodsObservable;
                if (currentViewModel != null) {
                    paymentMethodsObservable = currentViewModel.paymentMethods;
                } else {
                    paymentMethodsObservable = null;
                }
                updateRegistration(21, paymentMethodsObservable);
                if (paymentMethodsObservable != null) {
                    paymentMethodsCount = paymentMethodsObservable.get();
                } else {
                    paymentMethodsCount = 0;
                }
            } else {
                paymentMethodsCount = 0;
            }
            if ((dirtyFlags & 0xc400000L) != 0L) {
                ObservableField zoneNameObservable;
                if (currentViewModel != null) {
                    zoneNameObservable = currentViewModel.zoneName;
                } else {
                    zoneNameObservable = null;
                }
                updateRegistration(22, zoneNameObservable);
                String zoneName = zoneNameObservable != null ? (String) zoneNameObservable.get() : null;
                // zoneName is null when the view model or its field is null and is passed to
                // valueFormat as it is.
                zoneNameText = getRoot().getResources().getString(R.string.valueFormat, zoneName);
            } else {
                zoneNameText = null;
            }
            long canPayMask = dirtyFlags & 0xc800000L;
            if (canPayMask != 0L) {
                if (currentViewModel != null) {
                    canPayObservable = currentViewModel.canPay;
                } else {
                    canPayObservable = null;
                }
                updateRegistration(23, canPayObservable);
                if (canPayObservable != null) {
                    canPay = canPayObservable.get();
                } else {
                    canPay = false;
                }
                if (canPayMask != 0L) {
                    dirtyFlags |= canPay ? 8589934592L : 4294967296L;
                }
                // Computed before canPay may be forced true further down, so the second chevron
                // item follows canPay alone.
                canPayVisibility = canPay ? 0 : 8;
            } else {
                canPay = false;
                canPayVisibility = 0;
                canPayObservable = null;
            }
            // Mask 0xd000000 is bits 24 (price), 26 and 27.
            if ((dirtyFlags & 0xd000000L) != 0L) {
                ObservableField priceObservable;
                if (currentViewModel != null) {
                    priceObservable = currentViewModel.price;
                } else {
                    priceObservable = null;
                }
                updateRegistration(24, priceObservable);
                String price = priceObservable != null ? (String) priceObservable.get() : null;
                priceText = getRoot().getResources().getString(R.string.valueFormat, price);
            } else {
                priceText = null;
            }
        } else {
            // Defaults for a pass with no view-model bit set; in that case every setter below
            // checks a mask the pass does not match, so none of these values is applied.
            empty = false;
            loading = false;
            enabledVisibility = 0;
            selectedVisibility = 0;
            canPayVisibility = 0;
            hasErrors = false;
            canStopVisibility = 0;
            visible = false;
            error = false;
            selected = false;
            canStop = false;
            sessionsCount = 0;
            completed = false;
            vehiclesCount = 0;
            itemsCount = 0;
            confirmed = false;
            enabled = false;
            refreshing = false;
            zonesCount = 0;
            paymentMethodsCount = 0;
            errorsCount = 0;
            canPay = false;
            completedVisibility = 0;
            priceText = null;
            zoneNameText = null;
            errorsText = null;
            selectedObservable = null;
            canPayObservable = null;
            completedObservable = null;
        }
        // Second half of canStop || isSelected, run only when canStop was false (bit 42); it keeps
        // the observable from the earlier section, or null, if the view model is null.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (currentViewModel != null) {
                selectedObservable = currentViewModel.isSelected;
            }
            updateRegistration(9, selectedObservable);
            if (selectedObservable != null) {
                selected = selectedObservable.get();
            }
            if ((dirtyFlags & 0xc000200L) != 0L) {
                dirtyFlags |= selected ? 9007199254740992L : 4503599627370496L;
            }
        }
        String labelText;
        // Runs only when isEmpty was false (bit 34); when empty, the label is not read and the
        // help text is replaced further down.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            ObservableField labelObservable;
            if (currentViewModel != null) {
                labelObservable = currentViewModel.label;
            } else {
                labelObservable = null;
            }
            updateRegistration(10, labelObservable);
            String label = labelObservable != null ? (String) labelObservable.get() : null;
            labelText = getRoot().getResources().getString(R.string.valueFormat, label);
        } else {
            labelText = null;
        }
        String licensePlateText;
        // Runs only when isConfirmed was true (bit 29), the one case where the license-plate text
        // is shown.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            ObservableField licensePlateObservable;
            if (currentViewModel != null) {
                licensePlateObservable = currentViewModel.licensePlate;
            } else {
                licensePlateObservable = null;
            }
            updateRegistration(11, licensePlateObservable);
            String licensePlate = licensePlateObservable != null ? (String) licensePlateObservable.get() : null;
            licensePlateText = getRoot().getResources().getString(R.string.valueFormat, licensePlate);
        } else {
            licensePlateText = null;
        }
        String endTimeText;
        // Runs only when isLoading was false (bit 50), the one case where the end-time text is
        // shown.
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            ObservableField endTimeObservable;
            if (currentViewModel != null) {
                endTimeObservable = currentViewModel.endTime;
            } else {
                endTimeObservable = null;
            }
            updateRegistration(17, endTimeObservable);
            String endTime = endTimeObservable != null ? (String) endTimeObservable.get() : null;
            endTimeText = getRoot().getResources().getString(R.string.valueFormat, endTime);
        } else {
            endTimeText = null;
        }
        // Bit 36 means isEnabled was false, so canPay is re-read to finish isEnabled || canPay for
        // the main card.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (currentViewModel != null) {
                canPayObservable = currentViewModel.canPay;
            }
            updateRegistration(23, canPayObservable);
            if (canPayObservable != null) {
                canPay = canPayObservable.get();
            }
            if ((dirtyFlags & 0xc800000L) != 0L) {
                dirtyFlags |= canPay ? 8589934592L : 4294967296L;
            }
        }
        String settingsText;
        if ((dirtyFlags & 0xc000802L) != 0L) {
            // For example isConfirmed false gives the notConfirmedText string; true gives the
            // formatted license plate.
            settingsText = !confirmed ? getRoot().getResources().getString(R.string.notConfirmedText) : licensePlateText;
        } else {
            settingsText = null;
        }
        // When isEmpty is true the help text becomes activeText; otherwise labelText keeps the
        // formatted label from above.
        if ((dirtyFlags & 0xc002400L) != 0L) {
            if (empty) {
                labelText = getRoot().getResources().getString(R.string.activeText);
            }
        } else {
            labelText = null;
        }
        long cardMask = dirtyFlags & 0xc800100L;
        int cardVisibility;
        if (cardMask != 0L) {
            // Forcing canPay true when isEnabled is true makes canPay hold isEnabled || canPay, so
            // the card is GONE only when both are false.
            if (enabled) {
                canPay = true;
            }
            if (cardMask != 0L) {
                dirtyFlags |= canPay ? 2147483648L : 1073741824L;
            }
            if (!canPay) {
                cardVisibility = 8;
            } else {
                cardVisibility = 0;
            }
        } else {
            cardVisibility = 0;
        }
        long stopOrSelectedMask = dirtyFlags & 0xc008240L;
        if (stopOrSelectedMask != 0L) {
            // selected becomes canStop || isSelected; selectedVisibility was fixed earlier, so
            // this changes only the bubble's input.
            if (canStop) {
                selected = true;
            }
            if (stopOrSelectedMask != 0L) {
                // 549755813888L is bit 39 and 274877906944L bit 38; bit 38 (result false) triggers
                // the isCompleted read below.
                dirtyFlags |= selected ? 549755813888L : 274877906944L;
            }
        } else {
            selected = false;
        }
        if ((dirtyFlags & 0xc021000L) != 0L) {
            // A loading state shows activeText; otherwise the end-time text read above.
            if (loading) {
                chevronOneText = getRoot().getResources().getString(R.string.activeText);
            } else {
                chevronOneText = endTimeText;
            }
        }
        // Reads isCompleted only when canStop || isSelected was false, as the last term of the
        // bubble condition.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            if (currentViewModel != null) {
                completedObservable = currentViewModel.isCompleted;
            }
            updateRegistration(15, completedObservable);
            if (completedObservable != null) {
                completed = completedObservable.get();
            }
            if ((dirtyFlags & 0xc008000L) != 0L) {
                dirtyFlags |= completed ? 35184372088832L : 17592186044416L;
            }
        }
        long bubbleMask = dirtyFlags & 0xc008240L;
        int bubbleVisibility;
        if (bubbleMask != 0L) {
            // completed becomes canStop || isSelected || isCompleted, so canStop false, isSelected
            // false and isCompleted true still shows the bubble; all three false gives GONE.
            if (selected) {
                completed = true;
            }
            if (bubbleMask != 0L) {
                dirtyFlags |= completed ? 562949953421312L : 281474976710656L;
            }
            bubbleVisibility = completed ? 0 : 8;
        } else {
            bubbleVisibility = 0;
        }
        // Bit 27 alone: set by invalidateAll, never by setViewModel, so fixed titles, icons and
        // click listeners are applied on the first pass and on each full refresh. Items that also
        // get a bound text have it overwritten later in this same pass, because bit 27 matches
        // their masks too.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            Resources resources = getRoot().getResources();
            Context context = getRoot().getContext();
            action1.setTitle(resources.getString(R.string.firstActionLabel));
            action2.setTitle(resources.getString(R.string.secondActionLabel));
            action3.setTitle(resources.getString(R.string.thirdActionLabel));
            chevronItemOne.getRoot().setOnClickListener(onChevronOneClick);
            int primaryIcon = R.drawable.primary_item_icon;
            // Drawables are loaded through the root's context and texts through its resources.
            chevronItemOne.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, primaryIcon));
            int primaryTitle = R.string.primaryItemTitle;
            chevronItemOne.setPrimaryText(resources.getString(primaryTitle));
            chevronItemTwo.getRoot().setOnClickListener(onChevronTwoClick);
            int secondaryIcon = R.drawable.secondary_item_icon;
            chevronItemTwo.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, secondaryIcon));
            int secondaryTitle = R.string.secondaryItemTitle;
            chevronItemTwo.setPrimaryText(resources.getString(secondaryTitle));
            leaveAppItem.getRoot().setOnClickListener(onLeaveAppClick);
            leaveAppItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, primaryIcon));
            leaveAppItem.setTitle(resources.getString(R.string.leaveAppPrimaryText));
            leaveAppItem.setSubtitle(resources.getString(R.string.leaveAppSecondaryText));
            shareItem.getRoot().setOnClickListener(onShareClick);
            shareItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.share_icon));
            shareItem.setPrimaryText(resources.getString(R.string.shareTitle));
            rateItem.getRoot().setOnClickListener(onRateClick);
            rateItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.rate_icon));
            rateItem.setTitle(resources.getString(R.string.rateText));
            helpItem.getRoot().setOnClickListener(onHelpClick);
            helpItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, primaryIcon));
            helpItem.setPrimaryText(resources.getString(primaryTitle));
            feedbackItem.getRoot().setOnClickListener(onFeedbackClick);
            feedbackItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, secondaryIcon));
            feedbackItem.setPrimaryText(resources.getString(secondaryTitle));
            settingsItem.getRoot().setOnClickListener(onSettingsClick);
            settingsItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.settings_icon));
            settingsItem.setPrimaryText(resources.getString(R.string.settingsTitle));
        }
        // icon3 and the help item are shown or hidden by isSelected alone.
        if ((dirtyFlags & 0xc000200L) != 0L) {
            ParkingViewBinders.animateVisibility(icon3, selectedVisibility);
            ParkingViewBinders.animateVisibility(helpItem.getRoot(), selectedVisibility);
        }
        // The main card uses isEnabled || canPay.
        if ((dirtyFlags & 0xc800100L) != 0L) {
            ParkingViewBinders.animateVisibility(mainCard, cardVisibility);
        }
        if ((dirtyFlags & 0xc000100L) != 0L) {
            ParkingViewBinders.animateVisibility(chevronItemOne.getRoot(), enabledVisibility);
        }
        if ((dirtyFlags & 0xc021000L) != 0L) {
            chevronItemOne.setPrimaryText(chevronOneText);
        }
        // 0xc001000 is bit 12 alone with the view-model and full-refresh bits, so an endTime
        // change updates the text above but not the expanded state.
        if ((dirtyFlags & 0xc001000L) != 0L) {
            chevronItemOne.setExpanded(loading);
        }
        if ((dirtyFlags & 0xc010000L) != 0L) {
            chevronItemOne.setCount(vehiclesCount);
        }
        if ((dirtyFlags & 0xc800000L) != 0L) {
            ParkingViewBinders.animateVisibility(chevronItemTwo.getRoot(), canPayVisibility);
        }
        if ((dirtyFlags & 0xc400000L) != 0L) {
            chevronItemTwo.setPrimaryText(zoneNameText);
        }
        if ((dirtyFlags & 0xc000080L) != 0L) {
            chevronItemTwo.setExpanded(error);
        }
        if ((dirtyFlags & 0xc040000L) != 0L) {
            chevronItemTwo.setCount(itemsCount);
        }
        if ((dirtyFlags & 0xc100000L) != 0L) {
            shareItem.setPrimaryText(errorsText);
            shareItem.setExpanded(hasErrors);
            shareItem.setCount(errorsCount);
        }
        // Bubble text and card share the three-way visibility.
        if ((dirtyFlags & 0xc008240L) != 0L) {
            ParkingViewBinders.animateVisibility(bubbleText, bubbleVisibility);
            ParkingViewBinders.animateVisibility(bubbleCard, bubbleVisibility);
        }
        if ((dirtyFlags & 0xc002400L) != 0L) {
            helpItem.setPrimaryText(labelText);
        }
        // Expanded follows isEmpty (bit 13) only, while the text above also follows the label (bit
        // 10).
        if ((dirtyFlags & 0xc002000L) != 0L) {
            helpItem.setExpanded(empty);
        }
        if ((dirtyFlags & 0xc200000L) != 0L) {
            helpItem.setCount(paymentMethodsCount);
        }
        if ((dirtyFlags & 0xc000040L) != 0L) {
            ParkingViewBinders.animateVisibility(feedbackItem.getRoot(), canStopVisibility);
        }
        if ((dirtyFlags & 0xd000000L) != 0L) {
            feedbackItem.setPrimaryText(priceText);
        }
        if ((dirtyFlags & 0xc000004L) != 0L) {
            feedbackItem.setExpanded(visible);
        }
        if ((dirtyFlags & 0xc000020L) != 0L) {
            feedbackItem.setCount(zonesCount);
        }
        if ((dirtyFlags & 0xc008000L) != 0L) {
            ParkingViewBinders.animateVisibility(settingsItem.getRoot(), completedVisibility);
        }
        if ((dirtyFlags & 0xc000802L) != 0L) {
            settingsItem.setPrimaryText(settingsText);
        }
        if ((dirtyFlags & 0xc080000L) != 0L) {
            settingsItem.setExpanded(refreshing);
        }
        if ((dirtyFlags & 0xc004000L) != 0L) {
            settingsItem.setCount(sessionsCount);
        }
        // Included bindings run after every value has been pushed into them, so each applies this
        // pass's values at once.
        ViewDataBinding.executeBindingsOn(chevronItemOne);
        ViewDataBinding.executeBindingsOn(chevronItemTwo);
        ViewDataBinding.executeBindingsOn(leaveAppItem);
        ViewDataBinding.executeBindingsOn(shareItem);
        ViewDataBinding.executeBindingsOn(rateItem);
        ViewDataBinding.executeBindingsOn(helpItem);
        ViewDataBinding.executeBindingsOn(feedbackItem);
        ViewDataBinding.executeBindingsOn(settingsItem);
        ViewDataBinding.executeBindingsOn(action1);
        ViewDataBinding.executeBindingsOn(action2);
        ViewDataBinding.executeBindingsOn(action3);
    }

    /**
     * Accepts the two layout variables by their BR ids and returns false for any other id; a value
     * of the wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            setModel((WizardListener) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setViewModel((PermitDetailViewModel) variable);
        }
        return true;
    }

    /**
     * Sets bit 26, which appears in every view-model mask but not in the 0x8000000L setup check,
     * so a new view model recomputes all bound values and re-registers each observable against it
     * without repeating the one-time setup.
     */
    @Override
    public void setViewModel(PermitDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bit 25 is tested by no section of executeBindings; the model is read only in onClick at the
     * moment of a click, so a new listener takes effect on the next click.
     */
    @Override
    public void setModel(WizardListener model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Ids match the handlers: 1 first chevron, 2 second chevron, 3 leave-app item, 4 share, 5
     * rate, 6 help, 7 feedback, 8 settings. The model is read once into a local so the null check
     * and the call see the same object; with no model the click does nothing, and an unknown id is
     * ignored.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        WizardListener model = this.model;
        boolean hasModel = model != null;
        switch (callbackId) {
            case 1:
                if (hasModel) {
                    model.onSessionStarted();
                }
                break;
            case 2:
                if (hasModel) {
                    model.onDetached();
                }
                break;
            case 3:
                if (hasModel) {
                    model.onNext();
                }
                break;
            case 4:
                if (hasModel) {
                    model.onPrevious();
                }
                break;
            case 5:
                if (hasModel) {
                    model.onTimeoutReached();
                }
                break;
            case 6:
                if (hasModel) {
                    model.onAttached();
                }
                break;
            case 7:
                if (hasModel) {
                    model.onSessionEnded();
                }
                break;
            case 8:
                if (hasModel) {
                    model.onReset();
                }
                break;
        }
    }
}
