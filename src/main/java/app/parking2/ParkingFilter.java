/*
 * Stateless helper that narrows a list of ParkingArea items to those matching the options chosen
 * in the filter dialog.
 */
package app.parking2;

import app.charging.dialog.FilterDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class ParkingFilter {
    public static final ParkingFilter INSTANCE = new ParkingFilter();

    private ParkingFilter() {
    }

    // Keeps an item when it matches at least one of the selected filters
    public final List<ParkingArea> filterItems(List<? extends FilterDialog.FilterOption> filters, List<ParkingArea> items) {
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(items, "items");
        ArrayList arrayList = new ArrayList();
        Iterator it = items.iterator();
        while (true) {
            boolean matches = false;
            // Returns once the iterator is exhausted. The result keeps the input order, and an
            // empty filter list gives an empty result.
            if (!it.hasNext()) {
                return arrayList;
            }
            ParkingArea parkingArea = (ParkingArea) it.next();
            // Example: with PARKINGHOUSE selected, the title "Central P-HUS" lowercases under
            // Locale.ROOT to contain "p-hus", so it matches. With only CHARGING selected, an item
            // needs electric charging. When the title check runs, a null title throws
            // NullPointerException.
            if ((filters.contains(FilterDialog.FilterOption.CHARGING) && parkingArea.hasElectricCharging()) || (filters.contains(FilterDialog.FilterOption.PARKINGHOUSE) && StringsKt.contains(parkingArea.getTitle().toLowerCase(Locale.ROOT), "p-hus", false))) {
                matches = true;
            }
            if (matches) {
                arrayList.add(parkingArea);
            }
        }
    }
}
