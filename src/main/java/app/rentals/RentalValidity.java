/*
 * Decides whether a rental is active by comparing its validity window with the server time stored
 * on the rental, not the device clock. A missing validTo counts as open-ended.
 */
package app.rentals;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import se.obtelix.pbolaget.android.service.models.rentals.Rental;

public final class RentalValidity {

    public static final RentalValidity instance = new RentalValidity();

    public static final boolean isActive(Rental rental) {
        Intrinsics.checkNotNullParameter(rental, "rental");

        long validTo = rental.validTo == null ? Long.MAX_VALUE :
                new DateTime(rental.validTo, DateTimeZone.UTC).getMillis();
        long validFrom = new DateTime(rental.validFrom, DateTimeZone.UTC).getMillis();
        long serverTime = new DateTime(rental.serverTime, DateTimeZone.UTC).getMillis();
        // The window is half-open with validFrom excluded. Example: validFrom 1000 ms with
        // serverTime 1000 gives false, serverTime 1001 gives true, and serverTime equal to validTo
        // gives false.
        return validFrom + 1 <= serverTime && serverTime < validTo;
    }

    private RentalValidity() {
    }
}
