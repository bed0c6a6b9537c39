/*
 * A verification check callback plus two click callbacks that receive the View.
 */
package app.presenter;

import android.view.View;

public interface EmailVerificationListener {
    void onVerificationCheck();
    void onEmailVerifiedClicked(View v);
    void onSendNewEmailClicked(View v);
}
