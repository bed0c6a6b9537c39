package app.inject;

import app.api.ParkingApi;
import app.api.ParkingApi2;
import app.parking2.ParkingAreaRepository;
import auth.AccountStore;
import app.avatar.AvatarDrawableFactory;
import app.res.ParkingSession2;
import app.util.TokenCounter;

import se.obtelix.pbolaget.android.ui.ParkingInfoFragment2;

/**
 * Static setters for ParkingInfoFragment. Each one writes a single dependency straight into a
 * field, so those fields must be visible from this package. Each field takes the type shown;
 * loadingDialog, for example, receives a TokenCounter.
 */
public abstract class ParkingInfoFragmentInjector {
    public static void injectTokenCounter(ParkingInfoFragment2 target, TokenCounter sharedInjected) {
        target.loadingDialog = sharedInjected;
    }

    public static void injectContextHelper(ParkingInfoFragment2 target, AvatarDrawableFactory sharedInjected) {
        target.sharedViewModel = sharedInjected;
    }

    public static void injectParkingAreaRepository(ParkingInfoFragment2 target, ParkingAreaRepository sharedInjected) {
        target.areaRepository = sharedInjected;
    }

    public static void injectParkingApi(ParkingInfoFragment2 target, ParkingApi sharedInjected) {
        target.parkingSource = sharedInjected;
    }

    public static void injectAccountStore(ParkingInfoFragment2 target, AccountStore sharedInjected) {
        target.userProfile = sharedInjected;
    }

    public static void injectParkingApi2(ParkingInfoFragment2 target, ParkingApi2 sharedInjected) {
        target.parkingService = sharedInjected;
    }

    public static void injectParkingSession(ParkingInfoFragment2 target, ParkingSession2 sharedInjected) {
        target.dataSource = sharedInjected;
    }
}
