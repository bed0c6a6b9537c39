/*
 * Pairs a parking area with its parsed geometry, which is null when no area string was given or
 * parsing failed.
 */
package app.map;

import app.parking2.ParkingArea;

import com.google.maps.android.data.Geometry;

class FeatureEntry {
  public final ParkingArea feature;
  public final Geometry geometry;

  public FeatureEntry(ParkingArea feature, Geometry geometry) {
    this.feature = feature;
    this.geometry = geometry;
  }
}
