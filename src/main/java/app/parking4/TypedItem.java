/*
 * Contract for items that report an integer type; HeaderItem answers with a layout resource id.
 */
package app.parking4;

public interface TypedItem {
    int getType();
}
