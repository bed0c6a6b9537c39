/*
 * One int constant, 2131296257, equal to 0x7F090001 in hexadecimal.
 */
package app.res;

public abstract class ItemIds {
    public static final int ID_7F090001 = 2131296257;
}
