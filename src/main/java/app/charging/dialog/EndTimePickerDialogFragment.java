/*
 * Bottom sheet for choosing a new end time for a parking session, showing the cost from the
 * session start to the picked time and handing the chosen time back to the target fragment.
 * onCreateView reads the arguments into fields and a DateTimeItem view model bound to the layout.
 * onViewCreated waits for the first layout pass, after which the picker is configured, and
 * onActivityCreated injects the APIs and asks for the first cost. Each picker change stores the
 * time in the view model and calls requestCost, which replaces any pending request; onPause
 * cancels it.
 */
package app.charging.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.DateTimePickerBinding2;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.network.ApiClients;

import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.presenter.LocationListener;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

import app.api.ParkingApi;
import app.api.ParkingApi2;

import se.obtelix.pbolaget.android.R;
import app.res.ResourceIdsGroup;

import se.obtelix.pbolaget.android.service.models.refund.CalculatedCostModel;

import app.util.TimeUtils;

import app.parking4.DateTimeItem;

public final class EndTimePickerDialogFragment extends BottomSheetDialogFragment implements LocationListener, ViewTreeObserver.OnGlobalLayoutListener {

    public static final Companion Companion = new Companion();

    private int parkingSessionId;
    private int parkingCode;
    private DateTime startTime;
    private DateTimeItem viewModel;
    private DateTimePickerBinding2 binding;


    private static final String PARAM_MAX_TIME = "param_max_time";
    private static final String PARAM_MAX_TIME_TEXT = "param_max_time_text";
    private static final String PARAM_START_TIME = "param_start_time";
    private static final String PARAM_PRESET_END_TIME = "param_preset_end_time";
    private static final String PARAM_PARKING_CODE = "param_parking_code";
    private static final String PARAM_PARKING_SESSION_ID = "param_parking_session_id";
    private static final String PARAM_PARKING_COST = "param_parking_current_cost";
    private Disposable subscription;
    /**
     * A maxTime of -1 means no upper limit: the picker gets no max date and the title shows the
     * no-max text.
     */
    private long maxTime;
    private SingleDateAndTimePicker.OnDateChangedListener dateChangedListener;
    private long presetEndTime;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes -1 as the max time, so the picker has no upper bound.
         */
        public EndTimePickerDialogFragment newInstance(String maxTimeText, long startMillis, long endMillis, int parkingCode, int parkingSessionId, float parkingCost) {
            return newInstanceWithPresetEnd(maxTimeText, startMillis, -1L, endMillis, parkingCode, parkingSessionId, parkingCost);
        }

        public EndTimePickerDialogFragment newInstanceWithPresetEnd(String maxTimeText, long startMillis, long maxTimeMillis, long endMillis, int parkingCode, int parkingSessionId, float parkingCost) {
            EndTimePickerDialogFragment fragment = new EndTimePickerDialogFragment();
            Bundle args = new Bundle();
            args.putLong(PARAM_MAX_TIME, maxTimeMillis);
            args.putString(PARAM_MAX_TIME_TEXT, maxTimeText);
            args.putLong(PARAM_START_TIME, startMillis);
            args.putLong(PARAM_PRESET_END_TIME, endMillis);
            args.putInt(PARAM_PARKING_CODE, parkingCode);
            args.putInt(PARAM_PARKING_SESSION_ID, parkingSessionId);
            args.putFloat(PARAM_PARKING_COST, parkingCost);
            fragment.setArguments(args);
            return fragment;
        }


