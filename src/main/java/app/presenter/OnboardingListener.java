/*
 * Continue and skip callbacks, plus a location permission granted flag.
 */
package app.presenter;

public interface OnboardingListener {
    void onContinue();
    void onLocationPermissionChanged(boolean granted);
    void onSkip();
}
