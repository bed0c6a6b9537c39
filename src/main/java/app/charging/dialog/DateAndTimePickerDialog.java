/*
 * Shows a bottom sheet with a date-and-time wheel that starts at a preset instant and reports the
 * chosen instant to its host. newInstance stores the preset epoch milliseconds, and onCreateView
 * turns them into selectedDate before it configures the picker. Each wheel change overwrites
 * selectedDate. confirmSelection sends selectedDate's milliseconds to the listener found in
 * onAttach and dismisses, while close dismisses without reporting. The layout is bound with this
 * fragment as its model, and the visibility callbacks map onShown to close and onHidden to
 * confirmSelection.
 */
package app.charging.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.presenter.VisibilityListener;
import se.obtelix.pbolaget.android.R;
import app.res.ResourceIdsGroup;
import app.ui.binding.DateTimePickerBinding;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Date;

import org.joda.time.DateTime;

public class DateAndTimePickerDialog extends BottomSheetDialogFragment implements VisibilityListener {

    private DateTimePickerBinding binding;
    /**
     * Resolved in onAttach from either the hosting activity or the parent fragment.
     */
    private DateTimeListener listener;
    private SingleDateAndTimePicker.OnDateChangedListener pickerListener;
    /**
     * Starts as the preset instant, is replaced on each wheel change, and is read by
     * confirmSelection.
     */
    private DateTime selectedDate;

    /**
     * preSetTime is read back as epoch milliseconds through the DateTime(long) constructor.
     */
    public static DateAndTimePickerDialog newInstance(long preSetTime) {
        Bundle args = new Bundle();
        args.putLong("se.obtelix.pbolaget.android.ui.dialog.DateAndTimePickerDialog.PRE_SET_UNIX_TIME", preSetTime);

        DateAndTimePickerDialog fragment = new DateAndTimePickerDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Root_Bottomsheet;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The activity is checked before the parent fragment. If neither implements
        // DateTimeListener, attaching throws, so the sheet must be shown from a host that does.
        if(activity instanceof DateTimeListener) {
            this.listener = (DateTimeListener) activity;
        } else if (getParentFragment() instanceof DateTimeListener) {
            this.listener = (DateTimeListener) getParentFragment();
        } else {
            throw new IllegalArgumentException("Must implement listener interface!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DateTimePickerBinding emptyBinding = DateTimePickerBinding.inflate(LayoutInflater.from(getContext()));
        // The preset is read before setupPicker, which uses it for both the default date and the
        // minimum date.
        selectedDate = new DateTime(getArguments().getLong("se.obtelix.pbolaget.android.ui.dialog.DateAndTimePickerDialog.PRE_SET_UNIX_TIME"));
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_date_time_dialog, container, false);
        // Binding this fragment as the model lets the layout call close and confirmSelection.
        binding.setModel(this);
        setupPicker();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the wheel callback so that it no longer writes selectedDate after the view is
        // gone; nulling the field makes a repeated call a no-op.
        if (pickerListener != null) {
            binding.picker.removeOnDateChangedListener(pickerListener);
            pickerListener = null;
        }
    }

    private void setupPicker() {
        SingleDateAndTimePicker picker = binding.picker;

        picker.setCurved(false);
        picker.setMustBeOnFuture(true);
        // Gives one-minute steps on a 24-hour wheel that only offers future instants.
        picker.setStepMinutes(1);
        picker.setIsAmPm(false);
        picker.setTextSize((int)getResources().getDimension(R.dimen.pickerTextSize));
        picker.setTextColor(ContextCompat.getColor(getContext(), R.color.pickerText));
        picker.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.pickerText));
        picker.setTypeFace(ResourcesCompat.getFont(getContext(), R.font.picker_font));
        picker.setSelectorBkgRes(R.drawable.picker_selector_background);
        picker.setDefaultDate(selectedDate.toDate());
        // The lower bound is five months before the preset, for example a preset in July allows
        // February onward.
        picker.setMinDate(selectedDate.minusMonths(5).toDate());

        // The listener is kept in a field so that onDestroyView can remove the same instance.
        picker.addOnDateChangedListener(pickerListener = new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                selectedDate = new DateTime(date);
            }
        });
    }

    public void close() {
        dismiss();
    }

    /**
     * This visibility callback dismisses the sheet without reporting a selection.
     */
    @Override
    public void onShown() {
        close();
    }

    /**
     * Reports whatever selectedDate holds, which is the preset if the wheel was never moved.
     */
    public void confirmSelection() {
        listener.onDateSelected(selectedDate.getMillis());
        dismiss();
    }

    @Override
    public void onHidden() {
        // This visibility callback reports the current selection and then dismisses.
        confirmSelection();
    }

    public interface DateTimeListener {
        void onDateSelected(long unixTime);
    }
}
