/*
 * Four int constants, 2131427330 to 2131427421; each value in hexadecimal matches its name.
 */
package app.res;

public abstract class AnimIds {
    public static final int ID_7F0B0002 = 2131427330;
    public static final int ID_7F0B005B = 2131427419;
    public static final int ID_7F0B005C = 2131427420;
    public static final int ID_7F0B005D = 2131427421;
}
