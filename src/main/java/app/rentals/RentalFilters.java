/*
 * Exposes per-category rental counts as Flowables built from the parking service's rental stream.
 * filterRentals creates a RentalCategoryCounter for the category and maps every emitted rental
 * list to a RentalCounts. It does this through mapCounts, which invokes the counter and casts its
 * result. RentalCounts is an immutable holder whose boolean flags are derived from the counts in
 * its constructor.
 */
package app.rentals;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;

import app.api.ParkingApi2;

public final class RentalFilters {

    public enum Category {
        ALL,
        PRIVATE,
        BUSINESS
    }

    private final ParkingApi2 parkingService;

    public RentalFilters(ParkingApi2 mParkingService) {
        Intrinsics.checkNotNullParameter(mParkingService, "mParkingService");
        this.parkingService = mParkingService;
    }

    public final Flowable getPrivateCounts() {
        return filterRentals(Category.PRIVATE);
    }

    public final Flowable getBusinessCounts() {
        return filterRentals(Category.BUSINESS);
    }

    private Flowable filterRentals(Category type) {
        Flowable counts;
        Flowable rentals = parkingService.getRentals();
        // If the service returns null, the getters return null too, so callers must handle a
        // missing stream.
        if (rentals != null) {
            // One counter serves every emitted list; it holds only the category, so no state
            // carries over between lists.
            RentalCategoryCounter rentalCategoryCounter = new RentalCategoryCounter(type);
            counts = rentals.map(o -> mapCounts(rentalCategoryCounter, o));
        } else {
            counts = null;
        }
        return counts;
    }

    private static final RentalCounts mapCounts(Function1 mapper, Object p1) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (RentalCounts) mapper.invoke(p1);
    }

    public static final class RentalCounts {

        private final boolean hasRentals;

        private final int validCount;

        private final int totalCount;

        private final boolean validFlag;

        private final boolean flag;

        /**
         * count is not stored and only sets hasRentals; validFlag is true when validCount is above
         * zero. Example: new RentalCounts(false, 0, 2, 1) gives totalCount 0, hasRentals true,
         * validCount 1 and hasValidRentals true.
         */
        public RentalCounts(boolean flag,
                            int totalCount, int count, int validCount) {
            this.hasRentals = count > 0;
            this.flag = flag;
            this.validCount = validCount;
            this.validFlag = this.validCount > 0;
            this.totalCount = totalCount;
        }

        public final int getValidCount() {
            return validCount;
        }

        public final int getTotalCount() {
            return totalCount;
        }

        public final boolean hasValidRentals() {
            return validFlag;
        }

        public final boolean getFlag() {
            return flag;
        }
    }
}
