package app.inject;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.parking2.ParkingAreaRepository;
import auth.AccountStore;
import app.avatar.AvatarDrawableFactory;
import app.res.ParkingSession2;
import app.util.TokenCounter;

import se.obtelix.pbolaget.android.ParkingInfoFragment;

/**
 * Static setters for ParkingInfoFragment. Each one writes a single dependency straight into a
 * field, so those fields must be visible from this package. Each field takes the type shown;
 * loadingDialog, for example, receives a TokenCounter.
 */
public abstract class ParkingInfoFragmentInjector {
    public static void injectTokenCounter(ParkingInfoFragment target, TokenCounter sharedInjected) {
        target.loadingDialog = sharedInjected;
    }

    public static void injectContextHelper(ParkingInfoFragment target, AvatarDrawableFactory sharedInjected) {
        target.sharedViewModel = sharedInjected;
    }

    public static void injectParkingAreaRepository(ParkingInfoFragment target, ParkingAreaRepository sharedInjected) {
        target.areaRepository = sharedInjected;
    }

    public static void injectParkingApi(ParkingInfoFragment target, ParkingApi sharedInjected) {
        target.accountService = sharedInjected;
    }

    public static void injectAccountStore(ParkingInfoFragment target, AccountStore sharedInjected) {
        target.userProfile = sharedInjected;
    }

    public static void injectParkingApi2(ParkingInfoFragment target, ParkingApi2 sharedInjected) {
        target.parkingService = sharedInjected;
    }

    public static void injectParkingSession(ParkingInfoFragment target, ParkingSession2 sharedInjected) {
        target.dataSource = sharedInjected;
    }
}
