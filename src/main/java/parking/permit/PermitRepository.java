/*
 * Loads the user's permits from the parking API and turns them into list items. Each permit list
 * is filtered by category, and each permit fetches its locations and becomes a multi- or
 * single-location item. Charging capability is optionally checked per item, and the result is
 * zipped with the user's vehicles and handed to PermitListBuilder. The WithSessions variants also
 * zip in the active charging sessions and link each item to its session. A flag set while mapping
 * permits marks the account as charging capable and is kept on the instance, so it carries over
 * between loads.
 */
package parking.permit;

import androidx.core.util.Pair;

import app.api.ParkingApi2;
import app.history.VehicleRepository;
import app.parking4.PermitItemBase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Completable;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.charging.AssociatedParkingPermitInfo;
import se.obtelix.pbolaget.android.service.models.charging.ChargingCapableAreas;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.permit.Permit;
import se.obtelix.pbolaget.android.service.models.permit.PermitLocation;
import se.obtelix.pbolaget.android.service.models.permit.PermitUpdate;

public final class PermitRepository {
    /**
     * Shared instance passed to getComparator; PermitListBuilder sorts with the comparator it
     * returns.
     */
    public static final PermitSortComparator SORT_COMPARATOR = new PermitSortComparator(null);
    /**
     * Set to true by mapPermit when a permit id exceeds 10000000; only the public setter sets it
     * back to false, so once set it stays set for later loads.
     */
    private boolean mChargingCapable;
    private final ParkingApi2 mParkingService;
    private final VehicleRepository mVehicleRepository;

    /**
     * Static accessors that take the repository explicitly; the local mapper classes below reach
     * the private service through getParkingService.
     */
    public static final ParkingApi2 getParkingService(PermitRepository repository) {
        return repository.mParkingService;
    }

    public static final List mergeChargingSessions(PermitRepository repository, List permits, List chargingSessions) {
        return repository.attachChargingSessions(permits, chargingSessions);
    }

