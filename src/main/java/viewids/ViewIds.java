/*
 * Holds three int ids, set in a static block, so other classes read them at run time rather than
 * inlining them.
 */
package viewids;

public abstract class ViewIds {
    public static final int firstViewId;
    public static final int secondViewId;
    public static final int thirdViewId;

    static {
        firstViewId = 0x7f0a019e;
        secondViewId = 0x7f0a0383;
        thirdViewId = 0x7f0a0464;
    }
}
