/*
 * Contract for items that report an integer type through getType.
 */
package app.parking4;

public interface TypedItem2 {
    int getType();
}
