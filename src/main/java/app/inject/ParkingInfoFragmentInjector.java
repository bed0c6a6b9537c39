/*
 * Static setters that copy injected dependencies into the fragment's fields, one field per method
 * and by plain assignment. Because the fragment lives in another package, these fields must be
 * public. Several fields are named differently from their types, so a rename must follow the field
 * names used here.
 */
package app.inject;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.parking2.ParkingAreaRepository;
import auth.AccountStore;
import app.avatar.AvatarDrawableFactory;
import app.res.ParkingSession2;
import app.util.TokenCounter;

import se.obtelix.pbolaget.android.ParkingInfoFragment;

public abstract class ParkingInfoFragmentInjector {
    public static void injectTokenCounter(ParkingInfoFragment target, TokenCounter tokenCounter) {
        // A TokenCounter goes into the field named loadingDialog.
        target.loadingDialog = tokenCounter;
    }

    public static void injectAvatarDrawableFactory(ParkingInfoFragment target, AvatarDrawableFactory avatarDrawableFactory) {
        target.avatarDrawableFactory = avatarDrawableFactory;
    }

    public static void injectParkingAreaRepository(ParkingInfoFragment target, ParkingAreaRepository parkingAreaRepository) {
        target.areaRepository = parkingAreaRepository;
    }

    public static void injectParkingApi(ParkingInfoFragment target, ParkingApi parkingApi) {
        target.parkingApi = parkingApi;
    }

    public static void injectAccountStore(ParkingInfoFragment target, AccountStore accountStore) {
        // An AccountStore goes into userProfile, ParkingApi2 below goes into parkingService, and
        // ParkingSession2 goes into dataSource.
        target.userProfile = accountStore;
    }

    public static void injectParkingApi2(ParkingInfoFragment target, ParkingApi2 parkingApi2) {
        target.parkingService = parkingApi2;
    }

    public static void injectParkingSession(ParkingInfoFragment target, ParkingSession2 parkingSession2) {
        target.dataSource = parkingSession2;
    }
}
