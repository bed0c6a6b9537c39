/*
 * Turns one list of rentals into a Flowable of only the rentals in the categories switched on.
 * With both flags set, the list is emitted unchanged. With only the business flag, entries whose
 * rentalCategory equals "Business" are kept. Otherwise only "Private" ones survive.
 * RentalRepository applies it through flatMap, so each emitted list becomes a stream of single
 * rentals.
 */
package app.rentals;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.reactivestreams.Publisher;

import se.obtelix.pbolaget.android.service.models.rentals.Rental;

final class RentalCategoryFilter extends Lambda implements Function1 {

    /**
     * With both flags false this acts like privateFlag alone, since the else branch runs whenever
     * businessFlag is false.
     */
    final boolean businessFlag;
    final boolean privateFlag;

    RentalCategoryFilter(boolean businessFlag, boolean privateFlag) {
        super(1);
        this.businessFlag = businessFlag;
        this.privateFlag = privateFlag;
    }

    public final Publisher filterByCategory(List rentals) {
        Intrinsics.checkNotNullParameter(rentals, "rentals");

        // Tested first so that when both categories are wanted no copy is made and the source
        // order is kept.
        if (businessFlag && privateFlag) {
            return Flowable.fromIterable(rentals);
        }

        if (businessFlag) {
            List rentalsList = new ArrayList();
            Iterable iterable = (Iterable) rentals;
            Iterator iterator = iterable.iterator();

            while (true) {
                while (iterator.hasNext()) {

                    Object element = iterator.next();
                    Rental rental = (Rental) element;
                    // Null entries are skipped here instead of throwing.
                    if (rental != null) {
                        if (Intrinsics.areEqual(rental.rentalCategory, "Business")) {

                            rentalsList.add(element);
                        }
                    }
                }
                return Flowable.fromIterable(rentalsList);
            }
        } else {
            List rentalsList = new ArrayList();
            Iterable iterable = (Iterable) rentals;
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {

                Object element = iterator.next();
                Rental rental = (Rental) element;
                if (rental != null) {
                    if (Intrinsics.areEqual(rental.rentalCategory, "Private")) {
                        // Matching is exact and case-sensitive; a rental with a null or
                        // differently cased category is dropped.
                        rentalsList.add(element);
                    }
                }
            }
            return Flowable.fromIterable(rentalsList);
        }
    }

    @Override
    public Object invoke(Object o) {
        return filterByCategory((List) o);
    }
}
