package auth;

import app.navigation.Navigator;

/**
 * Ends the signed-in session on this device: the stored account and tokens are cleared and the
 * guest tabs open as the only task.
 */
public class LogoutHandler {
    private final AccountStore accountStore;
    private final Navigator navigator;

    public LogoutHandler(AccountStore accountStore, Navigator navigator) {
        this.accountStore = accountStore;
        this.navigator = navigator;
    }

    public void onLoggedOut() {
        accountStore.clearAccount();
        navigator.openGuestTabsNewTask();
    }

    /** The same, for a logout the app forces (a refused token refresh). */
    public void execute() {
        onLoggedOut();
    }
}
