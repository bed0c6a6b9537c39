/*
 * Single no-argument callback for a refreshed token.
 */
package app.presenter;

public interface TokenListener {
    void onTokenRefreshed();
}
