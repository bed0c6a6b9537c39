package app.presenter;

/**
 * The bicycle station row's listener variable (fragment_bicycle_station_dialog). Written from its
 * one caller, BicycleStationItemBindingImpl, which only accepts it: no member is called.
 */
public interface StationListener {
}
