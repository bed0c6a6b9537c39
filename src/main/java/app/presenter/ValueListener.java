package app.presenter;

/**
 * Single callback for value-change events.
 */
public interface ValueListener {
    /**
     * Carries no argument, so the changed value is not passed along.
     */
    void onValueChanged();
}
