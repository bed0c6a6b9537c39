/*
 * Five setters fill fields of a FindParkingsFragment: map callbacks, a view model factory, the
 * parking API, the account store and a permit repository. ShareTargetInjector also writes
 * markerManager and viewModelFactory on the same fragment. When both classes are used, whichever
 * call runs last decides the value those two fields keep.
 */
package app.inject;

import parking.permit.PermitRepository;

import app.api.ParkingApi2;

import auth.AccountStore;

import app.ui.util.ViewModelFactory;

import se.obtelix.pbolaget.android.FindParkingsFragment;

import app.map.MapCallbacks;

public abstract class FormInjector {
    public static void injectMapCallbacks(FindParkingsFragment target, MapCallbacks mapCallbacks) {
        target.markerManager = mapCallbacks;
    }

    public static void injectViewModelFactory(FindParkingsFragment target, ViewModelFactory factory) {
        target.viewModelFactory = factory;
    }

    public static void injectParkingApi2(FindParkingsFragment target, ParkingApi2 parkingApi2) {
        target.unpaidRepository = parkingApi2;
    }

    public static void injectAccountStore(FindParkingsFragment target, AccountStore accountStore) {
        target.preferences = accountStore;
    }

    public static void injectPermitRepository(FindParkingsFragment target, PermitRepository permitRepository) {
        target.appConfig = permitRepository;
    }
}
