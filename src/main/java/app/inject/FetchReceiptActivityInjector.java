/*
 * Gives a FetchReceiptActivity a ChargingHistoryRepository, an AccountStore and a Navigator, each
 * through one assignment. The Navigator is stored in fallbackNavigator. The setters are
 * independent and overwrite earlier values.
 */
package app.inject;

import app.history.ChargingHistoryRepository;

import auth.AccountStore;

import se.obtelix.pbolaget.android.FetchReceiptActivity;

import app.navigation.Navigator;

public abstract  class FetchReceiptActivityInjector {
    public static void injectChargingHistoryRepository(FetchReceiptActivity target, ChargingHistoryRepository chargingHistoryRepository) {
        target.chargingHistoryRepository = chargingHistoryRepository;
    }

    public static void injectAccountStore(FetchReceiptActivity target, AccountStore accountStore) {
        target.accountStore = accountStore;
    }

    public static void injectNavigator(FetchReceiptActivity target, Navigator navigator) {
        target.fallbackNavigator = navigator;
    }
}
