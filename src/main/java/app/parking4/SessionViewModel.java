package app.parking4;

import auth.AccountStore;

/**
 * Whether the account logs in with BankID: the BankID account page offers the switch to BankID only when it does not.
 */
public class SessionViewModel extends ObservableViewModel {
    private final AccountStore accountStore;

    public SessionViewModel(AccountStore accountStore) {
        this.accountStore = accountStore;
    }

    public boolean isLoggedIn() {
        return accountStore.hasPersonalNumber();
    }
}
