/*
 * Holds two strings fixed at construction; of simply calls the constructor, and neither checks for
 * null.
 */
package app.pairs;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String a, String b) {
        first = a;
        second = b;
    }

    public static StringPair of(String a, String b) {
        return new StringPair(a, b);
    }
}
