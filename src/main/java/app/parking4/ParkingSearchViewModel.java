/*
 * Extends LoadingBase with an observable amount, a plain enabled2 flag and the ParkingTicket
 * passed in at construction.
 */
package app.parking4;

import androidx.databinding.ObservableFloat;

import app.parking.ParkingTicket;

public class ParkingSearchViewModel extends LoadingBase {
    public final ObservableFloat amount = new ObservableFloat();
    public boolean enabled2 = false;
    public final ParkingTicket repository;

    public ParkingSearchViewModel(ParkingTicket repository) {
        this.repository = repository;
    }
}
