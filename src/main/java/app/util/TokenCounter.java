/*
 * Keeps a per-user counter in user settings, keyed by the account store's current user id; each
 * operation reads or writes through settings, and nothing is cached here.
 */
package app.util;

import android.content.Context;

import auth.AccountStore;

import app.prefs.UserSettings;

public final class TokenCounter {

    private final AccountStore storage;

    private final Context context;

    public TokenCounter( AccountStore store,  Context ctx) {
        super();
        storage = store;
        context = ctx;
    }

    public void decrement() {
        int count = count();
        // Decrement stops at zero, so this method never stores a negative count.
        if (count > 0) {
            count--;
            setCount(count);
        }
    }

    public int count() {
        return UserSettings.getUserActiveParkingHint(context, storage.getUserId());
    }

    public void increment() {
        setCount(count() + 1);
    }

    public void setCount( int value) {
        UserSettings.setActiveParkingHint(context, storage.getUserId(), value);
    }
}
