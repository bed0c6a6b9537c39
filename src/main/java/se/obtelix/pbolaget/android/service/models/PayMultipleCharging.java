/*
 * Mutable request naming several charging sessions by string id and one payment card.
 * paymentCardId is a boxed Long, so unlike the primitive id in Pay it can be null.
 * getPaymentCardId then returns null, and unboxing that to long throws.
 */
package se.obtelix.pbolaget.android.service.models;

import java.util.List;

public final class PayMultipleCharging {
    private List<String> chargingSessionIds;
    private Long paymentCardId;

    public PayMultipleCharging(List<String> chargingSessionIds, Long paymentCardId) {
        this.chargingSessionIds = chargingSessionIds;
        this.paymentCardId = paymentCardId;
    }

    public final List<String> getChargingSessionIds() {
        return this.chargingSessionIds;
    }

    public final Long getPaymentCardId() {
        return this.paymentCardId;
    }

    public final void setChargingSessionIds(List<String> chargingSessionIds) {
        this.chargingSessionIds = chargingSessionIds;
    }

    public final void setPaymentCardId(Long paymentCardId) {
        this.paymentCardId = paymentCardId;
    }
}
