package app.map;

import app.parking2.ParkingArea;

import app.geometry.AreaShape;

class FeatureEntry {
  public final ParkingArea feature;
  /**
   * Null when the area text was empty or failed to parse; such entries never get an overlay.
   */
  public final AreaShape geometry;

  public FeatureEntry(ParkingArea feature, AreaShape geometry) {
    this.feature = feature;
    this.geometry = geometry;
  }
}
