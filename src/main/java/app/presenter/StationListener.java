package app.presenter;

/**
 * The bicycle station row's listener variable (fragment_bicycle_station_dialog); BicycleStationItemBindingImpl
 * only keeps it: it has no members.
 */
public interface StationListener {
}
