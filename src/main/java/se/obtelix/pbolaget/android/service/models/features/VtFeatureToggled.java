/*
 * Holds a single on/off flag, which is false until set or mapped.
 */
package se.obtelix.pbolaget.android.service.models.features;

public class VtFeatureToggled {
    public boolean active;

}
