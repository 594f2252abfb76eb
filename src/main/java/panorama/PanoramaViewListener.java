/*
 * Receives the Baidu panorama view's three load callbacks for the street-view screen and writes
 * each to the microlog4android logger, adding the JSON or error text it is given. The activity and
 * kind passed in are only stored.
 */
package panorama;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import net.renvonia.cmsv7.view.Monitor.StreetViewBDActivity;

/**
 * Load events of the street view's panorama; they are logged.
 */
public final class PanoramaViewListener implements com.baidu.lbsapi.panoramaview.PanoramaViewListener {
    /**
     * One logger is shared by every instance.
     */
    private static final Logger logger = LoggerFactory.getLogger();

    public final StreetViewBDActivity activity;
    public final int kind;

    public PanoramaViewListener(StreetViewBDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onLoadPanoramaBegin() {
        logger.log(Level.INFO, "StreetViewBDActivity onLoadPanoramaBegin");
    }

    @Override
    public final void onLoadPanoramaEnd(String json) {
        logger.log(Level.INFO, "StreetViewBDActivity onLoadPanoramaEnd " + json);
    }

    @Override
    public final void onLoadPanoramaError(String error) {
        // Errors are logged at INFO like the other two events, so the log level does not tell them
        // apart.
        logger.log(Level.INFO, "StreetViewBDActivity onLoadPanoramaError " + error);
    }
}
