/*
 * Callbacks for adding a commuting stop and selecting a CommutingStopLocation, each also passing
 * the source View.
 */
package app.presenter;

import android.view.View;

import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;

public interface CommutingStopListener {
    void onAddStopClicked(View v);
    void onStopSelected(View view, CommutingStopLocation stop);
}
