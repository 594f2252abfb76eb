package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * View model kept for a screen (stateAutomaticallySaved: whether its state is saved on its own,
 * activity: the screen it was made for), plus the map visibility check of the Baidu screens.
 */
public final class ScreenViewModel extends ViewModel {
    public final boolean stateAutomaticallySaved;
    public final Activity activity;

    public ScreenViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
        this.activity = null;
    }

    public ScreenViewModel(Activity activity) {
        this.stateAutomaticallySaved = false;
        this.activity = activity;
    }

    /** Whether the point lies in the part of the map now on screen. */
    public static boolean isOnScreen(BaiduMap baiduMap, LatLng latLng) {
        LatLngBounds bound = baiduMap.getMapStatus().bound;
        return bound != null && bound.contains(latLng);
    }
}
