// Stand-in for com.github.florent37:singledateandtimepicker's SingleDateAndTimePicker (the library is not
// served by Maven Central): a row of three wheels (day, hour, minute)
// that keeps the chosen moment between a minimum and a maximum and tells its listeners when a wheel turns (as the
// library does, a date given by setDefaultDate or selectDate is not told).
// As the library does, setMustBeOnFuture(true) makes now the minimum and setMinDate sets its own: the bound
// set last stands; the day wheel spans the days from the minimum to the maximum. The moment last asked for (the
// default, a selected date or the wheels' turn) is shown within the bounds as they are set, so a preset that a
// later bound lets in shows as given.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final int DAYS = 365;

    private final NumberPicker days;
    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final Calendar firstDay = Calendar.getInstance();
    private Date minDate;
    private Date maxDate;
    private Date asked;
    private int stepMinutes = 1;
    private boolean amPm;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        days = wheel(context, 0, 0);
        hours = wheel(context, 0, 23);
        minutes = wheel(context, 0, 59);
        spanDays();
        setDefaultDate(new Date());
    }

    /** The day wheel's days: from the minimum's day (today without one) to the maximum's (a year without one). */
    private void spanDays() {
        firstDay.setTime(minDate != null ? minDate : new Date());
        startOfDay(firstDay);
        int count = DAYS;
        if (maxDate != null) {
            Calendar last = Calendar.getInstance();
            last.setTime(maxDate);
            startOfDay(last);
            count = (int) Math.max(1, Math.round((last.getTimeInMillis() - firstDay.getTimeInMillis()) / (24d * 3600 * 1000)) + 1);
        }
        String[] labels = new String[count];
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        for (int i = 0; i < count; i++) {
            Calendar day = (Calendar) firstDay.clone();
            day.add(Calendar.DAY_OF_YEAR, i);
            labels[i] = format.format(day.getTime());
        }
        days.setDisplayedValues(null);
        days.setMaxValue(count - 1);
        days.setDisplayedValues(labels);
    }

    private NumberPicker wheel(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onWheelChanged());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void onWheelChanged() {
        Date date = asked = clamp(getDate());
        post(this::l); // as the library does, the wheels go back inside the limits once the turn is done
        String displayed = new SimpleDateFormat(amPm ? "EEE d MMM h:mm a" : "EEE d MMM HH:mm", Locale.getDefault()).format(date);
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, date);
        }
    }

    private Date clamp(Date date) {
        if (minDate != null && date.before(minDate)) date = minDate;
        if (maxDate != null && date.after(maxDate)) date = maxDate;
        return date;
    }

    private void show(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar day = (Calendar) c.clone();
        startOfDay(day);
        long offset = Math.round((day.getTimeInMillis() - firstDay.getTimeInMillis()) / (24d * 3600 * 1000));
        days.setValue((int) Math.max(0, Math.min(days.getMaxValue(), offset)));
        hours.setValue(c.get(Calendar.HOUR_OF_DAY));
        minutes.setValue(Math.min(minutes.getMaxValue(), c.get(Calendar.MINUTE) / stepMinutes));
    }

    public Date getDate() {
        Calendar c = (Calendar) firstDay.clone();
        c.add(Calendar.DAY_OF_YEAR, days.getValue());
        c.set(Calendar.HOUR_OF_DAY, hours.getValue());
        c.set(Calendar.MINUTE, minutes.getValue() * stepMinutes);
        return c.getTime();
    }

    public void setDefaultDate(Date date) {
        show(clamp(asked = date));
    }

    public void selectDate(Calendar calendar) {
        show(clamp(asked = calendar.getTime()));
    }

    /**
     * Called under this shortened name (its full one is not in the app) right after selectDate:
     * puts the shown moment back inside the limits.
     */
    public void l() {
        show(clamp(getDate()));
    }

    public void setMinDate(Date minDate) {
        Date date = asked;
        this.minDate = minDate;
        spanDays();
        show(clamp(date));
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        Date date = asked;
        this.maxDate = maxDate;
        spanDays();
        show(clamp(date));
    }

    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        if (mustBeOnFuture) setMinDate(new Date());
    }

    public void setStepMinutes(int stepMinutes) {
        Date date = getDate();
        this.stepMinutes = Math.max(1, stepMinutes);
        String[] labels = new String[60 / this.stepMinutes];
        for (int i = 0; i < labels.length; i++) labels[i] = String.format(Locale.ROOT, "%02d", i * this.stepMinutes);
        minutes.setDisplayedValues(null);
        minutes.setMaxValue(labels.length - 1);
        minutes.setDisplayedValues(labels);
        show(clamp(date));
    }

    public void setIsAmPm(boolean amPm) {
        this.amPm = amPm;
    }

    public void setCurved(boolean curved) {
        // Plain wheels: there is no curved drawing to switch.
    }

    public void setTextSize(int textSize) {
        // NumberPicker sizes its text from the theme.
    }

    public void setTextColor(int color) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            days.setTextColor(color);
            hours.setTextColor(color);
            minutes.setTextColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    public void setTypeFace(Typeface typeface) {
        // NumberPicker draws with the theme's font.
    }

    public void setSelectorBkgRes(int resId) {
        setBackgroundResource(resId);
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnDateChangedListener(OnDateChangedListener listener) {
        listeners.remove(listener);
    }
}
