package se.obtelix.pbolaget.android;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import parking.ParkingSessionItem;

/**
 * Despite its name, this sorts by end time, latest first.
 */
public final class AmountDescendingComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ComparisonsKt.compareValues(((ParkingSessionItem) rhs).getEndTime(), ((ParkingSessionItem) lhs).getEndTime());
    }
}
