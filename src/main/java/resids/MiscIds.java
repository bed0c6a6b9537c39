/*
 * Holds one int id, set in a static block, so it isn't a compile-time constant.
 */
package resids;

public abstract class MiscIds {
    public static final int miscId;

    static {
        miscId = 0x7f140167;
    }
}
