/*
 * Decides whether a permit is active at the server's time by parsing its validFrom, validTo and
 * serverTime strings as UTC instants.
 */
package parking.permit;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import se.obtelix.pbolaget.android.service.models.permit.Permit;

public final class PermitValidity {
    public static final PermitValidity INSTANCE = new PermitValidity();

    private PermitValidity() {
    }

    public static final boolean isActive(Permit permit) {
        Intrinsics.checkNotNullParameter(permit, "permit");
        String validToString = permit.validTo;
        // a permit without an end date never expires
        long validTo = validToString != null ? new DateTime(validToString, DateTimeZone.UTC).getMillis() : Long.MAX_VALUE;
        long validFrom = new DateTime(permit.validFrom, DateTimeZone.UTC).getMillis();
        long serverTime = new DateTime(permit.serverTime, DateTimeZone.UTC).getMillis();
        // Active when serverTime is at least one millisecond after validFrom and strictly before
        // validTo. Example: serverTime equal to validFrom gives false, and one millisecond later
        // gives true.
        return validFrom + ((long) 1) <= serverTime && serverTime < validTo;
    }
}
