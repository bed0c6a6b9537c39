/*
 * Immutable holder of a single float scale factor.
 */
package app.parking4;

public class Scale {
    public final float factor;

    public Scale(float factor) {
        this.factor = factor;
    }
}
