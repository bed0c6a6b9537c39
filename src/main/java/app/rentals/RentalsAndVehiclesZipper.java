/*
 * Packs the collected rental view models and the vehicle map into one androidx Pair, so Single.zip
 * in RentalRepository can hand both to RentalListBuilder, list first and map second. It keeps no
 * state, so one shared instance serves every call.
 */
package app.rentals;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

import app.parking4.RentalViewModel;

final class RentalsAndVehiclesZipper extends Lambda implements Function2 {

    public static final RentalsAndVehiclesZipper instance = new RentalsAndVehiclesZipper();

    RentalsAndVehiclesZipper() {
        super(2);
    }


    public final Pair zip(List<RentalViewModel> rentals, Map vehicles) {
        Intrinsics.checkNotNullParameter(rentals, "rentals");
        Intrinsics.checkNotNullParameter(vehicles, "vehicles");
        return Pair.create(rentals, vehicles);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Fails with ClassCastException if o is not a List or o2 is not a Map.
        return zip((List<RentalViewModel>) o, (Map) o2);
    }
}
