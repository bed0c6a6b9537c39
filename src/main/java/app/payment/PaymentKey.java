/*
 * Identifies a payment method by numeric id plus type. Equality is by value, so keys built
 * separately for the same method match in equals and in hash-based collections. The nested enum
 * maps each type to a text label and back.
 */
package app.payment;

public final class PaymentKey {
    public enum PaymentType {
        CREDIT_CARD("CreditCard"),
        INVOICE("Invoice"),
        UNKNOWN("Unknown");

        private final String label;

        PaymentType(String label) {
            this.label = label;
        }

        /**
         * Matching ignores case, and an unmatched or null label falls back to UNKNOWN; for
         * example, "invoice" gives INVOICE and "Bank" gives UNKNOWN.
         */
        public static PaymentType fromLabel(String label) {
            for (PaymentType paymentType : values()) {
                if (paymentType.getLabel().equalsIgnoreCase(label)) {
                    return paymentType;
                }
            }
            return UNKNOWN;
        }

        public String getLabel() {
            return label;
        }
    }

    public final long paymentId;
    public final PaymentType paymentType;

    public PaymentKey(long paymentId, PaymentType paymentType) {
        this.paymentId = paymentId;
        this.paymentType = paymentType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        PaymentKey paymentKey = (PaymentKey) other;
        return paymentId == paymentKey.paymentId && paymentType == paymentKey.paymentType;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does, then combines it with the
        // type, so equal keys always hash alike.
        return ((int) (paymentId ^ (paymentId >>> 32))) * 31 + paymentType.hashCode();
    }
}
