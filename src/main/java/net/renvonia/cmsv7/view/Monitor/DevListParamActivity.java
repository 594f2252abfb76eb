package net.renvonia.cmsv7.view.Monitor;

import app.res.ViewIds;
import app.res.Layout2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.listener.DevListMoreCheckListener;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

/**
 * Binds four toggles to entries 2 to 5 of the app-wide check-state list.
 */
public class DevListParamActivity extends BaseActivity{

    private static final Logger logger = LoggerFactory.getLogger();
    public GViewerApp app;
    public SharedPreferences prefs;
    public ImageView backButton;

    public ToggleButton toggle3;
    public ToggleButton toggle4;
    public ToggleButton toggle5;
    public ToggleButton toggle6;
    public List settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.dev_list_param);
        app = (GViewerApp) getApplication();
        prefs = getSharedPreferences("com.babelstart.cmsv7", 0);
        backButton = (ImageView) findViewById(ViewIds.iv_back_dev_list_param);
        backButton.setOnTouchListener(new ActionTouchListener(this, 16));
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        settings = app.devListParams;
        toggle3 = (ToggleButton) findViewById(ViewIds.dev_list_param_check3);
        toggle4 = (ToggleButton) findViewById(ViewIds.dev_list_param_check4);
        toggle5= (ToggleButton) findViewById(ViewIds.dev_list_param_check5);
        toggle6 = (ToggleButton) findViewById(ViewIds.dev_list_param_check6);
        // settings must hold at least six non-null Boolean entries. Unboxing a null throws
        // NullPointerException, and a shorter list throws IndexOutOfBoundsException.
        toggle3.setChecked((Boolean) settings.get(2));
        toggle4.setChecked((Boolean) settings.get(3));
        toggle5.setChecked((Boolean) settings.get(4));
        toggle6.setChecked((Boolean) settings.get(5));
        // Listener indices 0 to 3 go with toggles 3 to 6 in the same order, one more than the list
        // offset of 2.
        toggle3.setOnCheckedChangeListener(new DevListMoreCheckListener(this, 0));
        toggle4.setOnCheckedChangeListener(new DevListMoreCheckListener(this, 1));
        toggle5.setOnCheckedChangeListener(new DevListMoreCheckListener(this, 2));
        toggle6.setOnCheckedChangeListener(new DevListMoreCheckListener(this, 3));
    }

    @Override
    public final void onDestroy()
    {
        // Puts back the list read in onCreate, so app.checkStates ends up as that object even if
        // it was replaced while this screen was open.
        app.devListParams = settings;
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }


}
