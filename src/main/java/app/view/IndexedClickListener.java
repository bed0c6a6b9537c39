/*
 * Binds a fixed list position to a click listener, so one IndexedClickHandler can serve many views
 * and receives the stored position and the clicked view on each click.
 */
package app.view;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final IndexedClickHandler handler;
    final int position;

    public IndexedClickListener(IndexedClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.handler.handleClick(this.position, view);
    }

    public interface IndexedClickHandler {
        void handleClick(int position, View view);
    }

}
