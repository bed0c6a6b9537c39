package app.parking4;

import androidx.databinding.o_2;

import app.parking.ParkingTicket;

/**
 * Holds the search state and the ticket repository. enabled2 starts false.
 */
public class ParkingSearchViewModel extends LoadingBase {
    public final o_2 state = new o_2();
    public boolean enabled2 = false;
    public final ParkingTicket repository;

    public ParkingSearchViewModel(ParkingTicket repository) {
        this.repository = repository;
    }
}