        /**
         * Builds "<day> HH:mm". An endTime inside today gives the today string, one inside
         * tomorrow gives the lowercased tomorrow string, and anything else, including times before
         * today, gives day and short month. Both intervals start at today's midnight and are
         * half-open, so 00:00 tomorrow counts as tomorrow; the two-day check only matters once the
         * one-day check has failed.
         */
        public String formatEndTime(Context context, DateTime endTime) {
            String timePart = endTime.toString("HH:mm");
            String dayPart;
            if (new Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE).contains(endTime)) {
                dayPart = context.getString(R.string.suggested_end_time_today);
            } else if (new Interval(DateTime.now().withTimeAtStartOfDay(), Days.TWO).contains(endTime)) {
                dayPart = context.getString(R.string.suggested_end_time_tomorrow).toLowerCase(Locale.getDefault());
            } else {
                dayPart = endTime.toString("d MMM");
            }
            return dayPart + " " + timePart;
        }
    }

    private void addLayoutListener() {
        binding.picker.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Removal is only attempted while the observer is alive, since a dead observer throws on
     * removal.
     */
    private void removeLayoutListener() {
        ViewTreeObserver viewTreeObserver = binding.picker.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * The earliest selectable time is two minutes from now, and a max date is set only when
     * maxTime is not -1. The preset end time is selected before the change listener is attached.
     */
    private void setupPicker() {
        final SingleDateAndTimePicker picker = binding.picker;
        picker.setCurved(false);
        picker.setMustBeOnFuture(true);
        picker.setStepMinutes(1);
        picker.setIsAmPm(false);

        picker.setTextSize((int) getResources().getDimension(R.dimen.pickerTextSize));
        picker.setBackgroundResource(R.drawable.picker_background);
        picker.setTextColor(ContextCompat.getColor(getContext(), R.color.pickerTextColor));
        picker.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.pickerTextColor));
        picker.setTypeFace(ResourcesCompat.getFont(getContext(), R.font.picker_font));

        picker.setSelectorBkgRes(R.drawable.picker_selector);
        // The picked date passes through TimeUtils.nextOccurrence before it is stored, so the view
        // model and the cost request both use the adjusted value, not the raw picker date.
        dateChangedListener = (displayed, date) -> {
            final long endTime = TimeUtils.nextOccurrence(date.getTime());
            viewModel.time.set(new DateTime(endTime));
            requestCost();
        };
        picker.setMinDate(new DateTime().plusMinutes(2).toDate());
        if (maxTime != -1) picker.setMaxDate(new DateTime(maxTime).toDate());
        picker.selectDate(new DateTime(presetEndTime).toGregorianCalendar());
        picker.l();

        picker.addOnDateChangedListener(dateChangedListener);
    }

    /**
     * presenter serves the cost request; both fields stay null until onActivityCreated injects
     * them.
     */
    @Inject
    public ParkingApi presenter;
    @Inject
    public ParkingApi2 listener;

    private void cancelSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Disposing the previous request first means only the latest picked time can deliver a cost.
     * While loading, active is false and expired is true. Success clears expired and stores the
     * amount truncated to int (12.9 becomes 12); failure clears expired and sets active back to
     * true. Because of the 200 ms delaySubscription, a selection replaced within 200 ms is
     * disposed before its call is made, so fast scrolling sends one request for the final time.
     * Both times are sent as the string forms of Joda DateTime values.
     */
    private void requestCost() {

        cancelSubscription();
        viewModel.active.set(false);
        viewModel.expired.set(true);
        subscription = presenter.calculateRefundCost(parkingCode,
                String.valueOf(startTime),
                String.valueOf(viewModel.time.get()))
                .toObservable()
                .delaySubscription(200, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((CalculatedCostModel costModel) -> {
                    viewModel.expired.set(false);
                    viewModel.count.set((int) costModel.amount);
                }, throwable -> {
                    viewModel.expired.set(false);
                    viewModel.active.set(true);
                });
    }


    /**
     * Only closes the sheet; no result is returned.
     */
    @Override
    public void onLocationFound() {
        dismiss();
    }

    /**
     * Requires a target fragment. The chosen time in millis, stored under result_start_time, and
     * the session id from the arguments are put on the host activity's own intent. That intent is
     * passed to the target's onActivityResult with RESULT_OK before the sheet closes.
     */
    @Override
    public void onLocationLost() {
        final Activity activity = getActivity();
        final Intent data = activity.getIntent();
        data.putExtra("result_start_time", ((DateTime) viewModel.time.get()).getMillis());
        data.putExtra("result_session_to_change", getArguments().getInt(PARAM_PARKING_SESSION_ID));
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Root_Bottomsheet;
    }

    /**
     * Injection happens here, before requestCost, because requestCost needs presenter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ApiClients.getAuthApi(getActivity().getApplication()).inject(this);

        requestCost();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_edit_parking_time, container, false);
        final long startMillis = getArguments().getLong(PARAM_START_TIME);
        startTime = new DateTime(startMillis);
        // Falls back to the current time only when the key is absent; the factory always sets it.
        presetEndTime = getArguments().getLong(PARAM_PRESET_END_TIME, System.currentTimeMillis());
        viewModel = new DateTimeItem(new DateTime(presetEndTime));

        maxTime = getArguments().getLong(PARAM_MAX_TIME);
        viewModel.subtitle.set(getArguments().getString(PARAM_MAX_TIME_TEXT));
        if (maxTime == -1) {
            viewModel.title.set(getString(R.string.no_max_time_title));
        } else {
            viewModel.title.set(" " + Companion.formatEndTime(getContext(), new DateTime(maxTime)) + " ");
        }
        parkingCode = getArguments().getInt(PARAM_PARKING_CODE);
        parkingSessionId = getArguments().getInt(PARAM_PARKING_SESSION_ID);
        binding.setLocationListener(this);
        binding.setItem(viewModel);

        return binding.getRoot();
    }

    /**
     * Detaching the date listener stops picker changes after the view is gone from updating the
     * view model or requesting costs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dateChangedListener != null) {
            binding.picker.removeOnDateChangedListener(dateChangedListener);
            dateChangedListener = null;
        }
    }

    /**
     * The callback fires on every layout until removed, so it is removed first and the picker is
     * set up only once.
     */
    @Override
    public void onGlobalLayout() {
        removeLayoutListener();
        setupPicker();
    }

    /**
     * Cancelling here keeps a pending cost result from updating the view model while paused;
     * nothing restarts the request on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelSubscription();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addLayoutListener();
    }
}
