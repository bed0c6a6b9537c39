/*
 * Immutable pair tying a charging session to its payment details.
 */
package app.parking4;

import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;

import app.payment.PaymentItem;

public final class ChargingSessionItem {
   public final ChargingSession session;
   public final PaymentItem details;

   public ChargingSessionItem(ChargingSession session, PaymentItem details) {
      this.session = session;
      this.details = details;
   }
}
