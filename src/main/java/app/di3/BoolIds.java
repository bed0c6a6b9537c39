/*
 * Holds three int constants whose values, written in hexadecimal, match their names.
 */
package app.di3;

public abstract class BoolIds {
    public static final int ID_7F060083 = 2131099779;
    public static final int ID_7F0602FF = 2131100415;
    public static final int ID_7F060549 = 2131101001;
}
