package push;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Sends the device's current messaging token to the backend unless it is registered already.
 */
public class TokenSync {
    private final Registration registration;

    public TokenSync(Registration registration) {
        this.registration = registration;
    }

    public void requestSync() {
        if (registration.isRegistered()) {
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(registration::register);
    }
}
