package app.rentals;

import ea.Function1;

import fa.Intrinsics;
import fa.Lambda;

import h8.f_2;

import app.parking4.RentalViewModel;

import app.callback.a_2;

import se.obtelix.pbolaget.android.service.models.rentals.Rental;

final class RentalItemMapper extends Lambda implements Function1 {
    public static final RentalItemMapper instance = new RentalItemMapper();

    RentalItemMapper() {
        super(1);
    }


    /**
     * Wraps one Rental in a new RentalViewModel. Nothing is filtered here, so every incoming
     * rental produces an item.
     */
    public final a_2 toRentalItem(Rental rental) {
        Intrinsics.f(rental, "rental");

        return f_2.L(new RentalViewModel(rental));
    }

    @Override
    public Object invoke(Object o) {
        return toRentalItem((Rental) o);
    }
}
