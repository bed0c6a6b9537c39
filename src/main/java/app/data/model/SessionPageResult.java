/*
 * Pairs an untyped list of page items with the total item count.
 */
package app.data.model;

import java.util.List;

public final class SessionPageResult {
    public final List items;
    public final int total;

    public SessionPageResult(List items, int total) {
        this.items = items;
        this.total = total;
    }
}
