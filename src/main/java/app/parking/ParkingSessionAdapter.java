/*
 * Adapts a list of ParkingSessionModel items for a list with a single view type, numbering each
 * item with its position at construction and serving count and items straight from that list.
 */
package app.parking;

import java.util.List;

import adapters.FixedViewTypeAdapter;
import adapters.ItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class ParkingSessionAdapter extends FixedViewTypeAdapter {
    private final List sessions;

    public int getItemCount() {
        return this.sessions.size();
    }

    @Override
    protected Object getItem(int position) {
        return this.sessions.get(position);
    }

    public ParkingSessionAdapter(ItemListener listener1, int layoutId, List items) {
        super(listener1, layoutId);
        Intrinsics.checkNotNullParameter(items, "items");
        // Stamps each model with its position, so the item at position 3 gets index 3; an element
        // that is not a ParkingSessionModel throws ClassCastException here.
        int i = 0;
        int size = items.size();
        while(i < size) {
            ((ParkingSessionModel)items.get(i)).setIndex(i);
            ++i;
        }

        this.sessions = items;
    }
}
