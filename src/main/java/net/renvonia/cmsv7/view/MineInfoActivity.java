/*
 * Shows account name, company name, creation time and expiry time from fields on GViewerApp. Both
 * times are stored as numeric strings and formatted with DateUtils.formatTime. A null or empty
 * value shows the same "no create time" placeholder for either field. The back icon gets a
 * TouchListener with selector 14 and a ScreenClickListener with selector 15.
 */
package net.renvonia.cmsv7.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import touch.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public class MineInfoActivity extends AppCompatActivity {
    private static final Logger logger = LoggerFactory.getLogger();

    public GViewerApp app;

    public TextView accountText;
    public TextView companyText;
    public TextView createTimeText;
    public TextView expiredTimeText;

    public ImageView backIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mine_info);

        this.app = (GViewerApp) this.getApplication();
        Logger appLogger = GViewerApp.logger;
        this.getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

        accountText				= (TextView) findViewById(IdRes.mine_info_account_value);		//用户名
        companyText				= (TextView) findViewById(IdRes.mine_info_company_name_value);	//公司名称
        createTimeText			= (TextView) findViewById(IdRes.mine_info_create_time_value);	//开通时间
        expiredTimeText			= (TextView) findViewById(IdRes.mine_info_expired_time_value);	//到期时间

        accountText.setText(this.app.accountName);
        companyText.setText(this.app.companyName);

        // Null and empty are checked separately before parsing. A non-numeric string makes
        // Long.valueOf throw NumberFormatException, which ends onCreate.
        if(this.app.createTime == null){
            createTimeText.setText(StringRes.mine_info_no_create_time_tv);
        }else{
            if(this.app.createTime.equals("")){
                createTimeText.setText(StringRes.mine_info_no_create_time_tv);
            }else{
                String uTimeStr = util.DateUtils.formatTime(Long.valueOf(this.app.createTime));
                createTimeText.setText(uTimeStr);
            }
        }

        // The expiry field uses the same placeholder text as the creation field.
        if(this.app.expiredTime == null){
            expiredTimeText.setText(StringRes.mine_info_no_create_time_tv);
        }else{
            if(this.app.expiredTime.equals("")){
                expiredTimeText.setText(StringRes.mine_info_no_create_time_tv);
            }else{
                String expiredTimeStr = util.DateUtils.formatTime(Long.valueOf(this.app.expiredTime));
                expiredTimeText.setText(expiredTimeStr);
            }
        }
        backIcon = (ImageView) findViewById(IdRes.mine_info_iv_back);
        backIcon.setVisibility(View.VISIBLE);
        // The touch listener uses selector 14 and the click listener uses selector 15; both
        // receive this activity.
        backIcon.setOnTouchListener(new TouchListener(this, 14));
        backIcon.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 15));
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
