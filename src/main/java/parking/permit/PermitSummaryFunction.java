/*
 * Summarises one permit list for a filter. It counts the permits that pass, how many of those have
 * no vehicle, and how many count as matches, then packs the numbers into a PermitSummary.
 */
package parking.permit;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.permit.Permit;

final class PermitSummaryFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1{

    final ParkingPermits.PermitFilter filter;
    PermitSummaryFunction(ParkingPermits.PermitFilter filter){
        super(1);
        this.filter = filter;
    }
    public final ParkingPermits.PermitSummary summarize(List list){
        List matchingPermits = new ArrayList();
        int unassignedCount = 0;
        int matchCount = 0;
        Intrinsics.checkNotNull(list);
            for(Object permit : list){
                // ALL keeps every permit but never raises matchCount. PRIVATE counts as matches
                // only permits for which PermitValidity.isActive returns true, and BUSINESS counts
                // each kept one.
                if(filter== ParkingPermits.PermitFilter.ALL){
                    matchingPermits.add(permit);
                }else if (filter==ParkingPermits.PermitFilter.PRIVATE && Intrinsics.areEqual(((Permit)permit).category,"Private")){
                    matchingPermits.add(permit);
                    if(PermitValidity.isActive((Permit)permit))
                        matchCount++;
                }else if (filter==ParkingPermits.PermitFilter.BUSINESS && Intrinsics.areEqual(((Permit)permit).category,"Business")){
                    matchingPermits.add(permit);
                    matchCount++;
                }else{
                    continue;
                }
                Intrinsics.checkNotNull(permit);
                // Only kept permits reach here. With PRIVATE, an active Private permit on vehicle
                // 5, an inactive Private one on vehicle 0 and a Business one on vehicle 0 give 2
                // kept, 1 match and 1 unassigned.
                if(((Permit) permit).vehicleId == 0L ){
                    unassignedCount++;
                }
            }
            return new ParkingPermits.PermitSummary(unassignedCount>0, unassignedCount,matchingPermits.size(),matchCount);
    }
    @Override
    public Object invoke(Object permits){
        return summarize((List)permits);
    }
}
