package app.ui.dispatch;

import j4.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each k() call to every added listener, in the order they were added.
 */
public class CompositeListener implements c_2.b_2 {

    private final List<c_2.b_2> listeners = new ArrayList<>();

    public void addListener(c_2.b_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void k() {
        for (c_2.b_2 listener : listeners) {
            listener.k();
        }
    }
}
