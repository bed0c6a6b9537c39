package app.parking2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import res.ColorIds;
import res.DrawableIds;

import maps.RecyclerItems;

import markers.ListItemModel;
import markers.MarkerIcon;
import markers.MarkerIcons;
import markers.MarkerSettings;

import clustering.MapCluster;
import clustering.MapItem;
import clustering.ParkingPresenter;

import rendering.MarkerRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws parking markers with icons chosen by restriction, status, charging and selection. Clusters
 * are hidden when zoomed in.
 */
public class ParkingMarkerRenderer extends MarkerRenderer implements RecyclerItems.ItemChangeListener, RecyclerItems.MoveStartListener {
    final Map iconCache;
    final Context context;
    private MarkerBindListener bindListener;
    private final RecyclerItems clusterManager;
    private boolean markersVisible;

    public ParkingMarkerRenderer(Context context, RecyclerItems clusterManager, ParkingPresenter presenter) {
        super(context, clusterManager, presenter);
        // Icon cache keyed by drawable resource id, kept for the renderer's lifetime.
        this.iconCache = new HashMap();
        this.markersVisible = true;
        this.clusterManager = clusterManager;
        this.context = context;
    }

    // Renders the drawable into a bitmap icon and caches it per resource id
    private final MarkerIcon loadIcon(Context context, int resourceId) {
        // Uses containsKey rather than a null check, so a cached null icon is not rebuilt.
        if (this.iconCache.containsKey(resourceId)) {
            return (MarkerIcon) this.iconCache.get(resourceId);
        } else {
            Drawable icon = ContextCompat.getDrawable(context, resourceId);
            // The drawable needs a positive intrinsic size, because createBitmap rejects a zero or
            // negative width or height.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.draw(canvas);
            MarkerIcon clusterIcon;
            if (bitmap == null) {
                clusterIcon = null;
            } else {
                clusterIcon = MarkerIcons.fromBitmap(bitmap);
            }

            this.iconCache.put(resourceId, clusterIcon);
            return clusterIcon;
        }
    }

    private final MarkerIcon getSelectedIcon(ParkingArea parkingArea) {
        boolean electric = parkingArea.hasElectricCharging();
        // Restriction wins over status: restricted areas ignore vacancy status.
        if (parkingArea.isRestricted()) {
            return this.loadIcon(this.context, electric ? DrawableIds.SELECTED_RESTRICTED_ELECTRIC : DrawableIds.SELECTED_RESTRICTED);
        } else {
            String status = parkingArea.getStatus();
            // A null status throws here, because a Java switch on a string calls hashCode.
            switch (status) {
                case "Alltaken":
                    return this.loadIcon(this.context, electric ? DrawableIds.SELECTED_ALL_TAKEN_ELECTRIC : DrawableIds.SELECTED_ALL_TAKEN);
                case "Free":
                    return this.loadIcon(this.context, electric ? DrawableIds.SELECTED_FREE_ELECTRIC : DrawableIds.SELECTED_FREE);
                case "FewAvailable":
                    return this.loadIcon(this.context, electric ? DrawableIds.SELECTED_FEW_AVAILABLE_ELECTRIC : DrawableIds.SELECTED_FEW_AVAILABLE);
            }

            // Unknown statuses, including the default "NoSupport", fall back to the free icon.
            return this.loadIcon(this.context, electric ? DrawableIds.SELECTED_FREE_ELECTRIC : DrawableIds.SELECTED_FREE);
        }
    }

    private final MarkerIcon getUnselectedIcon(ParkingArea parkingArea) {
        boolean electric = parkingArea.hasElectricCharging();
        // Same rules as the selected icon, using the unselected drawables.
        if (parkingArea.isRestricted()) {
            return this.loadIcon(this.context, electric ? DrawableIds.RESTRICTED_ELECTRIC : DrawableIds.RESTRICTED);
        } else {
            String status = parkingArea.getStatus();
            switch (status) {
                case "Alltaken":
                    return this.loadIcon(this.context, electric ? DrawableIds.ALL_TAKEN_ELECTRIC : DrawableIds.ALL_TAKEN);
                case "Free":
                    return this.loadIcon(this.context, electric ? DrawableIds.FREE_ELECTRIC : DrawableIds.FREE);
                case "FewAvailable":
                    return this.loadIcon(this.context, electric ? DrawableIds.FEW_AVAILABLE_ELECTRIC : DrawableIds.FEW_AVAILABLE);
            }

            return this.loadIcon(this.context, electric ? DrawableIds.FREE_ELECTRIC : DrawableIds.FREE);
        }
    }

    // Clusters are only drawn below zoom level 15
    @Override
    public void onIdle() {
        this.markersVisible = this.clusterManager.getCameraPosition().zoom < 15.0F;
    }

    @Override
    protected boolean shouldRenderAsCluster(MapCluster cluster) {
        // Both the base rule and the zoom check must allow clustering.
        return super.shouldRenderAsCluster(cluster) && this.markersVisible;
    }

    @Override
    public int getClusterColor(int i) {
        // Same color for every cluster; the argument is ignored.
        return ContextCompat.getColor(this.context, ColorIds.CLUSTER);
    }

    @Override
    public void onMoveStarted() {
    }

    @Override
    protected void onBeforeItemRendered(MapItem item, MarkerSettings options) {
        this.configureOptions((ParkingArea) item, options);
    }

    @Override
    protected void onItemRendered(MapItem item, ListItemModel markerInstance) {
        this.notifyMarkerRendered((ParkingArea) item, markerInstance);
    }

    protected void configureOptions(ParkingArea parkingArea, MarkerSettings options) {
        // The icon follows the current selected flag and status before the base class receives the
        // options.
        MarkerIcon icon = parkingArea.isSelected() ? this.getSelectedIcon(parkingArea) : this.getUnselectedIcon(parkingArea);
        options.icon(icon);
        options.title(parkingArea.getTitle());
        super.onBeforeItemRendered(parkingArea, options);
    }

    protected void notifyMarkerRendered(ParkingArea parkingArea, ListItemModel markerInstance) {
        // The listener is called after the base handling, and only if one is set.
        super.onItemRendered(parkingArea, markerInstance);
        MarkerBindListener bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onMarkerBind(parkingArea, markerInstance);
        }
    }

    public void updateStatus(ParkingArea parkingArea, String status) {
        // Status is stored even when no marker exists, so a later render picks it up.
        parkingArea.setStatus(status);
        ListItemModel markerInstance = this.getMarker(parkingArea);
        if (markerInstance != null) {
            MarkerIcon icon = parkingArea.isSelected() ? this.getSelectedIcon(parkingArea) : this.getUnselectedIcon(parkingArea);
            markerInstance.setIcon(icon);
        }

    }

    public void select(ParkingArea parkingArea) {
        // The flag is set before the marker lookup, so an area with no marker yet still renders as
        // selected later.
        parkingArea.setSelected(true);
        ListItemModel markerInstance = this.getMarker(parkingArea);
        if (markerInstance != null) {
            markerInstance.setIcon(this.getSelectedIcon(parkingArea));
            markerInstance.showInfo();
        }

    }

    public void deselect(ParkingArea parkingArea) {
        // Mirrors select: flag first, then icon and info window only if the marker exists.
        parkingArea.setSelected(false);
        ListItemModel markerInstance = this.getMarker(parkingArea);
        if (markerInstance != null) {
            markerInstance.setIcon(this.getUnselectedIcon(parkingArea));
            markerInstance.hideInfo();
        }

    }

    public void setBindListener(MarkerBindListener bindListener) {
        this.bindListener = bindListener;
    }
}
