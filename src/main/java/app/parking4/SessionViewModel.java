package app.parking4;

import auth.AccountStore;

/**
 * Whether a user is logged in, for screens that show either state.
 */
public class SessionViewModel extends ObservableViewModel {
    private final AccountStore accountStore;

    public SessionViewModel(AccountStore accountStore) {
        this.accountStore = accountStore;
    }

    public boolean isLoggedIn() {
        return accountStore.getAuthorizationHeader() != null;
    }
}
