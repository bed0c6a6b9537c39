/*
 * Empty abstract base that lets parking rows be handled as ListItem values.
 */
package app.parking4;

public abstract class BaseParkingItem implements ListItem {
}
