/*
 * Stores the given RentalRepository in the rentalRepository field of a RentalListActivity,
 * replacing any earlier value.
 */
package app.inject;

import app.rentals.RentalRepository;

import se.obtelix.pbolaget.android.RentalListActivity;

public abstract  class RentalListActivityInjector {
    public static void injectRentalRepository(RentalListActivity target, RentalRepository rentalRepository) {
        target.rentalRepository = rentalRepository;
    }
}
