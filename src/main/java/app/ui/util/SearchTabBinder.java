/*
 * Static helper that assigns a Navigator to a GuestAccountFragment's presenter field. The public
 * constructor does nothing.
 */
package app.ui.util;

import app.navigation.Navigator;

import se.obtelix.pbolaget.android.ui.GuestAccountFragment;

public abstract class SearchTabBinder {

    public static void bindModel(GuestAccountFragment fragment,
                                 Navigator presenter) {
        fragment.presenter = presenter;
    }

    public SearchTabBinder() {
    }
}
