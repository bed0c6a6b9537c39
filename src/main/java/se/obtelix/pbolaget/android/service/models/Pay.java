/*
 * Immutable pair of a credit card id and a session id; PayMuyltiple carries a list of these. Both
 * are primitive longs, so neither can be null.
 */
package se.obtelix.pbolaget.android.service.models;

public final class Pay {
    private final long creditCardId;
    private final long sessionId;

    public Pay(long creditCardId, long sessionId) {
        this.creditCardId = creditCardId;
        this.sessionId = sessionId;
    }

    public final long getCreditCardId() {
        return this.creditCardId;
    }

    public final long getSessionId() {
        return this.sessionId;
    }
}
