/*
 * Holds one int id, set in a static block, so it isn't a compile-time constant.
 */
package resids;

public abstract class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 0x7f04009c;
    }
}
