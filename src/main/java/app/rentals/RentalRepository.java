/*
 * Loads the rental list shown to the user and sends rental updates. buildRentalList narrows each
 * rental list from the parking service to the chosen categories with RentalCategoryFilter, wraps
 * each rental in a RentalViewModel and collects them with toList. Separately it turns all vehicles
 * into a map keyed by vehicle id. Single.zip pairs both results, and RentalListBuilder then
 * attaches vehicles and inserts the inactive separator. The static helpers at the end only adapt
 * the Kotlin function objects to RxJava lambdas.
 */
package app.rentals;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import app.api.ParkingApi2;
import app.history.VehicleRepository;
import app.parking4.RentalViewModel;

import java.util.List;

import org.reactivestreams.Publisher;

import se.obtelix.pbolaget.android.service.models.rentals.RentalUpdate;

public final class RentalRepository {
    private final ParkingApi2 parkingService;
    private final VehicleRepository vehicleRepository;

    public RentalRepository(ParkingApi2 mParkingService, VehicleRepository mVehicleRepository) {
        Intrinsics.checkNotNullParameter(mParkingService, "mParkingService");
        Intrinsics.checkNotNullParameter(mVehicleRepository, "mVehicleRepository");

        this.parkingService = mParkingService;
        this.vehicleRepository = mVehicleRepository;
    }

    public final Single getAllRentals() {
        return buildRentalList(true, true);
    }

    public final Single getBusinessRentals() {
        // Passes showPrivate false and showBusiness true.
        return buildRentalList(false, true);
    }

    public final Single getPrivateRentals() {
        return buildRentalList(true, false);
    }

    /**
     * The parameters run (showPrivate, showBusiness) while RentalCategoryFilter takes (business,
     * private), so the call below swaps them to match.
     */
    private Single buildRentalList(boolean showPrivate, boolean showBusiness) {
        Flowable rentalsObservable01 = parkingService.getRentals();
        Flowable rentalsObservable02 = null;
        if (rentalsObservable01 != null) {
            RentalCategoryFilter rentalCategoryFilter = new RentalCategoryFilter(showBusiness, showPrivate);

            rentalsObservable02 = rentalsObservable01.flatMap(o -> mapRentals(rentalCategoryFilter, o));
        }
        Flowable rentalsObservable03 = null;
        if (rentalsObservable02 != null) {
            rentalsObservable03 = rentalsObservable02.flatMap(o -> mapFilteredRentals(RentalItemMapper.instance, o));
        }

        Single rentalsSingle = null;

        if (rentalsObservable03 != null) {
            // toList emits only when the rentals Flowable completes, so a rental stream that never
            // completes leaves the result pending.
            rentalsSingle = rentalsObservable03.toList();
        }

        Single observable04 = vehicleRepository.getAllVehicles();

        Single vehicleSingle = null;
        if (observable04 != null) {
            vehicleSingle = observable04.flatMap(o -> mapVehicles(VehicleMapper.instance, o));
        }
        // zip emits once both sources succeed, and an error from either fails the result.
        Single listSingle = Single.zip(rentalsSingle, vehicleSingle, (o1, o2) -> zipRentalsAndVehicles(RentalsAndVehiclesZipper.instance, o1, o2));

        Single listSingle2 = listSingle.map(o -> toRentalListItems(RentalListBuilder.instance, o));

        return listSingle2;
    }

    public final Completable updateRentals(RentalViewModel rentalViewModel, List intArray) {
        Intrinsics.checkNotNullParameter(rentalViewModel, "rentalViewModel");

        // Copies the rental ids and category from the view model's rental and sends intArray as
        // the second field; the service's Completable is returned as is.
        RentalUpdate rentalUpdate = new RentalUpdate(rentalViewModel.getRental().rentalIds, intArray, rentalViewModel.getRental().rentalCategory);
        return parkingService.updateRental(rentalUpdate);
    }

    /**
     * Each helper rejects a null function and casts its result to the type the RxJava operator
     * expects.
     */
    private static final Publisher mapRentals(Function1 mapper, Object p1) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Publisher) mapper.invoke(p1);
    }

    private static final Publisher mapFilteredRentals(Function1 mapper, Object p1) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Publisher) mapper.invoke(p1);
    }

    private static final SingleSource mapVehicles(Function1 mapper, Object p1) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (SingleSource) mapper.invoke(p1);
    }

    private static final Pair zipRentalsAndVehicles(Function2 mapper, Object p1, Object p2) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Pair) mapper.invoke(p1, p2);
    }

    private static final List toRentalListItems(Function1 mapper, Object p1) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (List) mapper.invoke(p1);
    }
}
