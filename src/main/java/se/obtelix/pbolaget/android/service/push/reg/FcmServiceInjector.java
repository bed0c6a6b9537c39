/*
 * Static setters that assign each of FcmService's injected fields directly on a given instance,
 * one method per dependency, overwriting any value the field held.
 */
package se.obtelix.pbolaget.android.service.push.reg;

import auth.AccountStore;
import push.Registration;
import push.TokenSync;

@SuppressWarnings("unused")
public abstract class FcmServiceInjector {

    public static void injectTokenSync(FcmService target, TokenSync tokenSync) {
        target.tokenSync = tokenSync;
    }

    public static void injectRegistration(FcmService target, Registration registration) {
        target.registration = registration;
    }

    public static void injectSettings(FcmService target, AccountStore accountStore) {
        target.settings = accountStore;
    }
}
