/*
 * Custom view that paints a small clock by calling ClockDrawer on every draw, first the face, then
 * the minute hand, then the hour hand, so the hour hand lies on top. The time comes from the
 * hourOfDay and minuteOfHour XML attributes (default 12:00). Each setter invalidates the view to
 * redraw it.
 */
package se.obtelix.pbolaget.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import se.obtelix.pbolaget.android.R;

/**
 * Small clock face showing an hour and a minute hand.
 */
public class ParkingClock extends View {

    /**
     * Left and top stay 0, and onDraw refreshes right and bottom from the canvas size, so the rect
     * is reused without allocating.
     */
    private final RectF bounds = new RectF(0,0,0,0);

    private int hourOfDay = 12;
    private int minuteOfHour = 0;

    public ParkingClock(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
    }

    private void loadAttributes(final AttributeSet attrs, final int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ParkingClock, defStyle, 0);
        try {
            hourOfDay = a.getInteger(R.styleable.ParkingClock_hourOfDay, 12);
            minuteOfHour = a.getInteger(R.styleable.ParkingClock_minuteOfHour, 0);
        } finally {
            a.recycle();
        }
    }

    public void setTime(final int h, final  int m) {
        hourOfDay = h;
        minuteOfHour = m;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        bounds.bottom = canvas.getHeight();
        bounds.right = canvas.getWidth();

        ClockDrawer.drawFace(canvas, bounds, ClockDrawer.ScaleMode.AspectFit);
        ClockDrawer.drawMinuteHand(canvas, bounds, ClockDrawer.ScaleMode.AspectFit, minuteOfHour);
        // The hour is an int at 30 degrees each, so the hand jumps in whole hours; 15 gives 450
        // degrees, the same as 3.
        ClockDrawer.drawHourHand(canvas, bounds, ClockDrawer.ScaleMode.AspectFit, hourOfDay);
    }

    public void setHourOfDay(final int hourOfDay) {
        this.hourOfDay = hourOfDay;
        invalidate();
    }

    public void setMinuteOfHour(final int minuteOfHour) {
        this.minuteOfHour = minuteOfHour;
        invalidate();
    }
}