    /**
     * Parameter order is includePrivate then includeBusiness, the reverse of
     * BusinessOrPrivateFilter's constructor, and the call below swaps them back; checkCharging
     * turns on the per-area capability request.
     */
    private final Single loadPermits(boolean includePrivate, boolean includeBusiness, boolean checkCharging) {
        Single permitList;
        Flowable it;
        Flowable permitItemsWithCharging;
        Single vehiclesById;
        Flowable permitItems;
        Flowable permits = mParkingService.getPermits();
        if (permits != null) {
            final Function1 filterByCategory = new BusinessOrPrivateFilter(includeBusiness, includePrivate);
            // getPermits emits whole lists, and flatMap replaces each list with a Flowable of its
            // permits after category filtering.
            it = permits.flatMap(tmp0 -> invokeMapPermits(filterByCategory, tmp0));
            if (it != null) {
                final class PermitMapper extends Lambda implements Function1 {
                    PermitMapper() {
                        super(1);
                    }
                    
                    public final SingleSource mapPermit(Permit permit) {
                        SingleSource resultSingle;
                        Intrinsics.checkNotNullParameter(permit, "permit");
                        // any permit id above this value marks the account as charging capable
                        if (permit.id > 10000000) {
                            PermitRepository.this.setChargingCapable(true);
                        }
                        // Both branches fetch the permit's locations by id; the flag decides only
                        // whether a ParkingPermitItem or a ResidentPermitItem wraps them.
                        if (permit.hasMultipleLocations) {
                            Single locations = getParkingService(PermitRepository.this).getPermitLocations(permit.id);
                            if (locations != null) {
                                final Function1 multiLocationMapper = new MultiLocationPermitMapper(permit);
                                resultSingle = locations.map(tmp0 -> mapMultiLocation(multiLocationMapper, tmp0));
                            } else {
                                resultSingle = null;
                            }
                        } else {
                            Single locations = getParkingService(PermitRepository.this).getPermitLocations(permit.id);
                            if (locations != null) {
                                final Function1 singleLocationMapper = new SingleLocationPermitMapper(permit);
                                resultSingle = locations.map(tmp0 -> mapSingleLocation(singleLocationMapper, tmp0));
                            } else {
                                resultSingle = null;
                            }
                        }
                        return resultSingle;
                    }
                    
                    private static final PermitItemBase mapMultiLocation(Function1 function1, Object p0) {
                        Intrinsics.checkNotNullParameter(function1, "$tmp0");
                        return (PermitItemBase) function1.invoke(p0);
                    }
                    
                    private static final PermitItemBase mapSingleLocation(Function1 function1, Object p0) {
                        Intrinsics.checkNotNullParameter(function1, "$tmp0");
                        return (PermitItemBase) function1.invoke(p0);
                    }
                    
                    @Override
                    public Object invoke(Object p1) {
                        return mapPermit((Permit) p1);
                    }
                }

                PermitMapper permitMapper = new PermitMapper();
                // flatMapSingle runs the location requests for several permits at once and emits
                // items as they finish, so the output order can differ from the server's order.
                permitItems = it.flatMapSingle(tmp0 -> invokeMapPermitItems(permitMapper, tmp0));
            } else {
                permitItems = null;
            }
            if (permitItems != null) {
                final class ChargingCapabilityMapper extends Lambda implements Function1 {
                    ChargingCapabilityMapper() {
                        super(1);
                    }
                    
                    public final SingleSource applyCharging(PermitItemBase permit) {
                        Intrinsics.checkNotNullParameter(permit, "permit");
                        // Collects the area numbers of the item's locations, skipping null
                        // entries; these are the areas the capability check asks about.
                        ArrayList<Long> areaNumbers = new ArrayList<>();
                        for (PermitLocation it : (List<PermitLocation>) permit.getItems()) {
                            if (it != null) {
                                areaNumbers.add(Long.valueOf(it.areaNumber));
                            }
                        }
                        // Reads the flag when this item arrives, so it reflects only the permits
                        // mapPermit has handled by then. If the check below runs, it overwrites
                        // this placeholder list holding 0.
                        if (PermitRepository.this.isChargingCapable()) {
                            permit.setChargingAreas(new ChargingCapableAreas(kotlin.collections.CollectionsKt.listOf(0)));
                        }
                        // The capability request runs only for the WithSessions loads, where
                        // checkCharging is true, and only when the item has at least one location;
                        // otherwise the item passes through as it is.
                        if (!areaNumbers.isEmpty() && checkCharging) {
                            Single validated = getParkingService(PermitRepository.this).validateChargingCapability(areaNumbers);
                            final Function1 capabilityApplier = new ChargingCapabilityApplier(permit);
                            return validated.map(tmp0 -> applyCapability(capabilityApplier, tmp0));
                        } else {
                            return Single.just(permit);
                        }
                    }
                    
                    private static final PermitItemBase applyCapability(Function1 function1, Object p0) {
                        Intrinsics.checkNotNullParameter(function1, "$tmp0");
                        return (PermitItemBase) function1.invoke(p0);
                    }
                    
                    @Override
                    public Object invoke(Object p1) {
                        return applyCharging((PermitItemBase) p1);
                    }
                }

                ChargingCapabilityMapper chargingMapper = new ChargingCapabilityMapper();
                permitItemsWithCharging = permitItems.flatMapSingle(tmp0 -> invokeAttachCharging(chargingMapper, tmp0));
            } else {
                permitItemsWithCharging = null;
            }
            // toList waits for every item and emits them as one list, which is empty if no permits
            // came through.
            permitList = permitItemsWithCharging != null ? permitItemsWithCharging.toList() : null;
        } else {
            permitList = null;
        }

        Single vehicles = mVehicleRepository.getAllVehicles();
        if (vehicles != null) {
            final Function1 vehicleIndexer = VehicleIndexByIdMapper.INSTANCE;
            // Indexes vehicles by id so PermitListBuilder can look up each permit's vehicle
            // directly.
            vehiclesById = vehicles.map(tmp0 -> invokeMapVehicles(vehicleIndexer, tmp0));
        } else {
            vehiclesById = null;
        }
        
        final Function2 zipper = ZipPermitsWithVehicles.INSTANCE;
        // zip waits for both the permit list and the vehicle map and then pairs them; an error in
        // either fails the whole Single.
        final Single zipped = Single.zip(permitList, vehiclesById, (tmp0, tmp1) -> invokeZipPermitsVehicles(zipper, tmp0, tmp1));
        final Function1 listBuilder = PermitListBuilder.INSTANCE;
        Single result = zipped.map(tmp0 -> invokeBuildList(listBuilder, tmp0));
        Intrinsics.checkNotNullExpressionValue(result, "zip(\n            permits…permitListItems\n        }");
        return result;
    }

