/*
 * Builds one page of parking or charging history by zipping four Singles: a parking-session page,
 * a charging-session page, a vehicle map and a payment-option map. HistoryResultCombiner then
 * turns the four values into a SessionPageResult or a PageResult. The vehicle and payment maps are
 * caches shared by all calls. They are filled by the first fetch that returns items and reused
 * after that, and the combiner reads them straight from this repository's fields. The public
 * methods differ only in the flags and the result class they pass to fetchHistory, which uses them
 * to pick the endpoints.
 */
package app.history;

import app.payment.CombinedPaymentSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;

import app.api.ParkingApi2;

import app.payment.PaymentItem;
import app.payment.PaymentKey;

import app.data.model.PageResult;
import app.data.model.SessionPageResult;

import se.obtelix.pbolaget.android.service.models.HistoryResponse;
import se.obtelix.pbolaget.android.service.models.charging.ChargingHistory;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public final class HistoryRepository {
    private final ParkingApi2 service;
    /**
     * Holds payment options keyed by PaymentKey. It is public because HistoryResultCombiner looks
     * options up here directly, and it is a ConcurrentHashMap because mapper callbacks write into
     * it.
     */
    public final Map paymentOptionsById;
    private final CombinedPaymentSource paymentSource;
    /**
     * Holds vehicles keyed by their vehicleId. HistoryResultCombiner reads it directly, so it must
     * be filled before combining, which the zip in fetchHistory ensures.
     */
    public final Map vehiclesById;

    public HistoryRepository(ParkingApi2 mService, CombinedPaymentSource mCombinedPaymentSource) {
        Intrinsics.checkNotNullParameter(mService, "mService");
        Intrinsics.checkNotNullParameter(mCombinedPaymentSource, "mCombinedPaymentSource");
        this.service = mService;
        this.paymentSource = mCombinedPaymentSource;
        this.vehiclesById = new ConcurrentHashMap();
        this.paymentOptionsById = new ConcurrentHashMap();
    }

    private final Single getPayments2() {
        // A non-empty cache is returned without a network call. If the fetched list is empty, the
        // cache stays empty, so the next call fetches again.
        if (!this.paymentOptionsById.isEmpty()) {
            Single just = Single.just(this.paymentOptionsById);
            Intrinsics.checkNotNullExpressionValue(just, "just(paymentOptionMap)");
            return just;
        }
        Single single = this.paymentSource.getPaymentOptions();
        final class PaymentOptionMapper extends Lambda implements Function1 {
            PaymentOptionMapper() {
                super(1);
            }

            /**
             * Writes each option into the shared map, so a repeated key keeps the last option in
             * the list. It returns the cache instance itself, not a copy, so the zip hands the
             * combiner the same map it reads through the repository.
             */
            public final Map applyPaymentOptionMap(List paymentOptions) {
                Intrinsics.checkNotNullParameter(paymentOptions, "paymentOptions");
                Iterator it = paymentOptions.iterator();
                while (it.hasNext()) {
                    PaymentItem paymentOption = (PaymentItem) it.next();
                    Map map = HistoryRepository.this.paymentOptionsById;
                    PaymentKey paymentIdentifier = paymentOption.getPaymentKey();
                    Intrinsics.checkNotNullExpressionValue(paymentIdentifier, "paymentOption.paymentIdentifier");
                    map.put(paymentIdentifier, paymentOption);
                }
                return HistoryRepository.this.paymentOptionsById;
            }

            @Override
            public Object invoke(Object p1) {
                return this.applyPaymentOptionMap((List)p1);
            }
        }

        PaymentOptionMapper mapper = new PaymentOptionMapper();
        Single map = single.map(o -> mapPayments(mapper, o));
        Intrinsics.checkNotNullExpressionValue(map, "private fun getPayments(\u2026ptionMap)\n        }\n    }");
        return map;
    }

    private static final Map mapPayments(Function1 mapper, Object o0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Map) mapper.invoke(o0);
    }

    /**
     * The flags pick the endpoints, and unpaidHistory is checked before vehiclePaid. For example,
     * getPagedSessionHistory passes unpaid=true with SessionPageResult, which queries
     * getUnpaidParkingSessions and uses an empty ChargingHistory for the charging side.
     * getChargingHistory with unpaid=false and PageResult uses a placeholder HistoryResponse and
     * calls getChargingHistory.
     */
    private final Single fetchHistory(int page, int pageSize, boolean vehiclePaid, boolean unpaidHistory, Class responseType) {
        // The vehicle and payment Singles are built before the session Singles. Each is either the
        // cached map or a fetch that fills it.
        Single observable = getVehicles();
        Single observable2 = getPayments2();

        // Only the source matching the response type is queried; the other one gets an empty placeholder.
        Single single;
        if(Intrinsics.areEqual(responseType, PageResult.class)) {
            single = Single.just(new HistoryResponse(null, 0));
        } else if (unpaidHistory) {
            single = service.getUnpaidParkingSessions(page, pageSize);
        } else if (vehiclePaid) {
            single = service.getRefundableParkingSessions(page, pageSize);
        } else {
             single = service.getParkingHistory(page, pageSize);
        }

        Single observable4;
        if(Intrinsics.areEqual(responseType, SessionPageResult.class)) {
            observable4 = Single.just(new ChargingHistory());
        } else if (unpaidHistory) {
            observable4 = service.getUnpaidChargingSessions(page, pageSize);
        } else {
            observable4 = service.getChargingHistory(page, pageSize);
        }

        // Single.zip emits only after all four sources succeed, so a failure in any of them,
        // including the vehicle or payment fetch, fails the whole page.
        Function4 combiner = new HistoryResultCombiner(responseType, this);
        Single zip = Single.zip(single, observable4, observable, observable2, (o1, o2, o3, o4) ->
                combineHistory(combiner, o1, o2, o3, o4));

        Intrinsics.checkNotNullExpressionValue(zip, "private fun <T> getSessi\u2026     })!!\n        }\n    }");
        return zip;

    }

    private static final Object combineHistory(Function4 combiner, Object o1, Object o2, Object o3, Object o4) {
        Intrinsics.checkNotNullParameter(combiner, "$tmp0");
        return combiner.invoke(o1, o2, o3, o4);
    }

    private final Single getVehicles() {
        // Same caching rule as getPayments2: a non-empty map short-circuits the fetch, and an
        // empty vehicle list leaves the cache empty.
        if (!this.vehiclesById.isEmpty()) {
            return Single.just(this.vehiclesById);
        }
        Single single = this.service.getVehicles(true);
        Single map;
        // When the service returns null, this method returns null instead of a Single.
        if (single != null) {
            final class VehicleMapper extends Lambda implements Function1 {
                VehicleMapper() {
                    super(1);
                }

                public final Map applyVehicleMap(List vehicles) {
                    Intrinsics.checkNotNull(vehicles);
                    // Keys each vehicle by its vehicleId, so a duplicate id keeps the last vehicle
                    // in the list.
                    for (Vehicle vehicle : (List<Vehicle>) vehicles) {
                        Map vehicleMap = HistoryRepository.this.vehiclesById;
                        Intrinsics.checkNotNull(vehicle);
                        vehicleMap.put(vehicle.vehicleId, vehicle);
                    }
                    return HistoryRepository.this.vehiclesById;
                }

                @Override
                public Object invoke(Object p1) {
                    return this.applyVehicleMap((List) p1);
                }
            }

            VehicleMapper mapper = new VehicleMapper();
            map = single.map(o -> mapVehicles(mapper, o));
        } else {
            map = null;
        }
        return map;
    }

    private static final Map mapVehicles(Function1 mapper, Object o) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Map) mapper.invoke(o);
    }

    /**
     * Charging mode: unpaidHistory chooses between the unpaid and the full charging endpoint.
     */
    public final Single<PageResult> getChargingHistory(int page, int pageSize, boolean unpaidHistory) {
        return (Single<PageResult>) fetchHistory(page, pageSize, false, unpaidHistory, PageResult.class);
    }

    /**
     * Parking mode with both flags false, which reads the full parking history endpoint.
     */
    public final Single<SessionPageResult> getSessionHistory(int page, int pageSize) {
        return (Single<SessionPageResult>) fetchHistory(page, pageSize, false, false, SessionPageResult.class);
    }

    /**
     * vehiclePaid=true selects the refundable parking-session endpoint.
     */
    public final Single<SessionPageResult> getPaidSessionHistory(int pageNumber, int pageSize) {
        return (Single<SessionPageResult>) fetchHistory(pageNumber, pageSize, true, false, SessionPageResult.class);
    }

    /**
     * unpaidHistory=true selects the unpaid parking-session endpoint.
     */
    public final Single<SessionPageResult> getPagedSessionHistory(int pageNumber, int pageSize) {
        return (Single<SessionPageResult>) fetchHistory(pageNumber, pageSize, false, true, SessionPageResult.class);
    }

    /**
     * Charging mode with unpaidHistory forced on, which reads unpaid charging sessions.
     */
    public final Single<PageResult> getChargingSessionHistory(int page, int pageSize) {
        return (Single<PageResult>) fetchHistory(page, pageSize, false, true, PageResult.class);
    }

}
