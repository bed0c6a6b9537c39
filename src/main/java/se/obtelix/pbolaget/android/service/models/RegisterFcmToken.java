/*
 * Immutable wrapper around one token string, set once in the constructor.
 */
package se.obtelix.pbolaget.android.service.models;

public class RegisterFcmToken {
    public final String fcmToken;

    public RegisterFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
