/*
 * Contract for list entries that report an integer view type.
 */
package app.parking4;

public interface ListItem {
    int getType();
}
