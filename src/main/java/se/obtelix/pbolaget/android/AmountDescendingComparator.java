/*
 * Orders ParkingSessionItem2 values by end time, latest first, because it compares the right
 * item's end time against the left item's.
 */
package se.obtelix.pbolaget.android;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.parking4.ParkingSessionItem2;

public final class AmountDescendingComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ComparisonsKt.compareValues(((ParkingSessionItem2) rhs).getEndTime(), ((ParkingSessionItem2) lhs).getEndTime());
    }
}
