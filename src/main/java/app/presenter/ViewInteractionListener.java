package app.presenter;

import android.view.View;

/**
 * onViewToggled passes the view together with a checked flag.
 */
public interface ViewInteractionListener {
    void onViewResetClicked();
    void onViewLongClicked(View v);
    void onViewTappedClicked(View v);
    void onViewToggled(View v, boolean checked);
}
