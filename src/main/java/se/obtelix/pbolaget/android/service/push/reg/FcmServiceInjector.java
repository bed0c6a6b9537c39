package se.obtelix.pbolaget.android.service.push.reg;

import auth.AccountStore;
import push.Registration;
import push.TokenSync;

@SuppressWarnings("unused")
public abstract class FcmServiceInjector {

    public static void injectTokenSync(FcmService target, TokenSync p) {
        target.tokenSync = p;
    }

    public static void injectRegistration(FcmService target, Registration p) {
        target.registration = p;
    }

    public static void injectSettings(FcmService target, AccountStore p) {
        target.settings = p;
    }
}
