/*
 * Holds two int ids, set in a static block, so neither is a compile-time constant.
 */
package resids;

public abstract class TextIds {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 0x7f060096;
        secondId = 0x7f060097;
    }
}
