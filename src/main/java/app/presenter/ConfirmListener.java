/*
 * Accept and reject callbacks, neither of which takes any arguments.
 */
package app.presenter;

public interface ConfirmListener {
    void onAccept();
    void onReject();
}
