/*
 * Binds a reminder details screen to a form model and a dialog listener. It shows a title built
 * from the form's start time, a header built from its end time and a row whose visibility follows
 * the form's checked flag. It also routes clicks on two rows and an action button to the listener.
 * Setters and observable callbacks set bits in a dirty mask and request a rebind. executeBindings
 * then reads and clears the mask, re-reads only the changed observables and updates only the
 * affected views.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.ObservableForm;
import app.presenter.ReminderDialogListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.util.TimeUtils;

public class ReminderDetailBinding extends ToolbarScreenBinding  {

    /**
     * This layout has no included layouts, so there are no child bindings to link, check or
     * execute.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Views found by id with no binding expressions occupy slots 6 to 11 of the 12-slot bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.toolbar, 6);
                sViewsWithIds.put(R.id.content_layout, 7);
                sViewsWithIds.put(R.id.start_icon, 8);
                sViewsWithIds.put(R.id.start_label, 9);
                sViewsWithIds.put(R.id.end_icon, 10);
                sViewsWithIds.put(R.id.end_label, 11);
                    }

        /**
         * Listener objects are created on first use and then reused. Each pass only re-points them
         * at the current handler.
         */
        private ReminderClickListener reminderHandlerListener;
        private EndTimeReminderClickListener endTimeHandlerListener;
        private ActionClickListener actionHandlerListener;
        /**
         * Bits 0x1, 0x2 and 0x4 are the start-time, end-time and checked observables, 0x8 a new
         * view model, 0x10 a new handler and 0x20 a full rebind. 0x40 and 0x80 are branch bits set
         * only in executeBindings's local copy.
         */
        private long dirtyFlags = -1;
    private final RelativeLayout mboundView1;
    private final RelativeLayout mboundView3;

    
    public ReminderDetailBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReminderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 3 is the number of local observable field ids, 0 to 2, matching the cases in
            // onFieldChange.
            super(bindingComponent, root, 3
            , (LinearLayout) bindings[7]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[8]
            , (Toolbar) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (MaterialButton) bindings[5]
            );
        this.coordinatorLayout.setTag(null);
        this.titleText.setTag(null);
        // The two row layouts are kept here because only this class binds them: the first gets the
        // reminder click and a visibility, the second the end-time click.
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.headerText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x20, which is in every mask tested by executeBindings, so the first
        // pass fills every bound view.
        invalidateAll();
    }

        @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is checked, since there are no included bindings.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
                return false;
        }
    }

        @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is timePeriod, slot 1 endTimePeriod and slot 2 checked, as registered in
        // executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelStartTime((ObservableInt) object, fieldId);
        case 1 :
            return onChangeViewModelEndTime((ObservableInt) object, fieldId);
        case 2 :
            return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartTime(ObservableInt ViewModelStartTime, int fieldId) {
        // Only the catch-all property id marks the field dirty. Any other id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEndTime(ObservableInt ViewModelEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the listener in the inherited vehicleActions field. Bit 0x10 makes the next pass
     * re-point all three click listeners at it.
     */
    public void setHandler(ReminderDialogListener Handler) {
        this.vehicleActions = Handler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in every observable mask, so a new form makes all three observables be re-read
     * and re-registered on the next pass.
     */
    public void setViewModel(ObservableForm ViewModel) {
        this.vehicleViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under one lock, so a change during the pass sets new
            // bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableForm ViewModel = vehicleViewModel;
        ReminderDialogListener Handler = vehicleActions;
        String titleTextString = null;
        String ViewModelGetDateCategoryString = null;
        int ViewModelEnabledVisibility = 0;
        // 0x2f covers the form, the full rebind and the three observables. If none changed, the
        // title, header and visibility keep their null or 0 defaults and are not applied below.
        if ((dirtyFlags & 0x2fL) != 0) {
        if ((dirtyFlags & 0x29L) != 0) {
                    ObservableInt ViewModelStartTime = null;
                    if (ViewModel != null) {
                        ViewModelStartTime = ViewModel.timePeriod;
                    }
                    updateRegistration(0, ViewModelStartTime);
                    int ViewModelStartTimeI = 0;
                    if (ViewModelStartTime != null) {
                        ViewModelStartTimeI = ViewModelStartTime.get();
                    }
                    // A null form or null field gives a start value of 0, which is still passed to
                    // the weekday lookup and formatted into the title.
                    Object[] formatArgs = {TimeUtils.getWeekdayName(getRoot().getContext(), ViewModelStartTimeI)};
                    titleTextString = titleText.getResources().getString(R.string.reminder_title_format, formatArgs);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                ObservableInt ViewModelEndTime = null;
                if (ViewModel != null) {
                    ViewModelEndTime = ViewModel.endTimePeriod;
                }
                updateRegistration(1, ViewModelEndTime);
                int ViewModelEndTimeI = 0;
                if (ViewModelEndTime != null) {
                    ViewModelEndTimeI = ViewModelEndTime.get();
                }
                // The end time is converted to a category name, which becomes the header text. A
                // missing value is passed as 0.
                ViewModelGetDateCategoryString = TimeUtils.getCategoryName(getRoot().getContext(), ViewModelEndTimeI);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                ObservableBoolean ViewModelEnabled = null;
                if (ViewModel != null) {
                    ViewModelEnabled = ViewModel.checked;
                }
                updateRegistration(2, ViewModelEnabled);
                boolean ViewModelEnabledk = false;
                if (ViewModelEnabled != null) {
                    ViewModelEnabledk = ViewModelEnabled.get();
                }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(ViewModelEnabledk) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // The row is gone (8) when checked is true and visible (0) when it is false or
                // missing.
                ViewModelEnabledVisibility = ViewModelEnabledk ? 8 : 0;
        }
        }
        ReminderClickListener HandlerReminderClickListener = null;
        EndTimeReminderClickListener HandlerEndTimeHandlerListener = null;
        ActionClickListener HandlerActionHandlerListener = null;
        if ((dirtyFlags & 0x30L) != 0) {
        if (Handler != null) {
                // With a null handler the three locals stay null, so the pass below clears the
                // views' click listeners instead of leaving the old ones in place.
                HandlerReminderClickListener = (((this.reminderHandlerListener == null) ? (this.reminderHandlerListener = new ReminderClickListener()) : this.reminderHandlerListener).withHandler(Handler));
                HandlerEndTimeHandlerListener = (((this.endTimeHandlerListener == null) ? (this.endTimeHandlerListener = new EndTimeReminderClickListener()) : this.endTimeHandlerListener).withHandler(Handler));
                HandlerActionHandlerListener = (((this.actionHandlerListener == null) ? (this.actionHandlerListener = new ActionClickListener()) : this.actionHandlerListener).withHandler(Handler));
        }
        }
            
        // Each setter runs only under the mask that computed its value, so unchanged text is not
        // re-set.
        if((dirtyFlags & 0x29L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, titleTextString);
            }
            if((dirtyFlags & 0x30L) != 0) {
                    this.mboundView1.setOnClickListener(HandlerReminderClickListener);
                    this.mboundView3.setOnClickListener(HandlerEndTimeHandlerListener);
                    this.actionButton.setOnClickListener(HandlerActionHandlerListener);
                }
            if((dirtyFlags & 0x2cL) != 0) {
                    this.mboundView1.setVisibility(ViewModelEnabledVisibility);
                }
            if((dirtyFlags & 0x2aL) != 0) {
                    TextViewBindingAdapter.setText(this.headerText, ViewModelGetDateCategoryString);
                }
        }

    /**
     * Each listener forwards the clicked view to one listener method. withHandler returns null for
     * a null handler so that a view gets no listener, and onClick assumes a handler was set.
     */
    public static class ActionClickListener implements View.OnClickListener{
        private ReminderDialogListener value;
        public ActionClickListener withHandler(ReminderDialogListener value) {
            this.value = value;
            if(value==null) return null;
            return this;
        }
        @Override
        public void onClick(View arg0) {
                value.onClickSnooze(arg0);
        }
    }

    public static class EndTimeReminderClickListener implements View.OnClickListener{
        private ReminderDialogListener value;
        public EndTimeReminderClickListener withHandler(ReminderDialogListener value) {
            this.value = value;
            if(value==null) return null;
            return this;
        }
        @Override
        public void onClick(View arg0) {
                value.onClickEndTimeReminder(arg0);
        }
    }

    public static class ReminderClickListener implements View.OnClickListener{
        private ReminderDialogListener value;
        public ReminderClickListener withHandler(ReminderDialogListener value) {
            this.value = value;
            if(value==null) return null;
            return this;
        }
        @Override
        public void onClick(View arg0) {
                value.onClickReminder(arg0);
        }
    }

    @Override
        public boolean setVariable(int variableId, Object Value) {
                if( BR.viewModel == variableId) {
                    setViewModel((ObservableForm) Value);
                }
                else if( BR.handler == variableId) {
                    setHandler((ReminderDialogListener) Value);
                }
                else {
                    return false;
                }
                return true;
        }
    }
