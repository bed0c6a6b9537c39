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

    /**
     * The user logged out on the account page: the guest tabs open. The account page clears the account itself once
     * the server has dropped the push registrations (that call still needs the stored token).
     */
    public void onLoggedOut() {
        navigator.openGuestTabsNewTask();
    }

    /** A logout the app forces (a refused token refresh): the account is cleared at once. */
    public void execute() {
        accountStore.clearAccount();
        onLoggedOut();
    }
}
