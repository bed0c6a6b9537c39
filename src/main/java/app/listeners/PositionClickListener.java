/*
 * Ties a fixed position to a click handler, so that a single shared ItemClickCallback can tell
 * which item's view was clicked.
 */
package app.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback listener;
    final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.listener = callback;
        this.position = position;
    }

    public void onClick(View view) {
        listener.onItemClick(this.position, view);
    }
}
