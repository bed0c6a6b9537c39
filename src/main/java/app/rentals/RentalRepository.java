package app.rentals;

import androidx.core.util.Pair;

import ea.Function1;
import ea.Function2;

import fa.Intrinsics;

import h8.Single;
import h8.SingleSource;
import h8.b_2;
import h8.f_2;

import app.api.ParkingApi2;
import app.history.VehicleRepository;
import app.parking4.RentalViewModel;

import java.util.List;

import app.callback.a_2;

import se.obtelix.pbolaget.android.service.models.rentals.RentalUpdate;

public final class RentalRepository {
    private final ParkingApi2 parkingService;
    private final VehicleRepository vehicleRepository;

    public RentalRepository(ParkingApi2 mParkingService, VehicleRepository mVehicleRepository) {
        Intrinsics.f(mParkingService, "mParkingService");
        Intrinsics.f(mVehicleRepository, "mVehicleRepository");

        this.parkingService = mParkingService;
        this.vehicleRepository = mVehicleRepository;
    }

    public final Single getAllRentals() {
        return buildRentalList(true, true);
    }

    public final Single getBusinessRentals() {
        return buildRentalList(false, true);
    }

    public final Single getPrivateRentals() {
        return buildRentalList(true, false);
    }

    /**
     * This method takes (private, business), but RentalCategoryFilter takes (business, private);
     * the call below passes them in the filter's order.
     */
    private Single buildRentalList(boolean showPrivate, boolean showBusiness) {
        // Each step runs only if the previous one produced a value, so a null rentals source
        // leaves rentalsSingle null when it reaches the zip.
        f_2 rentalsObservable01 = parkingService.getRentals();
        f_2 rentalsObservable02 = null;
        if (rentalsObservable01 != null) {
            RentalCategoryFilter rentalCategoryFilter = new RentalCategoryFilter(showBusiness, showPrivate);

            // The category filter runs first. RentalItemMapper then wraps each remaining Rental in
            // a RentalViewModel.
            rentalsObservable02 = rentalsObservable01.z(o -> mapRentals(rentalCategoryFilter, o));
        }
        f_2 rentalsObservable03 = null;
        if (rentalsObservable02 != null) {
            rentalsObservable03 = rentalsObservable02.z(o -> mapFilteredRentals(RentalItemMapper.instance, o));
        }

        Single rentalsSingle = null;

        if (rentalsObservable03 != null) {
            rentalsSingle = rentalsObservable03.g0();
        }

        Single observable04 = vehicleRepository.getAllVehicles();

        Single vehicleSingle = null;
        if (observable04 != null) {
            // Vehicles become a map keyed by vehicleId so RentalListBuilder can look them up for
            // each rental.
            vehicleSingle = observable04.n(o -> mapVehicles(VehicleMapper.instance, o));
        }
        // The zipper puts the rentals first and the vehicle map second, and RentalListBuilder
        // reads them in that order.
        Single listSingle = Single.F(rentalsSingle, vehicleSingle, (o1, o2) -> zipRentalsAndVehicles(RentalsAndVehiclesZipper.instance, o1, o2));

        Single listSingle2 = listSingle.t(o -> toRentalListItems(RentalListBuilder.instance, o));

        return listSingle2;
    }

    public final b_2 updateRentals(RentalViewModel rentalViewModel, List intArray) {
        Intrinsics.f(rentalViewModel, "rentalViewModel");

        // The rental IDs and category are copied from the current rental; only the given list is
        // new.
        RentalUpdate rentalUpdate = new RentalUpdate(rentalViewModel.getRental().rentalIds, intArray, rentalViewModel.getRental().rentalCategory);
        return parkingService.updateRental(rentalUpdate);
    }

    private static final a_2 mapRentals(Function1 mapper, Object p1) {
        Intrinsics.f(mapper, "$tmp0");
        return (a_2) mapper.invoke(p1);
    }

    private static final a_2 mapFilteredRentals(Function1 mapper, Object p1) {
        Intrinsics.f(mapper, "$tmp0");
        return (a_2) mapper.invoke(p1);
    }

    private static final SingleSource mapVehicles(Function1 mapper, Object p1) {
        Intrinsics.f(mapper, "$tmp0");
        return (SingleSource) mapper.invoke(p1);
    }

    private static final Pair zipRentalsAndVehicles(Function2 mapper, Object p1, Object p2) {
        Intrinsics.f(mapper, "$tmp0");
        return (Pair) mapper.invoke(p1, p2);
    }

    private static final List toRentalListItems(Function1 mapper, Object p1) {
        Intrinsics.f(mapper, "$tmp0");
        return (List) mapper.invoke(p1);
    }
}
