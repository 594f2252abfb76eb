package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * View model kept for a screen (a: whether its state is saved on its own, b: the screen it was
 * made for), plus the map visibility check of the Baidu screens.
 */
public final class y0_2 extends ViewModel {
    public final boolean a;
    public final Activity b;

    public y0_2(boolean z) {
        this.a = z;
        this.b = null;
    }

    public y0_2(Activity activity) {
        this.a = false;
        this.b = activity;
    }

    /** Whether the point lies in the part of the map now on screen. */
    public static boolean g(BaiduMap baiduMap, LatLng latLng) {
        LatLngBounds bound = baiduMap.getMapStatus().bound;
        return bound != null && bound.contains(latLng);
    }
}
