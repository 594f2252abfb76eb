package net.renvonia.cmsv7.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.google.code.microlog4android.LoggerFactory;

import panorama.PanoramaListener;

import common.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

import res.IdRes;
import res.LayoutRes;

public class StreetViewBDActivity extends AppCompatActivity {
	static {
		LoggerFactory.getLogger();
	}
	public ImageView backImage;
	public GViewerApp app;
	public PanoramaView panoramaView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.street_view_bd);

		app = (GViewerApp) getApplication();
		backImage = (ImageView) findViewById(IdRes.street_view_iv_back);
		backImage.setVisibility(View.VISIBLE);
		backImage.setOnTouchListener(new TouchListener(this, 25));
		backImage.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 21));

		String velIdno = this.getIntent().getStringExtra("velIdno");
		// Null coordinates fall back to 0 below.
		DeviceStatusInfo di = app.findDeviceInfo(velIdno).getStatus();
		
		Integer laY = di.getJingDu();
		Integer lngX = di.getWeiDu(); 
		if(laY==null )
			laY=0;
		if(lngX==null)
			lngX=0;

		panoramaView = (PanoramaView) findViewById(IdRes.panorama);
		panoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
		
		// Coordinates are stored as integers scaled by 1,000,000. For example, 116397000 becomes
		// 116.397.
		double x = laY / 1000000.0;
		double y = lngX / 1000000.0;

		// 设置事件监听
		panoramaView.setPanoramaViewListener(new PanoramaListener(this, 26));
		panoramaView.setPanorama(x, y, 0);
	}
	
	/**
	 * The panorama view is resumed before the superclass call.
	 */
	@Override
	public final void onResume() {
		panoramaView.onResume();
		super.onResume();
	}
	
	/**
	 * The panorama view is released before the superclass tears the activity down.
	 */
	@Override
	public final void onDestroy() {
		panoramaView.destroy();
		super.onDestroy();
	}

}
