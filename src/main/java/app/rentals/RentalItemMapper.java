/*
 * Wraps each Rental in a RentalViewModel and emits it as a one-element Flowable, so
 * RentalRepository can flatMap a stream of rentals into view models. The mapper keeps no state, so
 * one shared instance serves every call.
 */
package app.rentals;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Flowable;

import app.parking4.RentalViewModel;

import org.reactivestreams.Publisher;

import se.obtelix.pbolaget.android.service.models.rentals.Rental;

final class RentalItemMapper extends Lambda implements Function1 {
    public static final RentalItemMapper instance = new RentalItemMapper();

    RentalItemMapper() {
        super(1);
    }


    public final Publisher toRentalItem(Rental rental) {
        // A null rental throws here before any view model is built.
        Intrinsics.checkNotNullParameter(rental, "rental");

        return Flowable.just(new RentalViewModel(rental));
    }

    @Override
    public Object invoke(Object o) {
        return toRentalItem((Rental) o);
    }
}
