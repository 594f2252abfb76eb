// Stand-in for the Baidu map cluster utility (com.baidu.mapapi.clusterutil.clustering.ClusterManager) in the form
// the app's copy has. It keeps the items, groups those closer than 100 px at the current zoom while the app has
// clustering on, hands the groups to its renderer, and turns marker clicks into cluster or item clicks.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import net.renvonia.cmsv7.app.GViewerApp;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener {
    private final BaiduMap map;
    private final GViewerApp app;
    private InfoWindow infoWindow;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private float lastZoom = Float.NaN;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;

    public ClusterManager(Context context, BaiduMap map, GViewerApp app, InfoWindow infoWindow, List<T> items) {
        this.map = map;
        this.app = app;
        this.infoWindow = infoWindow;
        this.items.addAll(items);
        this.renderer = new DefaultClusterRenderer<>(context, map, this, app);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.onClustersChanged(new ArrayList<Cluster<T>>());
        this.renderer = renderer;
        cluster();
    }

    /**
     * Runs synchronously on the calling thread and groups items by fixed grid cells; the library's
     * ClusterManager clusters in a background task and, with its default algorithm, joins items
     * that lie within a distance of each other, so two close items on either side of a cell border
     * stay apart here but not there.
     */
    public void cluster() {
        float zoom = map.getMapStatus().zoom;
        lastZoom = zoom;
        // one grid cell is 100 px of a 256 px Mercator world tile scaled to the zoom
        double cell = 100.0 / (256.0 * Math.pow(2.0, zoom));
        Map<String, Cluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            String key;
            if (app.markerCluster) {
                double x = (p.longitude + 180.0) / 360.0;
                double sin = Math.sin(Math.toRadians(p.latitude));
                double y = 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
                key = (long) Math.floor(x / cell) + ":" + (long) Math.floor(y / cell);
            } else {
                key = String.valueOf(cells.size());
            }
            Cluster<T> cluster = cells.get(key);
            if (cluster == null) {
                cluster = new Cluster<>(p);
                cells.put(key, cluster);
            }
            cluster.add(item);
        }
        renderer.onClustersChanged(new ArrayList<>(cells.values()));
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster == null) {
            return false;
        }
        if (cluster.getSize() == 1) {
            return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(cluster.getItems().get(0));
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != lastZoom) {
            cluster();
        }
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }
}