    /**
     * These helpers call a function object and cast its result to the type the Rx operator
     * expects; a null function throws before it is invoked.
     */
    private static final Publisher invokeMapPermits(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Publisher) function1.invoke(p0);
    }
    private static final SingleSource invokeMapPermitItems(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(p0);
    }
    private static final SingleSource invokeAttachCharging(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(p0);
    }
    private static final Map invokeMapVehicles(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Map) function.invoke(p0);
    }
    private static final Pair invokeZipPermitsVehicles(Function2 function, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Pair) function.invoke(p0, p1);
    }
    private static final List invokeBuildList(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (List) function.invoke(p0);
    }
    private static final List invokeMergeSessions(Function2 function, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (List) function.invoke(p0, p1);
    }

    private final Single loadPermitsWithSessions(boolean includeBusiness, boolean includePrivate) {
        // The flags are passed in swapped order to match loadPermits, and checkCharging is true,
        // so per-area capability checks run.
        Single permits = loadPermits(includePrivate, includeBusiness, true);
        Single sessions = mParkingService.getActiveChargingSessions();
        final class SessionMerger extends Lambda implements Function2 {
            SessionMerger() {
                super(2);
            }
            
            public final List mergeSessions(List permits, List chargingSessions) {
                Intrinsics.checkNotNullParameter(permits, "permits");
                Intrinsics.checkNotNullParameter(chargingSessions, "chargingSessions");
                return PermitRepository.this.attachChargingSessions(permits, chargingSessions);
            }
            
            @Override
            public Object invoke(Object p1, Object p2) {
                return mergeSessions((List) p1, (List) p2);
            }
        }

        SessionMerger sessionMerger = new SessionMerger();
        // zip subscribes to both the permits and the active sessions, and merges them only once
        // each has produced its value.
        Single merged = Single.zip(permits, sessions, (tmp0, tmp1) -> invokeMergeSessions(sessionMerger, tmp0, tmp1));
        Intrinsics.checkNotNullExpressionValue(merged, "private fun getPermitsWi…Sessions)\n        }\n    }");
        return merged;
    }
    
    // Links every permit item to the active charging session whose associated permit id matches, or null
    private final List attachChargingSessions(List permitItems, List chargingSessions) {
        // With a null or empty session list the items come back untouched, so a session set on an
        // earlier call is not cleared.
        if (chargingSessions != null && !chargingSessions.isEmpty()) {
            for (Object it : permitItems) {
                // Only permit items are matched; header items in the same list are skipped.
                if (it instanceof PermitItemBase) {
                    Iterator iterator = chargingSessions.iterator();
                    Object match;
                    // Linear search for the first session whose associated permit id equals this
                    // item's permit id; null sessions, and sessions without associated info, never
                    // match. Example: permit id 42 with session A (no info) and session B (info id
                    // 42) links B.
                    while (true) {
                        // match first holds the permit id used for the comparison and becomes the
                        // session only on a hit; it is reset each round, so running off the end
                        // leaves null and the item's session is cleared.
                        match = null;
                        if (iterator.hasNext()) {
                            Object candidate = iterator.next();
                            ChargingSession session = (ChargingSession) candidate;
                            boolean isMatch = false;
                            if ((session != null ? session.getAssociatedParkingPermitInfo() : null) != null) {
                                AssociatedParkingPermitInfo associatedParkingPermitInfo = session.getAssociatedParkingPermitInfo();
                                Long associatedPermitId = associatedParkingPermitInfo != null ? Long.valueOf(associatedParkingPermitInfo.getId()) : null;
                                PermitItemBase permitItemBase = (PermitItemBase) (it instanceof PermitItemBase ? it : null);
                                if (permitItemBase != null) {
                                    Permit permit = permitItemBase.getPermit();
                                    match = permit != null ? Long.valueOf(permit.id) : null;
                                }
                                isMatch = Intrinsics.areEqual(associatedPermitId, match);
                            }
                            if (isMatch) {
                                match = candidate;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    ((PermitItemBase) it).chargingSession.set((ChargingSession) match);
                }
            }
            return permitItems;
        }
        return permitItems;
    }

    public final Completable updatePermitVehicle(PermitItemBase permitViewModel, long vehicleId, boolean sticker) {
        Intrinsics.checkNotNullParameter(permitViewModel, "permitViewModel");
        // Sends the new vehicle id and sticker flag for the item's permit id; the item itself is
        // not changed here.
        return mParkingService.updatePermit(permitViewModel.getPermit().id, new PermitUpdate(vehicleId, sticker));
    }

    public final boolean isChargingCapable() {
        return mChargingCapable;
    }

    public final void setChargingCapable(boolean chargingCapable) {
        mChargingCapable = chargingCapable;
    }

    public final Single getPrivatePermits() {
        // Arguments are includePrivate, includeBusiness and checkCharging, and none of these plain
        // loads runs the capability check.
        return loadPermits(true, false, false);
    }

    public final Single getPrivatePermitsWithSessions() {
        // Arguments here are includeBusiness then includePrivate.
        return loadPermitsWithSessions(false, true);
    }

    public final Single getBusinessPermits() {
        return loadPermits(false, true, false);
    }

    public final Single getBusinessPermitsWithSessions() {
        return loadPermitsWithSessions(true, false);
    }

    public final Single getAllPermits() {
        // With both flags true, category filtering is skipped entirely.
        return loadPermits(true, true, false);
    }

    public PermitRepository(ParkingApi2 mParkingService, VehicleRepository mVehicleRepository) {
        Intrinsics.checkNotNullParameter(mParkingService, "mParkingService");
        Intrinsics.checkNotNullParameter(mVehicleRepository, "mVehicleRepository");
        this.mParkingService = mParkingService;
        this.mVehicleRepository = mVehicleRepository;
    }

    /**
     * Orders permit items by validity only; two permits with the same validity compare equal.
     */
    public static final class PermitSortComparator {
        private PermitSortComparator() {
        }

        public static final Comparator<PermitItemBase> getComparator(PermitSortComparator comparator) {
            return comparator.createComparator();
        }
        
        private final Comparator<PermitItemBase> createComparator() {
            return (permitLHS, permitRHS) -> compareActiveFirst(permitLHS, permitRHS);
        }

        // valid permits sort before invalid ones
        private static int compareActiveFirst(PermitItemBase permitLHS, PermitItemBase permitRHS) {
            // Example: an invalid left item and a valid right item give 1, placing the left after
            // the right; two valid or two invalid items give 0.
            return permitRHS.isValid() == permitLHS.isValid() ? 0 : permitRHS.isValid() ? 1 : -1;
        }

        /**
         * Delegates to the private constructor; SORT_COMPARATOR is built through it with null.
         */
        public PermitSortComparator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
