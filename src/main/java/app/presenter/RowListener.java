/*
 * Row swipe, edit start, click and long-click callbacks; the clicks pass the View.
 */
package app.presenter;

import android.view.View;

public interface RowListener {
    void onSwipeRight();
    void onStartEditing();
    void onRowClicked(View v);
    void onRowLongClicked(View v);
}
