/*
 * Builds a map from geographic area id to vacancy; if two vacancies share an id, the later one in
 * the list wins.
 */
package app.util;

import java.util.HashMap;
import java.util.List;

import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;

public abstract class VacancyIndex {

    public static HashMap indexByAreaId( List vacancies) {
        HashMap map = new HashMap();
        for (ParkingVacancy v : (List<ParkingVacancy>) vacancies) map.put(v.geographicAreaId, v);
        return map;
    }
}
