/*
 * An immutable pair of a text and an int count, with no behaviour of its own.
 */
package app.parking4;

public class Entry {
    public final String text;
    public final int count;

    public Entry(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
