/*
 * Immutable holder of two observable booleans seeded from the constructor. The getters return the
 * same observable instances, so binding updates reach both sides.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

public final class FlagPair {
    private final ObservableBoolean first = new ObservableBoolean();
    private final ObservableBoolean second = new ObservableBoolean();

    public FlagPair(boolean first, boolean second) {
        this.first.set(first);
        this.second.set(second);
    }

    public final ObservableBoolean getFirst() {
        return first;
    }

    public final ObservableBoolean getSecond() {
        return second;
    }
}
