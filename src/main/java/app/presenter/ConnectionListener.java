/*
 * Connect and disconnect notifications, neither of which carries any arguments.
 */
package app.presenter;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
}
