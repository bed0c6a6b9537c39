/*
 * Map control callbacks; it extends LinkListener, so implementers must also handle the open and
 * close link clicks.
 */
package app.presenter;

import android.view.View;

public interface MapControlsListener extends LinkListener {
    void onLocationToggled();
    void onMapSettingsOpened();
    void onSearchExpanded();
    void onSearchCollapsed();

    void onShowMore(View view);
    void onHideMore(View view);
}
