package app.callback;

/**
 * Single-method callback that receives a Message2.
 */
public interface ResultListener {
    void onMessage(Message2 message2);
}
