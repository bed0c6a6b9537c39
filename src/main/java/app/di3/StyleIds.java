/*
 * Holds four int constants; in hexadecimal each value equals the digits in its name.
 */
package app.di3;

public abstract class StyleIds {
    public static final int ID_7F130423 = 2131952675;
    public static final int ID_7F130424 = 2131952676;
    public static final int ID_7F1304CC = 2131952844;
    public static final int ID_7F1304CD = 2131952845;
}
