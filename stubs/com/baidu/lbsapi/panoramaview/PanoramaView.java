// Stand-in for the Baidu panorama SDK (com.baidu.lbsapi.panoramaview.PanoramaView): a plain view that keeps the
// requested position; no street imagery is available, so each request ends in onLoadPanoramaError.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
    private PanoramaViewListener listener;
    private ImageDefinition imageLevel = ImageDefinition.ImageDefinitionMiddle;
    private double lng;
    private double lat;

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        imageLevel = level;
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanorama(double lng, double lat, int coordType) {
        this.lng = lng;
        this.lat = lat;
        if (listener != null) {
            listener.onLoadPanoramaBegin();
            listener.onLoadPanoramaError("panorama not available");
        }
    }

    public void onResume() {
    }

    public void destroy() {
        listener = null;
    }

    public enum ImageDefinition {
        ImageDefinitionMiddle
    }
}
