package app.navigation;

/**
 * Moves between the app's top-level flows: log-in, account creation and the guest tabs.
 */
public interface Navigator {
    void openLogin();

    void openCreateAccount();

    void openGuestTabs();

    /** Opens the guest tabs as the only task, as after logging out or deleting the account. */
    void openGuestTabsNewTask();
}
