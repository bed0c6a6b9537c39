/*
 * One no-argument callback per destination: map, settings, parking, vehicles, profile, help,
 * notifications and favorites.
 */
package app.presenter;

public interface NavigationListener {
    void onOpenMap();
    void onOpenSettings();
    void onOpenParking();
    void onOpenVehicles();
    void onOpenProfile();
    void onOpenHelp();
    void onOpenNotifications();
    void onOpenFavorites();
}
