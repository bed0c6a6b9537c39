/*
 * Reset, long press, tap and toggle callbacks; the toggle also passes the checked state.
 */
package app.presenter;

import android.view.View;

public interface ViewInteractionListener {
    void onViewReset();
    void onViewLongPressed(View v);
    void onViewTapped(View v);
    void onViewToggled(View v, boolean checked);
}
