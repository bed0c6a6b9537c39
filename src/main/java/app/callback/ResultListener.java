package app.callback;

import se.obtelix.pbolaget.android.service.models.Message;

/**
 * Single-method callback that receives a Message.
 */
public interface ResultListener {
    void onMessage(Message message);
}
