/*
 * A two-argument Kotlin function that puts a parking session page and a charging session page into
 * one Pair, so both can pass as one value through the activity's zip.
 */
package se.obtelix.pbolaget.android;

import androidx.core.util.Pair;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.data.model.PageResult;
import app.data.model.SessionPageResult;

final class ParkingChargingPairFunction extends Lambda<Pair<SessionPageResult, PageResult>>
    implements Function2<SessionPageResult, PageResult, Pair<SessionPageResult, PageResult>> {

    public static final ParkingChargingPairFunction INSTANCE = new ParkingChargingPairFunction();

    ParkingChargingPairFunction() {
        super(2);
    }

    @Override
    public Pair<SessionPageResult, PageResult> invoke(SessionPageResult parkingItems, PageResult chargingItems) {

        // The order is fixed: the activity's mapper reads parking items from first and charging
        // items from second.
        return Pair.create(parkingItems, chargingItems);
    }
}
