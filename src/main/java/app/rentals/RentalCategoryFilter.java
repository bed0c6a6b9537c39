package app.rentals;

import ea.Function1;

import fa.Intrinsics;
import fa.Lambda;

import h8.f_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.callback.a_2;

import se.obtelix.pbolaget.android.service.models.rentals.Rental;

final class RentalCategoryFilter extends Lambda implements Function1 {

    final boolean businessFlag;
    final boolean privateFlag;

    RentalCategoryFilter(boolean businessFlag, boolean privateFlag) {
        super(1);
        this.businessFlag = businessFlag;
        this.privateFlag = privateFlag;
    }

    public final a_2 filterByCategory(List rentals) {
        Intrinsics.f(rentals, "rentals");

        // With both flags set, the list passes through unchanged, null entries included.
        if (businessFlag && privateFlag) {
            return f_2.H(rentals);
        }

        // This branch keeps business rentals only. The else branch keeps "Private" rentals, which
        // also happens when both flags are false.
        if (businessFlag) {
            List rentalsList = new ArrayList();
            Iterable iterable = (Iterable) rentals;
            Iterator iterator = iterable.iterator();

            while (true) {
                while (iterator.hasNext()) {

                    Object element = iterator.next();
                    Rental rental = (Rental) element;
                    // Null entries are dropped in both filtered branches, and the category must
                    // equal the exact string.
                    if (rental != null) {
                        if (Intrinsics.a(rental.rentalCategory, "Business")) {

                            rentalsList.add(element);
                        }
                    }
                }
                return f_2.H(rentalsList);
            }
        } else {
            List rentalsList = new ArrayList();
            Iterable iterable = (Iterable) rentals;
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {

                Object element = iterator.next();
                Rental rental = (Rental) element;
                if (rental != null) {
                    if (Intrinsics.a(rental.rentalCategory, "Private")) {
                        rentalsList.add(element);
                    }
                }
            }
            return f_2.H(rentalsList);
        }
    }

    @Override
    public Object invoke(Object o) {
        return filterByCategory((List) o);
    }
}
