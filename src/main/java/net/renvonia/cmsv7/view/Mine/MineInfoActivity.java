package net.renvonia.cmsv7.view.Mine;

import app.res.Layout2;
import app.res.ViewIds;
import app.res.StringResourceIds;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.util.TimeUtils;

/**
 * Read-only account details: account, company, and creation and expiry times.
 */
public class MineInfoActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger();

    public TextView accountValue;
    public TextView companyNameValue;
    public TextView createTimeValue;
    public TextView expiredTimeValue;
    public ImageView backButton;

    public GViewerApp app;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.mine_info);
        app = (GViewerApp) getApplication();
        Logger logger = GViewerApp.logger;
        getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

        accountValue = (TextView) findViewById(ViewIds.mine_info_account_value);
        companyNameValue = (TextView) findViewById(ViewIds.mine_info_company_name_value);
        createTimeValue = (TextView) findViewById(ViewIds.mine_info_create_time_value);
        expiredTimeValue = (TextView) findViewById(ViewIds.mine_info_expired_time_value);

        accountValue.setText(app.userAccount);
        companyNameValue.setText(app.companyName);

        // Null or empty shows the placeholder string. Any other value must be a decimal integer,
        // or Long.valueOf throws NumberFormatException and onCreate fails.
        if (app.createTime == null)
            createTimeValue.setText(StringResourceIds.mine_info_no_create_time_tv);
        else if (app.createTime.equals(""))
            createTimeValue.setText(StringResourceIds.mine_info_no_create_time_tv);
        else {
             String createTime = TimeUtils.formatTime(Long.valueOf(app.createTime));
            createTimeValue.setText(createTime);
        }

        // Same rules as the creation time, including the same placeholder resource and the same
        // decimal-integer precondition.
        if (app.expiredTime == null)
            expiredTimeValue.setText(StringResourceIds.mine_info_no_create_time_tv);
        else if (app.expiredTime.equals(""))
            expiredTimeValue.setText(StringResourceIds.mine_info_no_create_time_tv);
        else {
            String expiredTime = TimeUtils.formatTime(Long.valueOf(app.expiredTime));
            expiredTimeValue.setText(expiredTime);
        }

        backButton = (ImageView) findViewById(ViewIds.mine_info_iv_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnTouchListener(new ActionTouchListener(this, 7));

        backButton.setOnClickListener(new ScreenClickListener(this, 12));

    }
    
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
