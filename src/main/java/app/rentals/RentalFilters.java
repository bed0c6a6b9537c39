package app.rentals;

import ea.Function1;

import fa.Intrinsics;

import h8.f_2;

import app.api.ParkingApi2;

public final class RentalFilters {

    public enum Category {
        ALL,
        PRIVATE,
        BUSINESS
    }

    private final ParkingApi2 parkingService;

    public RentalFilters(ParkingApi2 mParkingService) {
        Intrinsics.f(mParkingService, "mParkingService");
        this.parkingService = mParkingService;
    }

    public final f_2 getPrivateCounts() {
        return filterRentals(Category.PRIVATE);
    }

    public final f_2 getBusinessCounts() {
        return filterRentals(Category.BUSINESS);
    }

    /**
     * Returns null when the service gives no rentals source. Otherwise each emitted rental list is
     * counted for the given category.
     */
    private f_2 filterRentals(Category type) {
        f_2 counts;
        f_2 rentals = parkingService.getRentals();
        if (rentals != null) {
            RentalCategoryCounter rentalCategoryCounter = new RentalCategoryCounter(type);
            counts = rentals.M(o -> mapCounts(rentalCategoryCounter, o));
        } else {
            counts = null;
        }
        return counts;
    }

    private static final RentalCounts mapCounts(Function1 mapper, Object p1) {
        Intrinsics.f(mapper, "$tmp0");
        return (RentalCounts) mapper.invoke(p1);
    }

    public static final class RentalCounts {

        private final boolean hasRentals;

        private final int validCount;

        private final int totalCount;

        private final boolean validFlag;

        private final boolean flag;

        /**
         * Argument order matters here. hasRentals comes from count, not totalCount, and
         * hasValidRentals is true only when validCount is above zero.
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

        /**
         * Holds the second constructor argument as given; RentalCategoryCounter always passes 0.
         */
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
