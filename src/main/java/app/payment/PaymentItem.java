/*
 * Shared view of a payment method for display and selection; it extends Parcelable so
 * implementations can pass through Bundles.
 */
package app.payment;

import android.os.Parcelable;

public interface PaymentItem extends Parcelable {

    String getExpiryYearText();

    String getTypeName();

    PaymentKey getPaymentKey();

    String getTitle();

    String getSubtitle();

    int getLabelResId();

    String getExpiryMonthText();
}
