package net.renvonia.cmsv7.view.Monitor;

import res.IdIds;
import res.LayoutIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenClickListener;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import panorama.PanoramaViewListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import touch.ViewTouchListener;

/**
 * 实时监控-街景
 *
 */
public class StreetViewBDActivity extends AppCompatActivity {

    private static final Logger logger = LoggerFactory.getLogger();

    public GViewerApp app;

    public ImageView backButton;// 后退按钮

    public PanoramaView panoramaView;

    /**
     * Requires the "velIdno" extra to match a known vehicle that has a status; otherwise v or s is
     * null and this throws.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int jingDu = 0, weiDu = 0;
        DeviceStatusInfo s;

        setContentView(LayoutIds.street_view_bd);

        app = (GViewerApp) getApplication();

        backButton = (ImageView) findViewById(IdIds.street_view_iv_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnTouchListener(new ViewTouchListener(this, 23));
        backButton.setOnClickListener(new ScreenClickListener(this, 20));

        Intent getInt = getIntent();
        String velIdno;
        velIdno = getInt.getStringExtra("velIdno");

        VehicleInfo v = app.getVehicleByPlate(velIdno);

        s = v.getStatus();

        Integer lng = s.getJingDu();
        Integer lat = s.getWeiDu();

        // A missing coordinate falls back to 0, so the panorama is requested at that position.
        if (lng == null) {
            lng = 0;
        }
        if (lat == null) {
            lat = 0;
        }

        jingDu = lng;
        weiDu = lat;

        panoramaView = (PanoramaView) findViewById(IdIds.panorama);
        panoramaView
                .setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);

        // Coordinates are stored as degrees times 1e6, e.g. 116397000 / 1e6 = 116.397. Dividing by
        // a double avoids integer truncation.
        double lngDouble = jingDu / 1e6;
        double latDouble = weiDu / 1e6;
        panoramaView
                .setPanoramaViewListener(new PanoramaViewListener(this, 25));
        // Longitude comes first. The raw device coordinates are used here, without
        // CoordinateConverter.
        panoramaView.setPanorama(lngDouble, latDouble, 0);
    }

    @Override
    public final void onDestroy() {
        // The panorama is released before the activity is torn down.
        panoramaView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        panoramaView.onResume();
        super.onResume();
    }
}
