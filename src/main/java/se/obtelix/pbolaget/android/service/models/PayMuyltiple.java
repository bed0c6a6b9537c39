/*
 * Immutable wrapper around a list of Pay entries.
 */
package se.obtelix.pbolaget.android.service.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PayMuyltiple {
    private final List<Pay> chargeParkingList;

    public PayMuyltiple(List<Pay> chargeParkingList) {
        // Rejects a null list at construction; the list is stored as given, not copied.
        Intrinsics.checkNotNullParameter(chargeParkingList, "chargeParkingList");
        this.chargeParkingList = chargeParkingList;
    }

    public final List<Pay> getChargeParkingList() {
        return this.chargeParkingList;
    }
}
