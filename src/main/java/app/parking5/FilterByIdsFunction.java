/*
 * Picks, from an already loaded list of parking areas, those whose parkingId matches a requested
 * list of ids. It works as a nested scan: for each id the whole parkings list is walked until the
 * first match, so the cost grows with ids times parkings.
 */
package app.parking5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

final class FilterByIdsFunction extends Lambda implements Function1 {
    final ArrayList ids;

    FilterByIdsFunction(ArrayList ids) {
        super(1);
        this.ids = ids;
    }

    // Keeps the order of the requested ids and skips ids without a match
    public final List invoke(List parkings) {
        Intrinsics.checkNotNullParameter(parkings, "parkings");
        ArrayList arrayList = new ArrayList();
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Iterator parkingIterator = parkings.iterator();
            Object next;
            while (true) {
                if (!parkingIterator.hasNext()) {
                    next = null;
                    break;
                }
                next = parkingIterator.next();
                // The compare is case-sensitive and stops at the first hit. For ids ["B","A","B"]
                // the result is B, A, B, and a second area that also has id B is never taken.
                if (StringsKt.equals(((ParkingArea) next).getParkingId(), str, false)) {
                    break;
                }
            }
            if ((ParkingArea) next != null) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((List) obj);
    }
}
