/*
 * Account screen callbacks; extends BaseListener, so implementers must also provide onBaseEvent.
 */
package app.presenter;

import android.view.View;

public interface AccountListener extends BaseListener {
    void emailClicked(View view);
    void logoutClicked(View view);
    void onDeleteItemClicked();

    void onPhoneItemClicked();

    void passwordClicked(View view);
    void phoneClicked(View view);
}
