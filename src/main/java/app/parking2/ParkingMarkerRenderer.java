/*
 * Draws parking areas as map markers through the clustering library's default renderer. Each
 * marker's icon depends on the area's selection, restriction, status and electric flags, and each
 * drawable is turned into an icon once and cached. A camera-idle callback records whether the zoom
 * is below 15, and cluster rendering is allowed only then. select, deselect and updateStatus
 * change the area first, then swap the icon of its marker when one is shown; a bind listener, if
 * set, is told about each rendered marker.
 */
package app.parking2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import se.obtelix.pbolaget.android.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.HashMap;
import java.util.Map;

public class ParkingMarkerRenderer extends DefaultClusterRenderer<ParkingArea> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {
    /**
     * Maps a drawable resource id to its BitmapDescriptor. It is shared by all markers and is
     * never cleared.
     */
    final Map iconCache;
    final Context context;
    private MarkerBindListener bindListener;
    private final GoogleMap clusterManager;
    /**
     * Starts true, so clusters can render before the first camera-idle callback.
     */
    private boolean markersVisible;

    public ParkingMarkerRenderer(Context context, GoogleMap clusterManager, ClusterManager<ParkingArea> presenter) {
        super(context, clusterManager, presenter);
        this.iconCache = new HashMap();
        this.markersVisible = true;
        this.clusterManager = clusterManager;
        this.context = context;
    }

    // Renders the drawable into a bitmap icon and caches it per resource id
    private final BitmapDescriptor loadIcon(Context context, int resourceId) {
        if (this.iconCache.containsKey(resourceId)) {
            return (BitmapDescriptor) this.iconCache.get(resourceId);
        } else {
            Drawable icon = ContextCompat.getDrawable(context, resourceId);
            // The bounds match the bitmap size so the drawable fills it. A drawable with no
            // intrinsic size reports -1, and createBitmap then throws.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.draw(canvas);
            BitmapDescriptor clusterIcon;
            if (bitmap == null) {
                clusterIcon = null;
            } else {
                clusterIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
            }

            this.iconCache.put(resourceId, clusterIcon);
            return clusterIcon;
        }
    }

    /**
     * Restriction takes precedence over status, and the electric flag picks the _electric variant.
     * Example: an unrestricted electric area with status "FewAvailable" gets
     * selected_few_available_electric. Any other status, including the default "NoSupport", falls
     * back to the free icon.
     */
    private final BitmapDescriptor getSelectedIcon(ParkingArea parkingArea) {
        boolean electric = parkingArea.hasElectricCharging();
        if (parkingArea.isRestricted()) {
            return this.loadIcon(this.context, electric ? R.drawable.selected_restricted_electric : R.drawable.selected_restricted);
        } else {
            String status = parkingArea.getStatus();
            // The status must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (status) {
                case "Alltaken":
                    return this.loadIcon(this.context, electric ? R.drawable.selected_all_taken_electric : R.drawable.selected_all_taken);
                case "Free":
                    return this.loadIcon(this.context, electric ? R.drawable.selected_free_electric : R.drawable.selected_free);
                case "FewAvailable":
                    return this.loadIcon(this.context, electric ? R.drawable.selected_few_available_electric : R.drawable.selected_few_available);
            }

            return this.loadIcon(this.context, electric ? R.drawable.selected_free_electric : R.drawable.selected_free);
        }
    }

    /**
     * Same choice as getSelectedIcon, using the unselected drawables.
     */
    private final BitmapDescriptor getUnselectedIcon(ParkingArea parkingArea) {
        boolean electric = parkingArea.hasElectricCharging();
        if (parkingArea.isRestricted()) {
            return this.loadIcon(this.context, electric ? R.drawable.restricted_electric : R.drawable.restricted);
        } else {
            String status = parkingArea.getStatus();
            switch (status) {
                case "Alltaken":
                    return this.loadIcon(this.context, electric ? R.drawable.all_taken_electric : R.drawable.all_taken);
                case "Free":
                    return this.loadIcon(this.context, electric ? R.drawable.free_electric : R.drawable.free);
                case "FewAvailable":
                    return this.loadIcon(this.context, electric ? R.drawable.few_available_electric : R.drawable.few_available);
            }

            return this.loadIcon(this.context, electric ? R.drawable.free_electric : R.drawable.free);
        }
    }

    // Clusters are only drawn below zoom level 15
    @Override
    public void onCameraIdle() {
        // Updated only when the camera stops. Example: zoom 14.5 allows clusters, while zoom 15 or
        // more draws individual markers.
        this.markersVisible = this.clusterManager.getCameraPosition().zoom < 15.0F;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<ParkingArea> cluster) {
        return super.shouldRenderAsCluster(cluster) && this.markersVisible;
    }

    @Override
    public int getColor(int i) {
        // Ignores the cluster size, so every cluster gets the same color.
        return ContextCompat.getColor(this.context, R.color.cluster);
    }

    @Override
    public void onCameraMove() {
    }

    @Override
    protected void onBeforeClusterItemRendered(ParkingArea item, MarkerOptions options) {
        this.configureOptions(item, options);
    }

    @Override
    protected void onClusterItemRendered(ParkingArea item, Marker markerInstance) {
        this.notifyMarkerRendered(item, markerInstance);
    }

    /**
     * The icon and title are set before the library's own handling runs. The title is what the
     * info window shows when select opens it.
     */
    protected void configureOptions(ParkingArea parkingArea, MarkerOptions options) {
        BitmapDescriptor icon = parkingArea.isSelected() ? this.getSelectedIcon(parkingArea) : this.getUnselectedIcon(parkingArea);
        options.icon(icon);
        options.title(parkingArea.getTitle());
        super.onBeforeClusterItemRendered(parkingArea, options);
    }

    protected void notifyMarkerRendered(ParkingArea parkingArea, Marker markerInstance) {
        // The library handles the marker first, then the listener receives the finished marker.
        super.onClusterItemRendered(parkingArea, markerInstance);
        MarkerBindListener bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onMarkerBind(parkingArea, markerInstance);
        }
    }

    /**
     * The status is stored on the item even when getMarker finds no marker, for example while the
     * item sits inside a cluster. In that case configureOptions picks the icon at the next render.
     */
    public void updateStatus(ParkingArea parkingArea, String status) {
        parkingArea.setStatus(status);
        Marker markerInstance = this.getMarker(parkingArea);
        if (markerInstance != null) {
            BitmapDescriptor icon = parkingArea.isSelected() ? this.getSelectedIcon(parkingArea) : this.getUnselectedIcon(parkingArea);
            markerInstance.setIcon(icon);
        }

    }

    /**
     * The flag is set first, so a marker rendered later also gets the selected icon.
     */
    public void select(ParkingArea parkingArea) {
        parkingArea.setSelected(true);
        Marker markerInstance = this.getMarker(parkingArea);
        if (markerInstance != null) {
            markerInstance.setIcon(this.getSelectedIcon(parkingArea));
            markerInstance.showInfoWindow();
        }

    }

    public void deselect(ParkingArea parkingArea) {
        parkingArea.setSelected(false);
        Marker markerInstance = this.getMarker(parkingArea);
        if (markerInstance != null) {
            markerInstance.setIcon(this.getUnselectedIcon(parkingArea));
            markerInstance.hideInfoWindow();
        }

    }

    /**
     * Holds one listener; a new call replaces it, and null stops notifications.
     */
    public void setBindListener(MarkerBindListener bindListener) {
        this.bindListener = bindListener;
    }
}
