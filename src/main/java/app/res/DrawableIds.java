/*
 * One int constant, 2131034120, which is 0x7F050008 in hexadecimal.
 */
package app.res;

public abstract class DrawableIds {
    public static final int ID_7F050008 = 2131034120;
}
