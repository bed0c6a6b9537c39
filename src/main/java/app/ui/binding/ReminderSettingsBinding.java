/*
 * Binds the reminder settings screen, which has two rows, each holding an included switch item and
 * an included chevron item: one row for the reminder and one for the end-time reminder. Setting
 * the view model or handler, or a change in one of the three observables it reads, sets bits in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits, derives
 * each row's checked state, highlight and text from enabled and the two int values, and pushes
 * them into the included bindings. Clicks on the items come back through onClick with an id from 1
 * to 6 and go to the handler.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.databinding.MenuItemBinding;
import app.databinding.SwitchRowBinding;
import app.presenter.ReminderTimeListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.util.TimeUtils;
import app.parking4.ButtonState;
import androidx.appcompat.content.res.AppCompatResources;

public class ReminderSettingsBinding extends CoordinatorScrollBinding implements ClickHandler.ClickCallback {

    /**
     * Built once in the static block and shared by every instance's mapBindings call.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        int idResId = R.layout.include_menu_item_switch;
        int chevronResId = R.layout.include_menu_item_chevron;
        // Ten binding slots: 0 is the root, 1 and 2 are the two rows, 3 to 6 are the included
        // items (a switch then a chevron per row) and 7 to 9 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Row slot 1 gets the switch item in slot 3 and the chevron in slot 4; the constructor
        // casts these same indices, so changing either place alone breaks the casts.
        sIncludes.setIncludes(1, new String[]{"include_menu_item_switch", "include_menu_item_chevron"}, new int[]{3, 4}, new int[]{idResId, chevronResId});
        sIncludes.setIncludes(2, new String[]{"include_menu_item_switch", "include_menu_item_chevron"}, new int[]{5, 6}, new int[]{idResId, chevronResId});
        // Views located by id, mapped to slots 7 to 9, which the constructor casts to Toolbar,
        // NestedScrollView and LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.layout, 9);
    }

    // views
    private final LinearLayout switchRow;
    private final MenuItemBinding chevronItem;
    private final LinearLayout endTimeRow;
    private final SwitchRowBinding endSwitchItem;
    private final MenuItemBinding endChevronItem;
    // listeners
    private final View.OnClickListener endChevronListener;
    /**
     * Each listener is a ClickHandler carrying its own id, set in the constructor, and onClick
     * switches on that id.
     */
    private final View.OnClickListener endSwitchItemListener;
    private final View.OnClickListener switchItemListener;
    private final View.OnClickListener endSwitchListener;
    private final View.OnClickListener chevronListener;
    private final View.OnClickListener switchListener;
    // 0x1 endTimeReminder, 0x2 enabled, 0x4 reminder, 0x8 view model, 0x10 handler, 0x20 full rebind
    private long dirtyFlags = -1L;
    /**
     * Included switch item of the reminder row (slot 3); hasPendingBindings, invalidateAll and
     * executeBindings treat it together with the other three included items.
     */
    private final SwitchRowBinding switchItem;

    /**
     * mapBindings walks the view tree using sIncludes and sViewsWithIds and returns the 10-slot
     * array the private constructor reads.
     */
    public ReminderSettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ReminderSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 3 reserves observable slots 0, 1 and 2, which executeBindings fills with
        // textRes, enabled and iconRes and onFieldChange dispatches on.
        super(bindingComponent, view, 3, (NestedScrollView) bindings[8], (CoordinatorLayout) bindings[0], (LinearLayout) bindings[9], (Toolbar) bindings[7]);
        this.coordinator.setTag(null);
        this.switchRow = (LinearLayout) bindings[1];
        this.switchRow.setTag(null);
        this.switchItem = (SwitchRowBinding) bindings[3];
        // Registers each included binding as a child of this one.
        setContainedBinding(this.switchItem);
        this.chevronItem = (MenuItemBinding) bindings[4];
        setContainedBinding(this.chevronItem);
        this.endTimeRow = (LinearLayout) bindings[2];
        this.endTimeRow.setTag(null);
        this.endSwitchItem = (SwitchRowBinding) bindings[5];
        setContainedBinding(this.endSwitchItem);
        this.endChevronItem = (MenuItemBinding) bindings[6];
        setContainedBinding(this.endChevronItem);
        // setRootTag stores this binding on the root view so the binding can be found again from
        // the view.
        setRootTag(view);
        // listeners
        this.endChevronListener = new ClickHandler(this, 6);
        this.endSwitchItemListener = new ClickHandler(this, 4);
        this.switchItemListener = new ClickHandler(this, 1);
        this.endSwitchListener = new ClickHandler(this, 5);
        this.chevronListener = new ClickHandler(this, 3);
        this.switchListener = new ClickHandler(this, 2);
        // Starts with a full rebind so every view is filled on the first executeBindings.
        invalidateAll();
    }

    /**
     * Reports pending work if any bit of this binding is set, or, failing that, if any of the four
     * included bindings has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return switchItem.hasPendingBindings() || chevronItem.hasPendingBindings() || endSwitchItem.hasPendingBindings() || endChevronItem.hasPendingBindings();
    }

    /**
     * Assigns 0x20 instead of OR-ing, since a full rebind covers every other bit. It also
     * invalidates all four included bindings so they redraw too, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        switchItem.invalidateAll();
        chevronItem.invalidateAll();
        endSwitchItem.invalidateAll();
        endChevronItem.invalidateAll();
        requestRebind();
    }

    /**
     * Called with the observable slot that changed: 0 is the view model's textRes, 1 its enabled
     * flag and 2 its iconRes, matching the updateRegistration calls in executeBindings. Any other
     * slot returns false, so no rebind is marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEndTimeReminder((ObservableInt) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeReminder((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The switch's own click listener and its row root lead to the same handler call: ids 1 and 2
     * call onStartTimeSelected, and 4 and 5 call onEndTimeSelected. Ids 3 and 6 pass the clicked
     * view to onClickReminder or onClickEndTimeReminder. With no handler set a click does nothing,
     * and an id outside 1 to 6 is ignored.
     */
    @Override
    public final void onClick(int sourceId, View callerView) {
        switch (sourceId) {
            case 1: {
                // The handler is read once into a local so the null check and the call see the
                // same object even if setHandler runs meanwhile.
                ReminderTimeListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onStartTimeSelected();
                }
                break;
            }
            case 2: {
                ReminderTimeListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onStartTimeSelected();
                }
                break;
            }
            case 3: {
                ReminderTimeListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClickReminder(callerView);
                }
                break;
            }
            case 4: {
                ReminderTimeListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onEndTimeSelected();
                }
                break;
            }
            case 5: {
                ReminderTimeListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onEndTimeSelected();
                }
                break;
            }
            case 6: {
                ReminderTimeListener handler = this.handler;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClickEndTimeReminder(callerView);
                }
                break;
            }
        }
    }

    /**
     * Lets generic code set variables by BR id. It returns false for ids other than viewModel and
     * handler so callers know the variable is not on this layout; a value of the wrong type fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((ButtonState) value);
        } else if (BR.handler == variableId) {
            setHandler((ReminderTimeListener) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only bit 0x10 is set, and none of the masks in executeBindings include it, because onClick
     * reads the handler field at click time.
     */
    @Override
    public void setHandler(ReminderTimeListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * Bit 0x8 falls inside the 0x2F, 0x2B and 0x2E masks, so a new view model recomputes both
     * rows; the view updates wait for the rebind that requestRebind schedules.
     */
    @Override
    public void setViewModel(ButtonState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonState viewModel = this.viewModel;
        boolean enabled;
        boolean disabled;
        // 0x2F is every input bit except the handler's 0x10. enabled is read from
        // viewModel.enabled and falls back to false when the view model or the observable is null,
        // and slot 1 is re-registered so later changes reach onFieldChange.
        if ((0x2FL & dirtyFlags) != 0L) {
            ObservableBoolean viewModelEnabled;
            if (viewModel != null) {
                viewModelEnabled = viewModel.enabled;
            } else {
                viewModelEnabled = null;
            }
            updateRegistration(1, viewModelEnabled);
            if (viewModelEnabled != null) {
                enabled = viewModelEnabled.get();
            } else {
                enabled = false;
            }
            // These checks derive branch bits on the local copy: 0x2B covers the end-time row
            // (full, view model, enabled, textRes) and 0x2E covers the reminder row (full, view
            // model, enabled, iconRes). For each row one bit says enabled and one says not
            // disabled, and both hold exactly when enabled is true. For example, enabled true with
            // 0x20 set gives 0x80, 0x8000, 0x1000 and 0x10000.
            if ((dirtyFlags & 0x2BL) != 0L) {
                if (enabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x2EL) != 0L) {
                if (enabled) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            disabled = !enabled;
            if ((dirtyFlags & 0x2EL) != 0L) {
                if (disabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x2BL) != 0L) {
                if (disabled) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            enabled = false;
            disabled = false;
        }
        ObservableInt viewModelEndTimeReminder;
        int endTimeReminder;
        boolean endTimeReminderSet;
        boolean endTimeReminderOff;
        // textRes is read only when the end-time row is enabled (0x80 or 0x10000). A non-zero
        // value then checks the switch, and zero makes the row show the off text. With enabled
        // false both results stay false here and are settled below.
        if ((dirtyFlags & 0x10080L) != 0L) {
            if (viewModel != null) {
                viewModelEndTimeReminder = viewModel.textRes;
            } else {
                viewModelEndTimeReminder = null;
            }
            updateRegistration(0, viewModelEndTimeReminder);
            if (viewModelEndTimeReminder != null) {
                endTimeReminder = viewModelEndTimeReminder.get();
            } else {
                endTimeReminder = 0;
            }
            endTimeReminderSet = (0x80L & dirtyFlags) != 0L && endTimeReminder != 0;
            if ((dirtyFlags & 0x10000L) != 0L && endTimeReminder == 0) {
                endTimeReminderOff = true;
            } else {
                endTimeReminderOff = false;
            }
        } else {
            endTimeReminderSet = false;
            endTimeReminderOff = false;
            endTimeReminder = 0;
            viewModelEndTimeReminder = null;
        }
        ObservableInt viewModelReminder;
        int reminder;
        boolean reminderSet;
        boolean reminderOff;
        // Same rule for the reminder row, using iconRes in slot 2 and the 0x8000 and 0x1000 bits.
        if ((dirtyFlags & 0x9000L) != 0L) {
            if (viewModel != null) {
                viewModelReminder = viewModel.iconRes;
            } else {
                viewModelReminder = null;
            }
            updateRegistration(2, viewModelReminder);
            if (viewModelReminder != null) {
                reminder = viewModelReminder.get();
            } else {
                reminder = 0;
            }
            reminderOff = (0x1000L & dirtyFlags) != 0L && reminder == 0;
            reminderSet = (0x8000L & dirtyFlags) != 0L && reminder != 0;
        } else {
            viewModelReminder = null;
            reminderSet = false;
            reminderOff = false;
            reminder = 0;
        }
        // When disabled, the end-time row is forced unchecked and shown as off, whatever the
        // stored value; 0x200 then marks the off text and 0x100 asks for the weekday text.
        // Example: enabled false gives endTimeReminderSet false and endTimeReminderOff true, so
        // only 0x200 is set.
        long endTimeRowFlags = dirtyFlags & 0x2BL;
        if (endTimeRowFlags != 0L) {
            if (!enabled) {
                endTimeReminderSet = false;
            }
            if (disabled) {
                endTimeReminderOff = true;
            }
            if (endTimeRowFlags != 0L) {
                if (endTimeReminderOff) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            endTimeReminderSet = false;
            endTimeReminderOff = false;
        }
        // Same for the reminder row, with 0x800 for the off text and 0x400 for the category text.
        long reminderRowFlags = dirtyFlags & 0x2EL;
        if (reminderRowFlags != 0L) {
            if (disabled) {
                reminderOff = true;
            }
            if (!enabled) {
                reminderSet = false;
            }
            if (reminderRowFlags != 0L) {
                if (reminderOff) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            reminderOff = false;
            reminderSet = false;
        }
        String endTimeReminderText;
        // Only when the row is on, the value is re-read from textRes, registering slot 0 again,
        // and turned into a name by TimeUtils.getWeekdayName. If the observable is null, the value
        // read earlier is used, which defaults to 0.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                viewModelEndTimeReminder = viewModel.textRes;
            }
            updateRegistration(0, viewModelEndTimeReminder);
            int value = viewModelEndTimeReminder != null ? viewModelEndTimeReminder.get() : endTimeReminder;
            endTimeReminderText = TimeUtils.getWeekdayName(getRoot().getContext(), value);
        } else {
            endTimeReminderText = null;
        }
        String reminderText;
        // Same for the reminder row, through iconRes and TimeUtils.getCategoryName.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (viewModel != null) {
                viewModelReminder = viewModel.iconRes;
            }
            updateRegistration(2, viewModelReminder);
            int value = viewModelReminder != null ? viewModelReminder.get() : reminder;
            reminderText = TimeUtils.getCategoryName(getRoot().getContext(), value);
        } else {
            reminderText = null;
        }
        // Replaces the weekday name with the endTimeReminderOff string when the row is off, and
        // leaves null when the row needs no update.
        long endTimeBindFlags = dirtyFlags & 0x2BL;
        if (endTimeBindFlags != 0L) {
            if (endTimeReminderOff) {
                endTimeReminderText = getRoot().getResources().getString(R.string.endTimeReminderOff);
            }
        } else {
            endTimeReminderText = null;
        }
        long reminderBindFlags = 0x2EL & dirtyFlags;
        // Same choice for the reminder row: the reminderOff string, the category name, or null
        // when 0x2E is clear.
        String reminderLabel = reminderBindFlags != 0L ? reminderOff ? getRoot().getResources().getString(R.string.reminderOff) : reminderText : null;
        // Listeners, icons and descriptions do not depend on the data, so they are set only on a
        // full rebind (0x20).
        if ((dirtyFlags & 0x20L) != 0L) {
            switchItem.getRoot().setOnClickListener(switchItemListener);
            switchItem.setClickListener(switchListener);
            Context context = getRoot().getContext();
            int switchIcon = R.drawable.switch_icon;
            switchItem.setIcon(AppCompatResources.getDrawable(context, switchIcon));
            switchItem.setDescription(getRoot().getResources().getString(R.string.reminderTitle));
            chevronItem.getRoot().setOnClickListener(chevronListener);
            Context chevronContext = getRoot().getContext();
            int chevronIcon = R.drawable.chevron_icon;
            chevronItem.setIcon(AppCompatResources.getDrawable(chevronContext, chevronIcon));
            endSwitchItem.getRoot().setOnClickListener(endSwitchItemListener);
            endSwitchItem.setClickListener(endSwitchListener);
            endSwitchItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), switchIcon));
            endSwitchItem.setDescription(getRoot().getResources().getString(R.string.endTimeReminderTitle));
            endChevronItem.getRoot().setOnClickListener(endChevronListener);
            endChevronItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), chevronIcon));
        }
        // Example after a full rebind with enabled true, iconRes 3 and textRes 0: switchItem is
        // checked, and chevronItem is unhighlighted and shows getCategoryName for 3. endSwitchItem
        // is unchecked, and endChevronItem is highlighted and shows the endTimeReminderOff string.
        if (reminderBindFlags != 0L) {
            switchItem.setChecked(reminderSet);
            chevronItem.setHighlighted(reminderOff);
            chevronItem.setSecondaryText(reminderLabel);
        }
        if (endTimeBindFlags != 0L) {
            endSwitchItem.setChecked(endTimeReminderSet);
            endChevronItem.setHighlighted(endTimeReminderOff);
            endChevronItem.setSecondaryText(endTimeReminderText);
        }
        // The included bindings are flushed now so their views match this pass, rather than
        // waiting for their own scheduled rebind.
        ViewDataBinding.executeBindingsOn(switchItem);
        ViewDataBinding.executeBindingsOn(chevronItem);
        ViewDataBinding.executeBindingsOn(endSwitchItem);
        ViewDataBinding.executeBindingsOn(endChevronItem);
    }

    /**
     * Only a whole-value notification (BR._all) marks bit 0x1, which among the row masks is only
     * in 0x2B, so the end-time row alone is recomputed; any other field id returns false.
     */
    private boolean onChangeEndTimeReminder(ObservableInt observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x2 is in both row masks, so a change to enabled recomputes both rows.
     */
    private boolean onChangeEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x4 is only in the 0x2E row mask, so an iconRes change recomputes the reminder row
     * alone.
     */
    private boolean onChangeReminder(ObservableInt observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

}
