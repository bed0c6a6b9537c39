/*
 * Static helpers that turn parking areas into list items and filter them by search text or by
 * visitor code. createFilter wraps toParkingItems as an RxJava function for a map step.
 * filterByVisitorCode matches areas on their first visitor code and sorts the results.
 * searchParkings combines a whole-phrase name match with a per-word match, then keeps only public
 * or restricted areas and removes repeated ids.
 */
package app.search;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCodes;
import se.obtelix.pbolaget.android.service.models.parking.VisitorParking;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import app.parking4.ParkingItem;

/**
 * Utility class that contains static helper functions related to filtering parkings based on different keywords that
 * might be available.
 */
public final class ParkingSearchFilter {

    public static final ParkingSearchFilter INSTANCE = new ParkingSearchFilter();

    private ParkingSearchFilter() {
    }


    /**
     * The returned function captures the context and applies it to each list it receives.
     */
    public static final Function<List<GeographicArea>, List<ParkingItem>> createFilter(final Context context) {
        return obj -> {
            List<ParkingItem> result = ParkingSearchFilter.toParkingItems(context, (List) obj);

            return result;
        };
    }

    private static final List toParkingItems(final Context context, final List<GeographicArea> originParkings) {
        final List newParkings = new ArrayList();

        // A null or empty input yields an empty list, and null entries are skipped rather than
        // causing a failure.
        if (originParkings != null) {
            if (originParkings.size() > 0) {
                for (final GeographicArea parking : originParkings) {
                    if (parking != null) {
                        String name = parking.getName();
                        // An area without a name throws NullPointerException and fails the whole
                        // conversion.
                        Intrinsics.checkNotNull(name);
                        // Charging is true only when the charging data and its lot count are both
                        // present and the count is positive; a null at any level means false.
                        newParkings.add(new ParkingItem(
                                context, parking, name, false, true,
                                (parking.getElectricVehicleCharging() != null) &&
                                        (parking.getElectricVehicleCharging().getNumberOfLots() != null) &&
                                        (parking.getElectricVehicleCharging().getNumberOfLots() > 0)));
                    }
                }
            }
        }
        return newParkings;
    }

