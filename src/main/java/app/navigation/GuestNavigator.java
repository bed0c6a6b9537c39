package app.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * The Navigator of a signed-out user, started from the application context.
 */
public class GuestNavigator implements Navigator {
    private static final String PACKAGE = "se.obtelix.pbolaget.android";

    private final Context context;

    public GuestNavigator(Context context) {
        this.context = context.getApplicationContext();
    }

    private void start(String activity, int flags) {
        Intent intent = new Intent().setClassName(context, PACKAGE + activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
        context.startActivity(intent);
    }

    @Override
    public void openLogin() {
        start(".ChooseLoginActivity", 0);
    }

    @Override
    public void openCreateAccount() {
        start(".CreateAccountActivity", 0);
    }

    @Override
    public void openGuestTabs() {
        // A guest who picks "park here" on the map is sent to log in; the area waits in GuestSettings.
        start(".ChooseLoginActivity", 0);
    }

    @Override
    public void openGuestTabsNewTask() {
        start(".ui.GuestTabActivity", Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
