/*
 * Two no-argument callbacks marking a booking's start and its completion.
 */
package app.presenter;

public interface BookingListener {
    void onBookingCompleted();
    void onBookingStarted();
}
