package app.search;

import app.api.ParkingApi;
import app.api.ParkingApi2;

import app.parking5.ParkingRepository;

import se.obtelix.pbolaget.android.search.UserSearchActivity;

/**
 * Utility class used to assist the injection of the requirements of the {@link UserSearchActivity}.
 */
public abstract class UserSearchInjector {


    /**
     * Sets the ParkingRepository to the given activity.
     *
     * @param activity The activity to modify.
     */
    public static void injectParkingRepository(UserSearchActivity activity, ParkingRepository parkingRepository) {
        // These setters assign the activity's fields directly, replacing any value already set.
        // Each field name is used as it stands, even where it differs from the type it receives.
        activity.restrictedAreaRepository = parkingRepository;
    }

    /**
     * Sets the ParkingApi to the given activity.
     *
     * @param activity The activity to modify.
     */
    public static void injectParkingApi(UserSearchActivity activity, ParkingApi parkingApi) {
        activity.cachedParkingsSource = parkingApi;
    }

    /**
     * Sets the ParkingApi2 to the given activity.
     *
     * @param activity The activity to modify.
     */
    public static void injectParkingApi2(UserSearchActivity activity, ParkingApi2 parkingApi2) {
        activity.parkingRepository = parkingApi2;
    }
}
