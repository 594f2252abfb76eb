package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.map.MapWebView;
import net.renvonia.common.http.AsyncHttpClient;

/**
 * Shows street view in a WebView; the WebView is revealed once the map reports its first
 * successful load.
 */
public class StreetViewActivity extends AppCompatActivity {
    private static final Logger logger = LoggerFactory.getLogger();

    private GViewerApp gViewerApp;

    private ImageView mIvReturn;

    // 地图
    private MapWebView mMapView;
    private WebView mWebView;

    /**
     * Boxed Boolean, but initialized to false so the check in onLoadMapSuc never unboxes null.
     */
    private Boolean mIsLoadInMap = false; //地图是否加载成功

    private SharedPreferences mPreferences;

    public StreetViewActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_view);

        gViewerApp = (GViewerApp) getActivity().getApplication();

        // 更新日志输出配置文件
        PropertyConfigurator.getConfigurator(getActivity()).configure();

        mPreferences = getActivity().getSharedPreferences(
                "com.babelstart.cmsv7", MODE_PRIVATE);


        mIvReturn = (ImageView) findViewById(R.id.street_view_iv_back);

        mIvReturn.setVisibility(View.VISIBLE);

        mIvReturn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(getResources().getColor(
                            R.color.title_btn_select_color));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
                // Returning false lets the click listener still fire after the highlight.
                return false;
            }
        });

        mIvReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                getActivity().setResult(RESULT_CANCELED, null);
            }
        });


        mWebView = (WebView) findViewById(R.id.street_view_webview);
        mMapView = new MapWebView(mWebView, getActivity(), new StreetViewMapViewListener());
        // 街景模式
        mMapView.SetMapWebViewType(1);



        // The map view type is set before setupWebView runs, so setup starts in street view mode.
        mMapView.setupWebView();
        mMapView.enterStreetView(12000, 120000);

    }

    @Override
    public void onDestroy() {
        // 取消网络请求
        AsyncHttpClient.cancelRequest(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    public Activity getActivity() {
        return this;
    }


    public final class StreetViewMapViewListener implements MapWebView.MapViewListener {

        @Override
        public void MonitorOnclick(String devId) {

        }

        @Override
        public void onLoadMapSuc() {
            // Later load callbacks are ignored, so the WebView is made visible only on the first
            // success.
            if (mIsLoadInMap) {
                return;
            }

            mIsLoadInMap = true;
            mWebView.setVisibility(View.VISIBLE);

        }
    }

}
