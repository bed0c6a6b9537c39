/*
 * Immutable pairing of a numeric plug id with its display label.
 */
package app.parking4;

public class ChargingPlugOption {
    public final int id;
    public final String label;
    public ChargingPlugOption(int id, String label) {
        this.id = id;
        this.label = label;
    }

}
