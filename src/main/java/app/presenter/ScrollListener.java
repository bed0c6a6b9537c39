/*
 * A FAB click that receives the View, and a no-argument scrolled event.
 */
package app.presenter;

import android.view.View;

public interface ScrollListener {
    void onFabClicked(View v);
    void onScrolled();
}