    /**
     * Keeps the parkings whose first visitor code id, as decimal text, contains code, then sorts
     * them by the length of that id so the closest matches come first. For code 12 and ids 1234,
     * 12 and 312, all three match and come out in the order 12, 312, 1234.
     */
    public static final List<GeographicArea> filterByVisitorCode(final int code, List<GeographicArea> parkingList) {
        Intrinsics.checkNotNullParameter(parkingList, "parkingList");
        Collection matchingParkings = new ArrayList();
        for (GeographicArea parking : parkingList) {
            boolean containsCode = false;
            VisitorParking visitorParking = parking.getVisitorParking();

            if (visitorParking != null) {
                List<ParkingCodes> visitorCodes = visitorParking.getParkingCodes();
                if (visitorCodes != null && !visitorCodes.isEmpty()) {
                    // Only the first code of each area is considered; later codes never match.
                    ParkingCodes parkingCodes = visitorCodes.get(0);
                    if (parkingCodes != null) {
                        Integer newCode = parkingCodes.getId();
                        if (newCode != null) {
                            String visitorCode = newCode.toString();
                            if (visitorCode != null) {
                                containsCode = StringsKt.contains(visitorCode, String.valueOf(code), true);
                            }
                        }
                    }
                }
            }
            if (containsCode) {
                matchingParkings.add(parking);
            }
        }
        // The sort is stable, so ids of equal length keep their input order.
        List filteredParkings = CollectionsKt.sortedWith(matchingParkings, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                VisitorParking visitorParking = ((GeographicArea) first).getVisitorParking();
                // These checks cannot fail here. Only areas that passed the match above are
                // sorted, and each of them has a first code with an id.
                Intrinsics.checkNotNull(visitorParking);
                List<ParkingCodes> visitorCodes = visitorParking.getParkingCodes();
                Intrinsics.checkNotNull(visitorCodes);
                Integer firstLength = Integer.valueOf(String.valueOf(visitorCodes.get(0).getId()).length());
                VisitorParking visitorParking2 = ((GeographicArea) second).getVisitorParking();
                Intrinsics.checkNotNull(visitorParking2);
                List<ParkingCodes> visitorCodes2 = visitorParking2.getParkingCodes();
                Intrinsics.checkNotNull(visitorCodes2);
                return ComparisonsKt.compareValues(firstLength, Integer.valueOf(String.valueOf(visitorCodes2.get(0).getId()).length()));
            }
        });
        return filteredParkings;
    }

    /**
     * Returns all parkings that matches the search term.
     *
     * @param search The search term (or possible codes)
     * @return The matching public or restricted {@link GeographicArea} items, each id only once.
     */
    public static final List<GeographicArea> searchParkings(CharSequence search, List<GeographicArea> parkingList) {
        boolean matches;
        Intrinsics.checkNotNullParameter(search, "search");
        Intrinsics.checkNotNullParameter(parkingList, "parkingList");
        Collection arrayList = new ArrayList();
        for (Object accept : parkingList) {
            GeographicArea ga = (GeographicArea) accept;
            String searchParkingCodes = ga.getName();

            // First pass: the whole search text must appear in the name, ignoring case.
            if (searchParkingCodes != null && StringsKt.contains(searchParkingCodes, search, true)) {
                matches = true;
            } else {
                matches = false;
            }
            if (matches) {
                arrayList.add(accept);
            }
        }

        // The text is split on each single whitespace character, so two adjacent spaces produce an
        // empty word. An empty word is found in every non-null name, so an empty search passes
        // every named area.
        List words = new Regex("\\s").split(search, 0);
        Collection arrayList2 = new ArrayList();
        for (Object accept2 : parkingList) {
            GeographicArea ga = (GeographicArea) accept2;
            List anyWords = words;
            Iterator wordIterator = anyWords.iterator();

            boolean complete;
            // complete is updated after each word, so an area stays only if every word is found in
            // its name or in its first visitor code id.
            for(complete = true; wordIterator.hasNext(); complete = complete && matches) {
                String operator = (String)wordIterator.next();

                matches = true;
                String searchParkingCodes = ga.getName();

                // For the search "north 12", an area named "North Gate" whose first code is 1203
                // passes: "north" is in the name and "12" is in the code.
                if ((searchParkingCodes == null || !StringsKt.contains(searchParkingCodes, operator, true)) && (
                        ga.getVisitorParking() == null || ga.getVisitorParking().getParkingCodes() == null ||
                                ga.getVisitorParking().getParkingCodes().isEmpty() || ga.getVisitorParking().getParkingCodes().get(0) == null || ga.getVisitorParking().getParkingCodes().get(0).getId() == null ||
                                !StringsKt.contains(ga.getVisitorParking().getParkingCodes().get(0).getId().toString(), operator, true))) {
                    matches = false;
                }
            }
            if (complete) {
                arrayList2.add(accept2);
            }
        }

        // Whole-phrase matches come first and per-word matches follow, so an area that matches
        // both appears twice until the id pass below.
        arrayList.addAll(arrayList2);

        final List accepted = new ArrayList();
        for (Object accept3 : arrayList) {
            GeographicArea ga = (GeographicArea)accept3;
            boolean publicOrRestricted;
            // An area passes when its first visitor code has public or restricted equal to TRUE. A
            // null flag, a missing code or missing visitor parking counts as false.
            if ((ga.getVisitorParking() == null || ga.getVisitorParking().getParkingCodes() == null ||
                                ga.getVisitorParking().getParkingCodes() == null || ga.getVisitorParking().getParkingCodes().isEmpty() || ga.getVisitorParking().getParkingCodes().get(0) == null ||
                                !Intrinsics.areEqual((ga.getVisitorParking().getParkingCodes().get(0).getPublic()), Boolean.TRUE)) && (
                        ga.getVisitorParking() == null || ga.getVisitorParking().getParkingCodes() == null ||
                                ga.getVisitorParking().getParkingCodes() == null || ga.getVisitorParking().getParkingCodes().isEmpty() || ga.getVisitorParking().getParkingCodes().get(0) == null ||
                                        !Intrinsics.areEqual((ga.getVisitorParking().getParkingCodes().get(0).getRestricted()), Boolean.TRUE))) {
                publicOrRestricted = false;
            } else {
                publicOrRestricted = true;
            }
            if (publicOrRestricted) {
                accepted.add(accept3);
            }
        }

        List filtered = new ArrayList();
        // HashSet.add returns false for an id already seen, so only the first copy of each area is
        // kept, in the order built above.
        HashSet seenIds = new HashSet();

        for (final Object id : accepted) {
            if (seenIds.add (((GeographicArea) id).getId())) {
                filtered.add(id);
            }
        }

        return filtered;
    }

}
