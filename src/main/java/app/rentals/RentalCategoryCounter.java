/*
 * Counts, for one category, how many rentals belong to it and how many of those are active right
 * now. count walks the list once and keeps rentals whose rentalCategory string matches, or every
 * rental for ALL. It then asks RentalValidity.isActive about each kept rental. invoke lets
 * RentalFilters pass the counter straight to a Flowable map.
 */
package app.rentals;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.rentals.Rental;

final class RentalCategoryCounter extends Lambda implements Function1 {

    /**
     * Fixed when the counter is created; ALL falls into the default branch and keeps every rental.
     */
    final RentalFilters.Category category;

    RentalCategoryCounter(RentalFilters.Category category) {
        super(1);

        this.category = category;
    }


    /**
     * Example: with category BUSINESS and three rentals, two of them "Business" and one of those
     * active, the result holds count 2 and validCount 1, with false and 0 for its flag and
     * totalCount.
     */
    public final RentalFilters.RentalCounts count(List<Rental> rentals) {
        List<Rental> rentalsList = new ArrayList<>();
        Iterable iterable1 = (Iterable) rentals;
        Iterator iterator = iterable1.iterator();

        int n = 0;
        while (true) {
            while (iterator.hasNext()) {

                Rental rental = (Rental) iterator.next();
                // Only rentals of the requested category are checked for validity
                switch (this.category) {
                    case BUSINESS:
                        // A null element throws here for BUSINESS or PRIVATE; under ALL it is
                        // added first and then throws at the check below.
                        Intrinsics.checkNotNull(rental);
                        if (Intrinsics.areEqual(rental.rentalCategory, "Business")) {
                            rentalsList.add(rental);
                        } else {
                            // Jumps to the next element, skipping both the list add and the
                            // activity check.
                            continue;
                        }
                        break;

                    case PRIVATE:
                        Intrinsics.checkNotNull(rental);
                        if (Intrinsics.areEqual(rental.rentalCategory, "Private")) {
                            rentalsList.add(rental);
                        } else {
                            continue;
                        }
                        break;

                    case ALL:
                    default:
                        rentalsList.add(rental);
                        break;
                }

                Intrinsics.checkNotNull(rental);
                if (RentalValidity.isActive(rental)) {


                    n++;
                }
            }
            // The matched list's size is passed as count, so hasRentals is true when at least one
            // rental matched.
            return new RentalFilters.RentalCounts(false, 0, rentalsList.size(), n);
        }
    }

    @Override
    public Object invoke(Object o) {
        return count((List) o);
    }
}
