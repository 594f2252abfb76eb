// Stand-in for the Baidu map cluster utility (com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer)
// in the form the app's copy has: puts one marker per cluster on the map. A single item gets a marker with its own
// icon, title and colours (handed to the item); a group gets a marker titled with its size.
package com.baidu.mapapi.clusterutil.clustering.view;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TitleOptions;

import net.renvonia.cmsv7.app.GViewerApp;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final Context context;
    private final BaiduMap map;
    private final ClusterManager<T> manager;
    private final GViewerApp app;
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();

    public DefaultClusterRenderer(Context context, BaiduMap map, ClusterManager<T> manager, GViewerApp app) {
        this.context = context;
        this.map = map;
        this.manager = manager;
        this.app = app;
    }

    public void onClustersChanged(List<Cluster<T>> clusters) {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        for (Cluster<T> cluster : clusters) {
            if (cluster.getSize() == 1) {
                T item = cluster.getItems().get(0);
                Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(item.getPosition())
                        .icon(item.getBitmapDescriptor()).zIndex(item.getmZIndex())
                        .titleOptions(new TitleOptions().text(item.getTitle()).titleBgColor(item.getBgColor())
                                .titleFontColor(item.getFontColor())));
                item.setMarker(marker);
                markers.put(marker, cluster);
            } else {
                Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(cluster.getPosition())
                        .titleOptions(new TitleOptions().text(String.valueOf(cluster.getSize()))));
                markers.put(marker, cluster);
                for (T item : cluster.getItems()) {
                    // items inside a group keep a marker that is off the map, so their updates still have a target
                    if (item.getMarker() == null) {
                        Marker hidden = (Marker) map.addOverlay(new MarkerOptions().position(item.getPosition()));
                        hidden.remove();
                        item.setMarker(hidden);
                    }
                }
            }
        }
    }

    public Cluster<T> getCluster(Marker marker) {
        return markers.get(marker);
    }
}
