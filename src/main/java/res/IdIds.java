package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class IdIds extends app.res.ViewIds {
    public static int bMapView = com.renvonia.cmsv7baidu.R.id.bMapView;
    public static int playback_list_fragment_track_bd = com.renvonia.cmsv7baidu.R.id.playback_list_fragment_track_bd;
    public static int panorama = com.renvonia.cmsv7baidu.R.id.panorama;
    public static int bMapViewTrack = com.renvonia.cmsv7baidu.R.id.bMapViewTrack;
}
