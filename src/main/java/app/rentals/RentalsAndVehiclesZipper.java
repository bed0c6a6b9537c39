package app.rentals;

import androidx.core.util.Pair;

import ea.Function2;

import fa.Intrinsics;
import fa.Lambda;

import java.util.List;
import java.util.Map;

import app.parking4.RentalViewModel;

final class RentalsAndVehiclesZipper extends Lambda implements Function2 {

    public static final RentalsAndVehiclesZipper instance = new RentalsAndVehiclesZipper();

    RentalsAndVehiclesZipper() {
        super(2);
    }


    /**
     * first holds the rentals and second the vehicle map. RentalListBuilder casts them in that
     * order, so swapping them breaks the cast.
     */
    public final Pair zip(List<RentalViewModel> rentals, Map vehicles) {
        Intrinsics.f(rentals, "rentals");
        Intrinsics.f(vehicles, "vehicles");
        return Pair.create(rentals, vehicles);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return zip((List<RentalViewModel>) o, (Map) o2);
    }
}
