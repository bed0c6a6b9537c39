/*
 * Stores the given LocationSettingsRequest in the target field of a ContactFragment, replacing any
 * earlier value.
 */
package app.inject;

import se.obtelix.pbolaget.android.ContactFragment;

import com.google.android.gms.location.LocationSettingsRequest;

public abstract  class ContactFragmentInjector {
    public static void setPresenter(ContactFragment target, LocationSettingsRequest settingsRequest) {
        target.target = settingsRequest;
    }
}
