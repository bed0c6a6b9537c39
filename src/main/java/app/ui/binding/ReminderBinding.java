/*
 * Binds a reminder screen to a form model that holds three observable values, and to a listener
 * for its buttons. Setting the model or the listener ORs a dirty bit and requests a rebind, while
 * changes inside the model's observables arrive through onFieldChange, which marks the matching
 * bit. executeBindings takes and clears the bits, re-registers each observable it reads, computes
 * labels, colours and visibility, and then writes only the views whose inputs changed. The
 * end-time period drives the title chip, the checked flag drives the on/off label and the options
 * card, and the time period drives the header chip. The listener is wrapped in three reusable
 * click stubs, plus a dismiss callback on the cancel button.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public class ReminderBinding extends VehicleScreenBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The toolbar and the root linear layout have ids but no expressions, so they get slots 17 and
     * 18.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reminderToolbar, 17);
        sViewsWithIds.put(R.id.rootLayout, 18);
    }

    /**
     * Bits: 0x1 end-time period, 0x2 checked, 0x4 time period (these three come from observable
     * changes), 0x8 model, 0x10 listener, 0x20 full rebind. It holds -1 until invalidateAll sets
     * it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ReminderBinding(DataBindingComponent bindingComponent, View root) {

        // Nineteen slots: 0 to 16 hold the layout's bound views, and 17 and 18 come from the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));

    }

    private ReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 3 is the number of observable slots; onFieldChange handles ids 0 to 2, and
        // executeBindings registers those same slots.
        super(bindingComponent, root, 3, (LinearLayout) bindings[18], (CoordinatorLayout) bindings[0], (TextView) bindings[14],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[4], (Toolbar) bindings[17], (TextView) bindings[7],
                (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[5], (MaterialButton) bindings[16]);
        coordinatorLayout.setTag(null);
        titleText.setTag(null);
        backIcon.setTag(null);
        menuIcon.setTag(null);
        titleView = (android.widget.TextView) bindings[1];
        titleView.setTag(null);
        startTimeLayout = (android.widget.RelativeLayout) bindings[10];
        startTimeLayout.setTag(null);
        endTimeButton = (MaterialButton) bindings[15];
        endTimeButton.setTag(null);
        cancelButton = (ImageButton) bindings[2];
        cancelButton.setTag(null);
        endTimeLayout = (android.widget.RelativeLayout) bindings[3];
        endTimeLayout.setTag(null);
        reminderButton = (MaterialButton) bindings[8];
        reminderButton.setTag(null);
        optionsCard = (androidx.cardview.widget.CardView) bindings[9];
        optionsCard.setTag(null);
        headerText.setTag(null);
        summaryText.setTag(null);
        footerText.setTag(null);
        detailText.setTag(null);
        noteText.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        // mCallback has to be set before invalidateAll, because the full-rebind pass puts it on
        // the cancel button.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * A set on the observable arrives as the whole-object change id tested here. It marks 0x1 and
     * returns true, so the base binding schedules a rebind; any other id is ignored.
     */
    private boolean onChangeReminderIdObservable(ObservableInt observable, int localFieldId) {

        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the checked flag, marking bit 0x2.
     */
    private boolean onChangeEnabledObservable(ObservableBoolean observable, int localFieldId) {

        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the time period, marking bit 0x4.
     */
    private boolean onChangeTitleObservable(ObservableInt observable, int localFieldId) {

        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x20 is in every mask, so one full pass recomputes everything and also runs the
            // one-time setup block.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the end-time
        // period, 1 the checked flag and 2 the time period; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeReminderIdObservable((ObservableInt) object, fieldId);
            case 1:
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTitleObservable((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int index, View view) {

        // The listener is read at click time, so the cancel button dismisses through whichever
        // listener is current; with none set, the click does nothing.
        ReminderDialogListener javaUtilObjectsNonNull = vehicleActions;
        boolean jaBoolean = (javaUtilObjectsNonNull != null);
        if (jaBoolean) {
            javaUtilObjectsNonNull.onDismissed();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean setValue = true;
        if (BR.viewModel == variableId) {
            setVehicleViewModel((ObservableForm) variable);
        } else if (BR.actions == variableId) {
            setVehicleActions((ReminderDialogListener) variable);
        } else {
            setValue = false;
        }
        return setValue;
    }

    @Override
    public void setVehicleActions(ReminderDialogListener VehicleActions) {

        // 0x10 is only in mask 0x30, so changing the listener rebinds just the click wiring.
        vehicleActions = VehicleActions;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }

    @Override
    public void setVehicleViewModel(ObservableForm VehicleViewModel) {

        // 0x8 is in masks 0x29, 0x2a and 0x2c, so a new model recomputes all three
        // observable-driven groups and re-registers their observables.
        vehicleViewModel = VehicleViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long localDirty = 0;
        ObservableForm formModel = null;
        ReminderClickListener JavaLangObjectNull = null;
        ActionClickListener JavaLangObjectNull1 = null;
        int backgroundTintColor = 0;
        EndTimeClickListener JavaLangObjectNull2 = null;
        int textColorId = 0;
        String javaLangStringTitle = null;
        ReminderDialogListener formAction = null;
        int cardVisibility = 0;
        String javaLangStringString = null;
        int categoryTintColor = 0;
        int categoryTextColor = 0;
        String categoryTypeString = null;
        synchronized (this) {

            // The flags are taken and cleared under the lock; a change made during this pass sets
            // a new bit and gets another pass.
            localDirty = mDirtyFlags;
            mDirtyFlags = 0;

        }
        formModel = vehicleViewModel;
        formAction = vehicleActions;
        // Mask 0x29 is the end-time period, the model or a full rebind.
        long dirtyDataBTimePeriod = localDirty & 0x29L;

        if (dirtyDataBTimePeriod != 0) {

            ObservableInt dataBEndTimePeriod = null;
            if (formModel != null) {

                dataBEndTimePeriod = formModel.endTimePeriod;
            }
            // Registers slot 0 on the observable just read, so later sets on it reach
            // onFieldChange; a null observable (no model) drops any earlier registration in that
            // slot.
            updateRegistration(0, dataBEndTimePeriod);


            int dataBEndTimePeriodInt = 0;
            if (dataBEndTimePeriod != null) {

                // With no model or no observable, the period stays 0 and is treated as inactive.
                dataBEndTimePeriodInt = dataBEndTimePeriod.get();
            }

            boolean displayDatePicker = (dataBEndTimePeriodInt != 0);
            String initTimePeriodString = TimeUtils.getWeekdayName(
                    getRoot().getContext(), dataBEndTimePeriodInt);
            if (dirtyDataBTimePeriod != 0) {

                if (displayDatePicker) {
                    // These higher bits are not tested by any later mask, so they do not change
                    // which views are written.
                    localDirty |= 0x80L;
                    localDirty |= 0x8000L;
                } else {
                    localDirty |= 0x40L;
                    localDirty |= 0x4000L;
                }
            }

            // Example: period 0 gives the disabled tint and the secondary text colour, while any
            // non-zero period gives the accent tint and the on-accent text colour.
            backgroundTintColor = displayDatePicker ? ViewDataBinding.getColorFromResource(
                    titleText, R.color.colorAccent)
                    : ViewDataBinding.getColorFromResource(titleText, R.color.colorDisabled);
            textColorId = displayDatePicker ? ViewDataBinding.getColorFromResource(titleText,
                    R.color.colorOnAccent) : ViewDataBinding.getColorFromResource(titleText,
                    R.color.colorTextSecondary);
            // The weekday name for the period is inserted into the period format string.
            javaLangStringTitle = titleText.getResources().getString(
                    R.string.reminderPeriodFormat, initTimePeriodString);

        }
        // Mask 0x2a is the checked flag, the model or a full rebind.
        long dataBActive = localDirty & 0x2aL;

        if (dataBActive != 0) {

            ObservableBoolean dataBActiveBoolean = null;
            if (formModel != null) {

                dataBActiveBoolean = formModel.checked;
            }
            updateRegistration(1, dataBActiveBoolean);

            boolean initReminderActive = false;
            if (dataBActiveBoolean != null) {

                initReminderActive = dataBActiveBoolean.get();
            }

            if (dataBActive != 0) {

                if (initReminderActive) {
                    localDirty |= 0x800L;
                    localDirty |= 0x2000L;
                } else {
                    localDirty |= 0x400L;
                    localDirty |= 0x1000L;
                }
            }

            int dataBActiveBooleanInt = initReminderActive ? R.string.reminderOnLabel
                    : R.string.reminderOffLabel;
            javaLangStringString = titleView.getResources().getString(
                    dataBActiveBooleanInt);

            // 0 and 8 are View.VISIBLE and View.GONE, so the options card shows only while
            // checked; a missing flag counts as unchecked.
            cardVisibility = initReminderActive ? 0 : 8;

        }
        // Mask 0x2c is the time period, the model or a full rebind.
        long formData_visible = localDirty & 0x2cL;

        if (formData_visible != 0) {

            ObservableInt formData_visibleInt = null;
            if (formModel != null) {

                formData_visibleInt = formModel.timePeriod;
            }
            updateRegistration(2, formData_visibleInt);
            int showTimePeriod = 0;
            if (formData_visibleInt != null) {

                showTimePeriod = formData_visibleInt.get();
            }

            categoryTypeString = TimeUtils.getCategoryName(
                    getRoot().getContext(), showTimePeriod);

            // As with the end-time period, zero selects the disabled colours below and any other
            // value selects the accent colours.
            boolean initTimeCategoryType = (showTimePeriod != 0);
            if (formData_visible != 0) {

                if (initTimeCategoryType) {
                    localDirty |= 0x200L;
                    localDirty |= 0x20000L;
                } else {
                    localDirty |= 0x100L;
                    localDirty |= 0x10000L;
                }
            }


            categoryTintColor = initTimeCategoryType ? ViewDataBinding.getColorFromResource(
                    headerText, R.color.colorAccent) : ViewDataBinding
                    .getColorFromResource(headerText, R.color.colorDisabled);
            categoryTextColor = initTimeCategoryType ? ViewDataBinding.getColorFromResource(
                    headerText, R.color.colorOnAccent)
                    : ViewDataBinding.getColorFromResource(headerText,
                    R.color.colorTextSecondary);

        }
        // Mask 0x30 is the listener or a full rebind; the model has no effect on the click wiring.
        long joinDirty = localDirty & 0x30L;

        if (joinDirty != 0) {

            // With a null listener the three locals stay null, so the buttons below are given null
            // listeners and clicks on them stop.
            if (formAction != null) {

                // Each stub is created once and reused; bind points it at the current listener and
                // returns it.
                JavaLangObjectNull = mReminderClickListener;
                if (JavaLangObjectNull == null) {
                    JavaLangObjectNull = new ReminderClickListener();
                    this.mReminderClickListener = JavaLangObjectNull;
                }
                JavaLangObjectNull = JavaLangObjectNull.bind(formAction);

                JavaLangObjectNull1 = mActionClickListener;
                if (JavaLangObjectNull1 == null) {
                    JavaLangObjectNull1 = new ActionClickListener();
                    this.mActionClickListener = JavaLangObjectNull1;
                }
                JavaLangObjectNull1 = JavaLangObjectNull1.bind(formAction);

                JavaLangObjectNull2 = mEndTimeClickListener;
                if (JavaLangObjectNull2 == null) {
                    JavaLangObjectNull2 = new EndTimeClickListener();
                    this.mEndTimeClickListener = JavaLangObjectNull2;
                }
                JavaLangObjectNull2 = JavaLangObjectNull2.bind(formAction);
            }
        }

        // Views are written only after every value is computed, group by group, under the same
        // masks.
        if (dirtyDataBTimePeriod != 0) {

            // Tint lists need API 21 or higher; older devices keep the tint from the layout.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                titleText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(backgroundTintColor));
            }

            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText,
                    (java.lang.CharSequence) javaLangStringTitle);
            titleText.setTextColor(textColorId);
        }

        // Runs only on a full rebind: the icon tints, surface backgrounds, text colours, end-time
        // button visibility and cancel callback do not depend on any input.
        if ((localDirty & 0x20L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                backIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(
                        ViewDataBinding.getColorFromResource(backIcon, R.color.colorIcon)));
                menuIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(
                        ViewDataBinding.getColorFromResource(menuIcon, R.color.colorIcon)));
            }

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(startTimeLayout,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(
                            ViewDataBinding.getColorFromResource(startTimeLayout,
                                    R.color.colorSurface)));

            endTimeButton.setVisibility(android.view.View.VISIBLE);

            cancelButton.setOnClickListener(mCallback);

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(endTimeLayout,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(
                            endTimeLayout, R.color.colorSurface)));
            summaryText.setTextColor(ViewDataBinding.getColorFromResource(summaryText,
                    R.color.colorTextSecondary));
            footerText.setTextColor(ViewDataBinding.getColorFromResource(footerText,
                    R.color.colorTextSecondary));
            detailText.setTextColor(ViewDataBinding.getColorFromResource(detailText,
                    R.color.colorTextSecondary));
            noteText.setTextColor(ViewDataBinding.getColorFromResource(noteText,
                    R.color.colorTextSecondary));
        }

        if (dataBActive != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView,
                    (java.lang.CharSequence) javaLangStringString);

            optionsCard.setVisibility(cardVisibility);
        }

        if (joinDirty != 0) {

            endTimeButton.setOnClickListener(JavaLangObjectNull2);
            // The reminder stub serves both the end-time layout and the reminder button, so both
            // call onClickReminder. The adapter's third argument is the clickable flag it applies
            // after setting the listener.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(endTimeLayout, JavaLangObjectNull,
                    false);
            reminderButton.setOnClickListener(JavaLangObjectNull);

            actionButton.setOnClickListener(JavaLangObjectNull1);
        }

        if (formData_visible != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                headerText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(categoryTintColor));
            }

            androidx.databinding.adapters.TextViewBindingAdapter.setText(headerText, (java.lang.CharSequence) categoryTypeString);

            headerText.setTextColor(categoryTextColor);
        }

    }

    // Listener Stub Implementations
    public static class ReminderClickListener implements android.view.View.OnClickListener {

        private ReminderDialogListener listener;

        /**
         * Stores the listener and returns this, or null for a null listener, so the result can go
         * straight to setOnClickListener and clear it.
         */
        public ReminderClickListener bind(ReminderDialogListener JavaUtilObjectListenerMyLangStingIngIng) {

            this.listener = JavaUtilObjectListenerMyLangStingIngIng;
            return JavaUtilObjectListenerMyLangStingIngIng == null ? null
                    : this;
        }

        @Override
        public void onClick(android.view.View view) {

            // The listener is non-null whenever this stub is installed, because executeBindings
            // only installs what bind returned for a non-null listener.
            listener.onClickReminder(view);
        }
    }

    /**
     * Same shape as ReminderClickListener, forwarding to onClickSnooze; it is installed on the
     * action button.
     */
    public static class ActionClickListener implements android.view.View.OnClickListener {

        private ReminderDialogListener listener;

        public app.ui.binding.ReminderBinding.ActionClickListener bind(ReminderDialogListener JavaUtilObjectListenerMyLangStingIngIng) {

            this.listener = JavaUtilObjectListenerMyLangStingIngIng;
            return JavaUtilObjectListenerMyLangStingIngIng == null ? null
                    : this;
        }

        @Override
        public void onClick(android.view.View view) {

            listener.onClickSnooze(view);
        }
    }

    /**
     * Same shape, forwarding to onClickEndTimeReminder; it is installed on the end-time button.
     */
    public static class EndTimeClickListener implements android.view.View.OnClickListener {

        private ReminderDialogListener listener;

        public EndTimeClickListener bind(ReminderDialogListener JavaUtilObjectListenerMyLangStingIngIng) {

            this.listener = JavaUtilObjectListenerMyLangStingIngIng;
            return JavaUtilObjectListenerMyLangStingIngIng == null ? null
                    : this;
        }

        @Override
        public void onClick(android.view.View view) {

            listener.onClickEndTimeReminder(view);
        }
    }

    private final android.widget.TextView titleView;
    private final android.widget.RelativeLayout startTimeLayout;
    private final MaterialButton endTimeButton;
    private final ImageButton cancelButton;
    private final android.widget.RelativeLayout endTimeLayout;
    private final MaterialButton reminderButton;
    private final androidx.cardview.widget.CardView optionsCard;
    /**
     * Dismiss callback for the cancel button, built around this binding in the constructor.
     */
    private final View.OnClickListener mCallback;
    /**
     * Created lazily and then reused across rebinds, so each pass rebinds an existing stub instead
     * of allocating a new one.
     */
    private ReminderClickListener mReminderClickListener;
    private ActionClickListener mActionClickListener;
    private EndTimeClickListener mEndTimeClickListener;
}
