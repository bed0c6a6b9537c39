/*
 * Change and forgot password click callbacks, each receiving the View.
 */
package app.presenter;

import android.view.View;

public interface PasswordListener {
    void changePasswordClicked(View v);
    void forgotPasswordClicked(View v);
}
