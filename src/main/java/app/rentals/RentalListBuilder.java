/*
 * Builds the display list of rentals. For each RentalViewModel it looks up its vehicles in the
 * id-to-vehicle map, attaches them and appends the model, inserting one TypedListItem separator
 * before the first inactive rental. The input pair comes from RentalsAndVehiclesZipper, with the
 * view-model list first and the map second. The input order is kept.
 */
package app.rentals;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.parking4.RentalViewModel;
import app.parking4.TypedListItem;

final class RentalListBuilder extends Lambda implements Function1 {

    public static final RentalListBuilder instance = new RentalListBuilder();

    RentalListBuilder() {
        super(1);
    }


    public final List build(Pair rentalsAndVehicles) {
        Intrinsics.checkNotNullParameter(rentalsAndVehicles, "rentalsAndVehicles");

        List rentalListItems = new ArrayList<>();

        boolean inactiveRentalsFlag = false;

        List rentals = (List) rentalsAndVehicles.first;
        Intrinsics.checkNotNull(rentals);
        Map vehicles = (Map) rentalsAndVehicles.second;
        Intrinsics.checkNotNull(vehicles);

        Iterable rentalsList = (Iterable) rentals;
        Iterator iterator = rentalsList.iterator();

        while (true) {
            while (iterator.hasNext()) {
                Object element = iterator.next();
                RentalViewModel rental = (RentalViewModel) element;
                List vehicleList = new ArrayList<>();
                // A rental with null or empty vehicleIds gets an empty vehicle list and is still
                // shown.
                if ((rental.getRental().vehicleIds != null) && (rental.getRental().vehicleIds.size() != 0)) {
                    for (int vehicleId : rental.getRental().vehicleIds) {
                        // The int id is cast to long before boxing, so the lookup key is a Long.
                        Object vehicle = vehicles.get((long) vehicleId);
                        // An id with no matching vehicle throws NullPointerException, which fails
                        // the whole list.
                        Intrinsics.checkNotNull(vehicle);
                        vehicleList.add(vehicle);
                    }
                }
                rental.setVehicles(vehicleList, false);

                // A separator item goes before the first inactive rental
                if (!rental.isActive() && !inactiveRentalsFlag) {
                    // The flag stays set, so only one separator is ever added. Example: active,
                    // inactive, active, inactive gives active, separator, inactive, active,
                    // inactive.
                    inactiveRentalsFlag = true;
                    rentalListItems.add(new TypedListItem());
                }

                rentalListItems.add(rental);
            }
            return rentalListItems;
        }
    }

    @Override
    public Object invoke(Object o) {
        return build((Pair) o);
    }
}
