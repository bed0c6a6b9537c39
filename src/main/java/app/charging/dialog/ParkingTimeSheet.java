/*
 * Runs a bottom sheet where the user picks a parking end time for a parking code and sees the
 * price and the latest allowed time. newInstance packs a copy of the caller's state, the code, a
 * description and a charging flag; onCreateView wraps the state in a ParkingFormState, and
 * onActivityCreated injects the services. After the first layout the time picker is configured,
 * and onResume starts a 30-second poll of the maximum time, whose first result or error seeds the
 * picker exactly once. Every picker change stores the new time and requests a price, with older
 * price requests cancelled. onHide clamps the time to the maximum and hands the state to the
 * target fragment, and onPause cancels both requests.
 */
package app.charging.dialog;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.network.ApiClients;
import app.parking4.ObservableParcelState;
import app.parking4.ParkingFormState;
import app.presenter.ListStateListener;
import app.prefs.UserSettings;
import se.obtelix.pbolaget.android.R;
import app.res.ResourceIdsGroup;
import app.ui.binding.ParkingTimeBinding2;
import app.util.TimeUtils;

import auth.AccountStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.transition.TransitionManager;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.base.AbstractInstant;

import se.obtelix.pbolaget.android.service.models.parking.CostModel;
import se.obtelix.pbolaget.android.service.models.parking.ParkingMaxTime;

