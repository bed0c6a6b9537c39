/*
 * Fixed map defaults named for Gothenburg: bounds given as southwest then northeast corner, and a
 * center point inside them.
 */
package app.util2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract class MapDefaults {
   public static final LatLngBounds GOTHENBURG_BOUNDS = new LatLngBounds(new LatLng(57.5408547D, 11.594527D), new LatLng(57.86305489999999D, 12.1928381D));
   public static final LatLng GOTHENBURG_CENTER = new LatLng(57.70887D, 11.97456D);
}
