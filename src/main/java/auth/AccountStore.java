package auth;

import java.util.Map;

/**
 * Central place for UserId, PersonalNumber, Phone and the RefreshToken
 */
public interface AccountStore {

    /**
     * TokenRefresher passes getRefreshToken() as the argument, so the map may carry a null refresh
     * token when none is stored.
     */
    Map buildRefreshTokenRequest(String refreshToken);

    String getRefreshToken();
    String getUserId();

    /**
     * Call this method to get the authorization header for an http request
     * @return the authorization header exactly like you should pass it, or null if you have no token
     */
    String getAuthorizationHeader();

    /**
     * Stores the data from an auth token in the AccountStore
     */
    void saveTokens(final String userId, final String token, String refreshToken, String issuedUtc, String expiresAtUtc, String email, String phone, String personalNumber);

    /**
     * Implementations clear the stored account first and then send a logout intent that carries
     * the reason as an extra.
     */
    void logout(String reason);

    void setPhone(String phoneNumber);
    String getPhone();

    boolean hasPersonalNumber();

    Map buildBankIdRequest(String personalNumber, String orderReference);
    Map buildPasswordRequest(String username, String password);

    void clearAccount();
    String getEmail();
}