public class ParkingTimeSheet extends BottomSheetDialogFragment implements ListStateListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * These three fields are injected in onActivityCreated through the ParkingTimeSheetMembers
     * setters and stay null before that; onResume, which first uses them, runs later.
     */
    ParkingApi parkingApi;
    ParkingApi2 parkingService;
    AccountStore accountStore;

    /**
     * Volatile because the Timer thread sets it while the main-thread picker callback reads it.
     */
    private volatile boolean userPickedTime = false;
    private Disposable maxTimeSubscription;
    private Disposable costSubscription;
    private ParkingTimeBinding2 binding;
    private ParkingFormState viewState;
    private SingleDateAndTimePicker.OnDateChangedListener pickerListener;
    private int parkingCode;
    /**
     * Ensures the picker is seeded only once, even though the max-time poll calls back every 30
     * seconds.
     */
    private boolean initialTimeApplied;

    public static ParkingTimeSheet newInstance(ObservableParcelState item,
                                               int parkingCode,
                                               String parkingTimeDescr,
                                               boolean fromChargingNotification) {
        ParkingTimeSheet fragment = new ParkingTimeSheet();

        Bundle args = new Bundle();

        // The state is always copied into a new object, so the sheet's edits never reach the
        // caller's instance. A null item becomes flag true with timestamp 0, which hasValidStart
        // treats as having no start.
        args.putParcelable("param_item", item == null ? new ObservableParcelState(true, 0L) : new ObservableParcelState(item.flag.get(), item.timestamp.get()));
        args.putInt("param_parking_code", parkingCode);
        args.putString("param_parking_time_descr", parkingTimeDescr);
        args.putBoolean("param_parking_charging_active", fromChargingNotification);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * True only when the flag is set and the timestamp is a positive epoch value.
     */
    private boolean hasValidStart() {
        ObservableParcelState item = viewState.repository;
        return item != null && item.flag.get() && item.timestamp.get() > 0;
    }

    /**
     * The interval contains its start and excludes its end. Example: t at 14:30 today gives
     * today's label lowercased plus 14:30; t at 09:00 tomorrow misses the one-day interval but
     * falls in the two-day one; anything earlier than today's midnight or from the day after
     * tomorrow gives a form such as 3 Mar 18:00.
     */
    public static String formatTimeDescription(Context context, DateTime t) {
        String hours = t.toString("HH:mm");
        if (new Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE).contains(t))
            return context.getString(R.string.todayLabel).toLowerCase() + " " + hours;
        else if (new Interval(DateTime.now().withTimeAtStartOfDay(), Days.TWO).contains(t))
            return context.getString(R.string.tomorrowLabel).toLowerCase() + " " + hours;
        else
            return t.toString("d MMM") + " " + hours;
    }

    private void unregisterLayoutListener() {
        ViewTreeObserver obs = binding.dateTimePicker.getViewTreeObserver();

        // Removing a listener from an observer that is no longer alive throws, so the removal is
        // skipped in that case.
        if (obs.isAlive()) {
            obs.removeOnGlobalLayoutListener(this);
        }
    }

    private void setupTimePicker() {
        SingleDateAndTimePicker picker = binding.dateTimePicker;

        picker.setCurved(false);
        picker.setMustBeOnFuture(true);
        picker.setStepMinutes(1);
        picker.setIsAmPm(false);
        picker.setTextSize((int)getResources().getDimension(R.dimen.pickerTextSize));
        picker.setTextColor(ContextCompat.getColor(getContext(), R.color.pickerText));
        picker.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.pickerText));
        picker.setTypeFace(ResourcesCompat.getFont(getContext(), R.font.picker_font));
        picker.setSelectorBkgRes(R.drawable.picker_selector_background);

        picker.addOnDateChangedListener(pickerListener = new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                // The stored timestamp is the picked time passed through TimeUtils.nextOccurrence,
                // while the clock below shows the raw picked hour and minute.
                long nextDate = TimeUtils.nextOccurrence(date.getTime());

                viewState.repository.timestamp.set(nextDate);

                loadCost(new DateTime(viewState.repository.timestamp.get()));
                AbstractDateTime dt = new DateTime(date);
                binding.parkingClock.setTime(dt.getHourOfDay(), dt.getMinuteOfHour());

                // During the first second after setInitialTime, changes still update the time and
                // the price but do not set the end label.
                if (userPickedTime) {
                    viewState.endLabel.set(true);
                }
            }
        });
    }

    private void cancelCostRequest() {
        // Null before the first request is made; an already-disposed subscription is left alone.
        if (costSubscription != null && !costSubscription.isDisposed()) {
            costSubscription.dispose();
        }
    }

    private void cancelMaxTimeRequest() {
        if (maxTimeSubscription != null && !maxTimeSubscription.isDisposed()) {
            maxTimeSubscription.dispose();
        }
    }

    /**
     * Only the price for the latest time is shown. The 200 ms delaySubscription means that a
     * change arriving within 200 ms disposes the previous chain before its request is sent, so
     * fast scrolling sends one request. One label is set while the request runs; onCostLoaded
     * clears it, and onCostError sets the other one.
     */
    private void loadCost(DateTime time) {
        cancelCostRequest();

        viewState.vehicleLabel.set(false);
        viewState.zoneLabel.set(true);

        // Joda's default toString sends the time as ISO-8601 text with its offset.
        costSubscription = parkingApi.calculateCost(parkingCode, time.toString())
                .toObservable()
                .delaySubscription(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> onCostLoaded(i), e -> onCostError(e));
    }

    private void setInitialTime(Date date) {
        // Stores the time first, then loads the price and moves the picker and clock to it.
        viewState.repository.timestamp.set(date.getTime());
        loadCost(new DateTime(date));
        binding.dateTimePicker.selectDate(new DateTime(date).toGregorianCalendar());
        binding.dateTimePicker.l();
        AbstractDateTime dt = new DateTime(date);
        binding.parkingClock.setTime(dt.getHourOfDay(), dt.getMinuteOfHour());

        // A new Timer thread is made on each call; the task cancels it after setting the flag.
        Timer timer = new Timer();

        // Changes made by the picker during the first second are not treated as user input
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                userPickedTime = true;
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * Example: with a max of 18:00 and a selection of 19:30, the timestamp becomes 18:00. If the
     * max date is unset or later than the selection, the timestamp is left unchanged.
     */
    private void clampToMaxDate() {
        Date maxDate = binding.dateTimePicker.getMaxDate();
        AbstractInstant selDate = new DateTime(viewState.repository.timestamp.get());

        if (maxDate != null && maxDate.compareTo(selDate.toDate()) < 0) {
            viewState.repository.timestamp.set(new DateTime(maxDate).getMillis());
        }
    }

    /**
     * Ignores the tick and returns an untyped Single, which is why loadMaxTime casts the result
     * and the error.
     */
    private Single requestMaxTime(Long tick) {
        return parkingService.getParkingMaxTime(parkingCode);
    }

    private void onMaxTimeLoaded(ParkingMaxTime item) {
        String endDateString = item.endDate;

        if (endDateString != null) {
            // endDate is parsed by the DateTime constructor as an ISO date-time string.
            Date expiryDate = new DateTime(endDateString).toDate();
            binding.dateTimePicker.setMaxDate(expiryDate);

            viewState.ticketNumber.set(" " + formatTimeDescription(getContext(), new DateTime(expiryDate)) + " ");
            viewState.ticketDate.set(getString(R.string.maxTimeMessage, formatTimeDescription(getContext(), new DateTime(expiryDate))));
            viewState.ticketExpired.set(true);
        } else {
            viewState.ticketNumber.set(getString(R.string.noMaxTimeMessage));
        }

        // Resetting the lower bound on every poll moves it forward to one minute after the moment
        // of that poll.
        binding.dateTimePicker.setMinDate(new DateTime().plusMinutes(1).toDate());

        viewState.ticketValid.set(false);

        // The first successful poll seeds the picker with the passed-in start if it is valid, and
        // otherwise with one minute from now.
        if (!initialTimeApplied) {

            setInitialTime(hasValidStart() ? new Date(viewState.repository.timestamp.get()) : DateTime.now().plusMinutes(1).toDate());
            initialTimeApplied = true;
        }
    }

    /**
     * An error ends the interval stream, so polling stays stopped until onPullRefresh or onResume
     * calls loadMaxTime. The fallback start here is now, not now plus one minute.
     */
    private void onMaxTimeError(Throwable e) {
        if (!initialTimeApplied)
            setInitialTime(hasValidStart() ? new Date(viewState.repository.timestamp.get()) : DateTime.now().toDate());
        viewState.ticketValid.set(false);
        viewState.ticketPaid.set(true);
        viewState.ticketNumber.set(getString(R.string.maxTimeLabel) + " ?");

        initialTimeApplied = true;
    }

    private void onCostLoaded(CostModel item) {
        viewState.zoneLabel.set(false);
        // The amount is truncated to an int, for example 12.75 is shown as 12.
        viewState.ticketCategory.set((int)item.amount);
    }

    private void onCostError(Throwable e) {
        viewState.zoneLabel.set(false);
        viewState.vehicleLabel.set(true);
    }

    private void registerLayoutListener() {
        ViewTreeObserver treeObserver = binding.dateTimePicker.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(this);
    }

    /**
     * Resets the status flags before restarting the poll; any previous poll is disposed first, so
     * only one runs at a time.
     */
    private void loadMaxTime() {
        cancelMaxTimeRequest();

        viewState.ticketValid.set(true);
        viewState.vehicleLabel.set(false);
        viewState.ticketPaid.set(false);
        viewState.ticketExpired.set(false);

        // Poll the maximum parking time every 30 seconds
        maxTimeSubscription = Flowable.interval(0L, 30L, TimeUnit.SECONDS)
                .flatMapSingle(value -> requestMaxTime(value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onMaxTimeLoaded((ParkingMaxTime) result), e -> onMaxTimeError((Throwable) e));
    }

    @Override
    public void onLoadMore() {
        // Recomputes the price for the time currently stored.
        loadCost(new DateTime(viewState.repository.timestamp.get()));
    }

    @Override
    public void onPullRefresh() {
        // Restarts the max-time poll, which is also how polling resumes after an error.
        loadMaxTime();
    }

    @Override
    public void setLoading(boolean loading) {
        // The state is written and a layout transition is animated only when the flag actually
        // changes or the first-time hint is showing.
        if (viewState.repository.flag.get() != loading || viewState.startLabel.get()) {
            ViewParent parent = binding.getRoot().getParent();
            if (parent != null && parent instanceof ViewGroup)
                TransitionManager.beginDelayedTransition((ViewGroup) parent);

            viewState.repository.flag.set(loading);
        }
    }

    @Override
    public void onShow() {
        // Dismisses the sheet without sending any result.
        dismiss();
    }

    @Override
    public void onHide() {
        // Clears the first-time hint before the result is sent.
        if (viewState.startLabel.get())
            viewState.startLabel.set(false);

        // Make sure the selected time is within limits
        clampToMaxDate();

        // The activity's own intent carries the result, so the param_item extra remains on that
        // intent afterwards.
        Intent data = getActivity().getIntent();
        data.putExtra("param_item",
                new ObservableParcelState(
                        viewState.repository.flag.get(), viewState.repository.timestamp.get()));
        // Calls the target fragment's onActivityResult directly with RESULT_OK, so the caller must
        // have set a target fragment.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);

        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Root_Bottomsheet;
    }

    @Override
    public void onEmpty() {
        int startColor = ContextCompat.getColor(getContext(), R.color.highlightStart);
        int endColor = ContextCompat.getColor(getContext(), R.color.highlightEnd);

        // Flashes the background: 200 ms from the start color to the end color, then one reversed
        // repeat back, 400 ms in total. The root background must be a GradientDrawable for the
        // cast to work.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        GradientDrawable background = (GradientDrawable)binding.rootLayout.getBackground();

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                background.setColor((Integer)animator.getAnimatedValue());
            }

        });
        colorAnimation.setDuration(200);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.setRepeatCount(1);
        colorAnimation.start();
    }

    /**
     * Injection happens here, after onCreateView, so the injected fields are unset until now.
     * accountStore is first read just below.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ApiClients.getAuthApi(getActivity().getApplication()).inject(this);

        // The hint is shown only when isSelectedFirstTime returns false for the current user id
        // and the resource flag enables it.
        viewState.startLabel.set(!UserSettings.isSelectedFirstTime(getContext(), accountStore.getUserId())
                && getResources().getBoolean(R.bool.show_first_time_hint));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_parking_time, container, false);

        ObservableParcelState item = getArguments().getParcelable("param_item");

        // The view state wraps the copied state from the arguments, and the picker callbacks,
        // clamping and onHide all read and write it.
        viewState = new ParkingFormState(item);

        parkingCode = getArguments().getInt("param_parking_code");
        String description = getArguments().getString("param_parking_time_descr");
        // A null description leaves ticketAmount at whatever ParkingFormState gives it.
        if (description != null)
            viewState.ticketAmount.set(description);

        boolean fromChargingNotification = getArguments().getBoolean("param_parking_charging_active", false);
        // priceLabel simply mirrors the charging flag passed in; it defaults to false if the
        // argument is missing.
        viewState.priceLabel.set(fromChargingNotification);

        binding.setPresenter(this);
        binding.setViewModel(viewState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener removes itself on its first call in onGlobalLayout, so picker setup runs
        // once, after the picker has been laid out.
        registerLayoutListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (pickerListener != null) {
            // Detaches the picker callback so that it stops touching viewState and binding after
            // the view is destroyed.
            binding.dateTimePicker.removeOnDateChangedListener(pickerListener);
            pickerListener = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        unregisterLayoutListener();
        setupTimePicker();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both requests are cancelled here; onResume restarts the max-time poll, and restarts the
        // price request only when the state flag is set.
        cancelMaxTimeRequest();
        cancelCostRequest();
    }

    @Override
    public void onResume() {
        super.onResume();

        loadMaxTime();

        // A price is loaded on resume only when the state flag is true.
        if (viewState.repository.flag.get())
            loadCost(new DateTime(viewState.repository.timestamp.get()));
    }

}
