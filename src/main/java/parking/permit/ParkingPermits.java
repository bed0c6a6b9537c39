/*
 * Turns each permit list emitted by ParkingApi2.getPermits() into a PermitSummary for either
 * private or business permits. The summarising is done by PermitSummaryFunction, which is mapped
 * over the stream with the chosen filter. PermitSummary only carries the resulting flags and
 * counts.
 */
package parking.permit;

import app.api.ParkingApi2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;

public final class ParkingPermits {

    private final ParkingApi2 parkingService;

    public ParkingPermits(ParkingApi2 mParkingService) {
        // Fails at construction, rather than on the first request, when the service is null.
        Intrinsics.checkNotNullParameter(mParkingService,"mParkingService");
        parkingService = mParkingService;
    }

    private final Flowable loadPermits(final PermitFilter filter) {
        Flowable observable = parkingService.getPermits();
        if(observable!=null){
            Function1 mPermitSummaryFunction = new PermitSummaryFunction(filter);
                observable = observable.map(m -> ParkingPermits.mapSummary(mPermitSummaryFunction,m));
        }else{
            observable = null;
        }
        // If getPermits() returns null, this throws NullPointerException at call time instead of
        // returning a null stream.
        Intrinsics.checkNotNull(observable);
        return observable;
    }
    private static final PermitSummary mapSummary(Function1 $tmp0, Object permits) {
        Intrinsics.checkNotNullParameter($tmp0,"$tmp0");
        // A result of another type fails with ClassCastException inside the stream.
        return (PermitSummary)$tmp0.invoke(permits);
    }
    public final Flowable getPrivatePermits() {
        return loadPermits(PermitFilter.PRIVATE);
    }
    public final Flowable getBusinessPermits() {
        return loadPermits(PermitFilter.BUSINESS);
    }
    public enum PermitFilter {
        ALL,
        PRIVATE,
        BUSINESS
    }

    public static final class PermitSummary {
        private final boolean hasMatches;
        private final boolean hasPermits;
        private final boolean hasUnassigned;
        private final int matchCount;
        private final int unassignedCount;

        public PermitSummary(boolean hasUnassigned, int unassignedCount, int permitCount, int matchCount) {
            // permitCount is used only for this flag. For example, counts of unassigned 1, permits
            // 2 and matches 0 give hasPermits true and hasMatches false.
            this.hasPermits = permitCount>0;
            this.hasUnassigned = hasUnassigned;
            this.matchCount = matchCount;
            this.hasMatches = matchCount>0;
            this.unassignedCount = unassignedCount;
        }

        public final int getMatchCount(){
            return this.matchCount;
        }
        public final int getUnassignedCount(){
            return this.unassignedCount;
        }
        public final boolean hasMatches(){
            return this.hasMatches;
        }
        public final boolean hasUnassigned(){
            return this.hasUnassigned;
        }

    }
}
