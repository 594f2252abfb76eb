package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lee.wheel.widget.WheelItem;

import java.util.ArrayList;
import java.util.Calendar;

import listener.TouchListener;
import listener.ClickListener;
import listener.TextChangeListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.VehiDetailSaveBean;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import resource.DrawableRes;
import resource.IdRes;
import resource.LayoutRes;
import resource.StringRes;

/**
 * Screen for editing one vehicle's details. The working values live in detailBean and are mirrored
 * into the views below.
 */
public class VehiDetailSaveActivity extends Activity {

    public GViewerApp app;
    public VehiDetailSaveActivity activity;
    /**
     * Final, so state restored from the app is copied into it field by field rather than by
     * swapping the reference.
     */
    public final VehiDetailSaveBean detailBean = new VehiDetailSaveBean();

    public String vehiIdno;
    public VehiDetailSaveBean savedBean;

    //添加车辆 界面
    public ScrollView scrollView;

    public TextView plateColorText;//车牌颜色
    public TextView velTypeText;//车辆类型
    public TextView startTimeText;//服务时间开始
    public TextView endTimeText;//服务时长结束
    public TextView installText;//安装时间
    public TextView remarkText;//备注

    public EditText approvedNumInput;//核定人数
    public EditText approvedLoadInput;//核定载重
    public EditText contactPersonInput;//联系人
    public EditText contactPhoneInput;//联系方式
    public EditText speedLimitInput;//车速限制

    public ImageView vehiIconView;//车辆图标
    public TextView devIdnoText;//设备编号
    public EditText serialInput1;//设备序列号
    public TextView devIdno2Text;//设备编号
    public EditText serialInput2;//设备序列号1

    public RelativeLayout plateColorLabel;//点击显示车牌颜色数据
    public RelativeLayout velTypeLabel;//点击显示车辆类型数据
    public RelativeLayout startTimeLabel;//点击显示开始时间选择框
    public RelativeLayout endTimeLabel;//点击显示结束时间选择框
    public RelativeLayout installLabel;//安装时间
    public RelativeLayout iconLabel;//点击显示车辆图标数据


    public LinearLayout devInfoLayout;//设备两个


    public Calendar startCalendar;
    public Calendar endCalendar;
    public Calendar installCalendar;

    //车牌 颜色数据
    public final ArrayList<WheelItem> colorOptions = new ArrayList<>();
    //车辆 类型数据
    public final ArrayList<WheelItem> typeOptions = new ArrayList<>();
    //车辆图标 数据
    public final ArrayList<WheelItem> iconOptions = new ArrayList<>();

    //logger (log日志) 对象
    public static final Logger logger = LoggerFactory.getLogger();

    public ImageView iv_dev_serial;

    //扫码结果，填入设备序列号
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns null for a request code that the scanner did not start, so other results are
        // ignored here.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // A cancelled scan gives null contents, and then the bean and the first serial field
            // keep their current values.
            String contents = scanResult.getContents();
            if (contents != null) {
                detailBean.setSerialID1(contents);
                serialInput1.setText(contents);
            }

        }
    }


    /**
     * Field order matters here. The bean is filled first, then the views are found and their
     * listeners attached, then the option lists are built, and only then are the views filled from
     * the bean.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.vehi_detail_save);
        app = (GViewerApp) getApplication();
        Intent intent = getIntent();
        vehiIdno = intent.getStringExtra("velIdno");
        savedBean = app.vehiDetailSaveBean;
        // When the app holds no saved bean, detailBean keeps its defaults and the views below show
        // those.
        if (savedBean != null) {
            detailBean.setIconSave(savedBean.getIconSave());
            detailBean.setStrApprovedLoad(savedBean.getStrApprovedLoad());
            detailBean.setStrApprovedNum(savedBean.getStrApprovedNum());
            detailBean.setStrInstallTime(savedBean.getStrInstallTime());
            detailBean.setStrEndTime(savedBean.getStrEndTime());
            detailBean.setStrStartTime(savedBean.getStrStartTime());
            detailBean.setStrVelType(savedBean.getStrVelType());
            detailBean.setStrPlateColor(savedBean.getStrPlateColor());
            detailBean.setPlateColorSave(savedBean.getPlateColorSave());
            detailBean.setApprovedLoadSave(savedBean.getApprovedLoadSave());
            detailBean.setApprovedNumberSave(savedBean.getApprovedNumberSave());
            detailBean.setDevIDNO1(savedBean.getDevIDNO1());
            detailBean.setSerialID1(savedBean.getSerialID1());
            detailBean.setDevIDNO2(savedBean.getDevIDNO2());
            detailBean.setSerialID2(savedBean.getSerialID2());
            detailBean.setDevNum(savedBean.getDevNum());
            detailBean.setInstallDateSave(savedBean.getInstallDateSave());
            detailBean.setSpeedLimitSave(savedBean.getSpeedLimitSave());
            detailBean.setVehicleTypeSave(savedBean.getVehicleTypeSave());
            detailBean.setVehiColorSave(savedBean.getVehiColorSave());
            detailBean.setLinkPeopleSave(savedBean.getLinkPeopleSave());
            detailBean.setLinkPhoneSave(savedBean.getLinkPhoneSave());
            detailBean.setStrRemark(savedBean.getStrRemark());


        }
        activity = this;

        // vehiIdno comes from the "velIdno" extra and is used only to look up the title.
        VehicleInfo oneInfo = app.findVehiInfo(vehiIdno);

        TextView title = (TextView) findViewById(IdRes.vehi_detail_textview_title_save);
        title.setText(oneInfo.getVehiName(app.vehiNameOption));

        //点击完成 ，保存添加车辆信息
        TextView saveText = (TextView) findViewById(IdRes.vehi_detail_save_textview_save);
        // Modes 0, 1 and 2 of ClickListener are separate instances: save, return and the shared
        // label handler.
        saveText.setOnClickListener(new ClickListener(this, 0));

        scrollView = (ScrollView) findViewById(IdRes.vehi_detail_layout_vehi_save);
        plateColorText = (TextView) findViewById(IdRes.vehi_detail_plate_color_value_save);
        velTypeText = (TextView) findViewById(IdRes.vehi_detail_vel_type_value_save);
        startTimeText = (TextView) findViewById(IdRes.vehi_detail_server_start_time_value_save);
        endTimeText = (TextView) findViewById(IdRes.vehi_detail_vel_server_end_time_value_save);
        installText = (TextView) findViewById(IdRes.vehi_detail_install_value_save);
        approvedNumInput = (EditText) findViewById(IdRes.et_vehi_detail_check_num_save);//核定人数
        // These watchers are attached before the setText calls further down, so filling the fields
        // from the bean also fires them.
        approvedNumInput.addTextChangedListener(new TextChangeListener(0));
        approvedLoadInput = (EditText) findViewById(IdRes.et_vehi_detail_check_weight_save);//核定载重
        approvedLoadInput.addTextChangedListener(new TextChangeListener(1));
        contactPersonInput = (EditText) findViewById(IdRes.et_vehi_detail_contact_person_save);//联系人
        contactPhoneInput = (EditText) findViewById(IdRes.et_vehi_detail_contact_num_save);//联系方式
        speedLimitInput = (EditText) findViewById(IdRes.et_vehi_detail_limit_save);//车速限制
        speedLimitInput.addTextChangedListener(new TextChangeListener(2));
        vehiIconView = (ImageView) findViewById(IdRes.vehi_detail_vel_icon_save);//车辆图标
        devIdnoText = (TextView) findViewById(IdRes.vehi_detail_idno_value_save);//设备编号
        iv_dev_serial = (ImageView) findViewById(IdRes.iv_vehi_detail_dev_num_save);//设备序列号
        serialInput1 = (EditText) findViewById(IdRes.et_vehi_detail_dev_num_save);//设备序列号
        //第二个设备
        devIdno2Text = (TextView) findViewById(IdRes.vehi_detail_idno_value_save2);//设备编号1
        serialInput2 = (EditText) findViewById(IdRes.et_vehi_detail_dev_num_save2);//设备序列号1

        plateColorLabel = (RelativeLayout) findViewById(IdRes.rlayout_vehi_detail_plate_color_label_save);
        velTypeLabel = (RelativeLayout) findViewById(IdRes.rlayout_vehi_detail_vel_type_label_save);
        startTimeLabel = (RelativeLayout) findViewById(IdRes.rlayout_vehi_detail_server_start_time_label_save);
        endTimeLabel = (RelativeLayout) findViewById(IdRes.rlayout_vehi_detail_vel_server_end_time_label_save);
        installLabel = (RelativeLayout) findViewById(IdRes.rlayout_vehi_detail_save_install_label);
        iconLabel = (RelativeLayout) findViewById(IdRes.rlayout_vehi_detail_vel_icon_label_save);
        devInfoLayout = (LinearLayout) findViewById(IdRes.layout_vehi1_detail_dev_info_save_2);

        remarkText = (TextView) findViewById(IdRes.vehi_detail_remark_value_save);


        // One instance is shared by all six labels and the scan icon, so any per-view behaviour
        // has to come from the clicked view, not from the listener.
        ClickListener labelListener = new ClickListener(this, 2);
        plateColorLabel.setOnClickListener(labelListener);
        velTypeLabel.setOnClickListener(labelListener);
        startTimeLabel.setOnClickListener(labelListener);//开始时间
        endTimeLabel.setOnClickListener(labelListener);//结束时间
        installLabel.setOnClickListener(labelListener);//安装时间
        iconLabel.setOnClickListener(labelListener);
        iv_dev_serial.setOnClickListener(labelListener);

        ImageView returnView = (ImageView) findViewById(IdRes.vehi_detail_save_btn_return_save);
        // The return icon gets both a touch listener and a click listener.
        returnView.setOnTouchListener(new TouchListener(this, 2));
        returnView.setOnClickListener(new ClickListener(this, 1));
        int i;
        // The wheel shows types in list order, not value order. Code that maps a selection back
        // must read WheelItem.value, not the position.
        for (i = 0; i < 17; ++i) {
            WheelItem typeOption = new WheelItem();
            if (i == 0) {
                typeOption.value = 0;
                typeOption.label = getString(StringRes.vel_detail_save_type_1);
            } else if (i == 1) {
                typeOption.value = 1;
                typeOption.label = getString(StringRes.vel_detail_save_type_2);
            } else if (i == 2) {
                typeOption.value = 2;
                typeOption.label = getString(StringRes.vel_detail_save_type_3);
            } else if (i == 3) {
                typeOption.value = 3;
                typeOption.label = getString(StringRes.vel_detail_save_type_4);
            } else if (i == 4) {
                // Position 4 holds value 14, and 12 and 13 follow. The plain run resumes at
                // position 7 with value 4. Value 10 never appears in this list.
                typeOption.value = 14;
                typeOption.label = getString(StringRes.vel_detail_save_type_14);
            } else if (i == 5) {
                typeOption.value = 12;
                typeOption.label = getString(StringRes.vel_detail_save_type_12);
            } else if (i == 6) {
                typeOption.value = 13;
                typeOption.label = getString(StringRes.vel_detail_save_type_13);
            } else if (i == 7) {
                typeOption.value = 4;
                // From here the string suffix is one higher than the value. For example, type_5
                // carries value 4.
                typeOption.label = getString(StringRes.vel_detail_save_type_5);
            } else if (i == 8) {
                typeOption.value = 5;
                typeOption.label = getString(StringRes.vel_detail_save_type_6);
            } else if (i == 9) {
                typeOption.value = 6;
                typeOption.label = getString(StringRes.vel_detail_save_type_7);
            } else if (i == 10) {
                typeOption.value = 7;
                typeOption.label = getString(StringRes.vel_detail_save_type_8);
            } else if (i == 11) {
                typeOption.value = 8;
                typeOption.label = getString(StringRes.vel_detail_save_type_9);
            } else if (i == 12) {
                typeOption.value = 9;
                typeOption.label = getString(StringRes.vel_detail_save_type_10);
            } else if (i == 13) {
                typeOption.value = 11;
                typeOption.label = getString(StringRes.vel_detail_save_type_11);
            } else if (i == 14) {
                typeOption.value = 15;
                typeOption.label = getString(StringRes.vel_detail_save_type_15);
            } else if (i == 15) {
                typeOption.value = 16;
                typeOption.label = getString(StringRes.vel_detail_save_type_16);
            } else if (i == 16) {
                typeOption.value = 17;
                typeOption.label = getString(StringRes.vel_detail_save_type_17);
            }

            typeOptions.add(typeOption);
        }


        // Thirteen plate colours, listed in display order. Their values are not contiguous.
        for (i = 0; i < 13; ++i) {
            WheelItem colorOption = new WheelItem();
            if (i == 0) {
                colorOption.value = 1;
                colorOption.label = getString(StringRes.vel_detail_save_color_1);
            } else if (i == 1) {
                colorOption.value = 2;
                colorOption.label = getString(StringRes.vel_detail_save_color_2);
            } else if (i == 2) {
                colorOption.value = 3;
                colorOption.label = getString(StringRes.vel_detail_save_color_3);
            } else if (i == 3) {
                colorOption.value = 4;
                colorOption.label = getString(StringRes.vel_detail_save_color_4);
            } else if (i == 4) {
                colorOption.value = 5;
                colorOption.label = getString(StringRes.vel_detail_save_color_5);
            } else if (i == 5) {
                // From position 5 the values jump: 93, 224, 225, 91, 92 and 94.
                colorOption.value = 93;
                colorOption.label = getString(StringRes.vel_detail_save_color_6);
            } else if (i == 6) {
                colorOption.value = 224;
                colorOption.label = getString(StringRes.vel_detail_save_color_7);
            } else if (i == 7) {
                colorOption.value = 225;
                colorOption.label = getString(StringRes.vel_detail_save_color_8);
            } else if (i == 8) {
                colorOption.value = 91;
                colorOption.label = getString(StringRes.vel_detail_save_color_9);
            } else if (i == 9) {
                colorOption.value = 92;
                colorOption.label = getString(StringRes.vel_detail_save_color_10);
            } else if (i == 10) {
                colorOption.value = 94;
                colorOption.label = getString(StringRes.vel_detail_save_color_11);
            } else if (i == 11) {
                // Position 11 carries value 0 and position 12 carries value 9, so a stored 0 is a
                // real choice, not "unset".
                colorOption.value = 0;
                colorOption.label = getString(StringRes.vel_detail_save_color_12);
            } else if (i == 12) {
                colorOption.value = 9;
                colorOption.label = getString(StringRes.vel_detail_save_color_13);
            }

            colorOptions.add(colorOption);
        }


        // Eighteen icons. Each value matches the number in its drawable name, for example value 31
        // with device_31_online_7. The order is the display order only.
        for (i = 0; i < 18; ++i) {
            WheelItem iconOption = new WheelItem();
            if (i == 0) {
                iconOption.value = 10;
                iconOption.iconRes = DrawableRes.device_10_online_7;
            } else if (i == 1) {
                iconOption.value = 6;
                iconOption.iconRes = DrawableRes.device_6_online_7;
            } else if (i == 2) {
                iconOption.value = 2;
                iconOption.iconRes = DrawableRes.device_2_online_7;
            } else if (i == 3) {
                iconOption.value = 31;
                iconOption.iconRes = DrawableRes.device_31_online_7;
            } else if (i == 4) {
                iconOption.value = 1;
                iconOption.iconRes = DrawableRes.device_1_online_7;
            } else if (i == 5) {
                iconOption.value = 4;
                iconOption.iconRes = DrawableRes.device_4_online_7;
            } else if (i == 6) {
                iconOption.value = 5;
                iconOption.iconRes = DrawableRes.device_5_online_7;
            } else if (i == 7) {
                iconOption.value = 7;
                iconOption.iconRes = DrawableRes.device_7_online_7;
            } else if (i == 8) {
                iconOption.value = 17;
                iconOption.iconRes = DrawableRes.device_17_online_7;
            } else if (i == 9) {
                iconOption.value = 30;
                iconOption.iconRes = DrawableRes.device_30_online_7;
            } else if (i == 10) {
                iconOption.value = 18;
                iconOption.iconRes = DrawableRes.device_18_online_7;
            } else if (i == 11) {
                iconOption.value = 19;
                iconOption.iconRes = DrawableRes.device_19_online_7;
            } else if (i == 12) {
                iconOption.value = 25;
                iconOption.iconRes = DrawableRes.device_25_online_7;
            } else if (i == 13) {
                iconOption.value = 8;
                iconOption.iconRes = DrawableRes.device_8_online_7;
            } else if (i == 14) {
                iconOption.value = 3;
                iconOption.iconRes = DrawableRes.device_3_online_7;
            } else if (i == 15) {
                iconOption.value = 32;
                iconOption.iconRes = DrawableRes.device_32_online_7;
            } else if (i == 16) {
                iconOption.value = 33;
                iconOption.iconRes = DrawableRes.device_33_online_7;
            } else if (i == 17) {
                iconOption.value = 34;
                iconOption.iconRes = DrawableRes.device_34_online_7;
            }

            // onDestroy does not clear this list, unlike the colour and type lists.
            iconOptions.add(iconOption);
        }

        // The saved icon id is mapped to the same drawables directly rather than looked up in
        // iconOptions.
        int iconId = this.detailBean.getIconSave();
        if (iconId == 1) {
            this.vehiIconView.setImageResource(DrawableRes.device_1_online_7);
        } else if (iconId == 2) {
            this.vehiIconView.setImageResource(DrawableRes.device_2_online_7);
        } else if (iconId == 3) {
            this.vehiIconView.setImageResource(DrawableRes.device_3_online_7);
        } else if (iconId == 4) {
            this.vehiIconView.setImageResource(DrawableRes.device_4_online_7);
        } else if (iconId == 5) {
            this.vehiIconView.setImageResource(DrawableRes.device_5_online_7);
        } else if (iconId == 6) {
            this.vehiIconView.setImageResource(DrawableRes.device_6_online_7);
        } else if (iconId == 7) {
            this.vehiIconView.setImageResource(DrawableRes.device_7_online_7);
        } else if (iconId == 8) {
            this.vehiIconView.setImageResource(DrawableRes.device_8_online_7);
        } else if (iconId == 9) {
            // Id 9 is handled here even though iconOptions never offers it.
            this.vehiIconView.setImageResource(DrawableRes.device_9_online_7);
        } else if (iconId == 10) {
            this.vehiIconView.setImageResource(DrawableRes.device_10_online_7);
        } else if (iconId == 17) {
            this.vehiIconView.setImageResource(DrawableRes.device_17_online_7);
        } else if (iconId == 18) {
            this.vehiIconView.setImageResource(DrawableRes.device_18_online_7);
        } else if (iconId == 19) {
            this.vehiIconView.setImageResource(DrawableRes.device_19_online_7);
        } else if (iconId == 25) {
            this.vehiIconView.setImageResource(DrawableRes.device_25_online_7);
        } else if (iconId == 30) {
            this.vehiIconView.setImageResource(DrawableRes.device_30_online_7);
        } else if (iconId == 31) {
            this.vehiIconView.setImageResource(DrawableRes.device_31_online_7);
        } else if (iconId == 32) {
            this.vehiIconView.setImageResource(DrawableRes.device_32_online_7);
        } else if (iconId == 33) {
            this.vehiIconView.setImageResource(DrawableRes.device_33_online_7);
        } else if (iconId == 34) {
            this.vehiIconView.setImageResource(DrawableRes.device_34_online_7);
        } else {
            // Any id without a branch falls back to icon 1. Examples are 0, 11–16, 20–24 and
            // 26–29.
            this.vehiIconView.setImageResource(DrawableRes.device_1_online_7);
        }
        this.plateColorText.setText(detailBean.getStrPlateColor());
        this.velTypeText.setText(detailBean.getStrVelType());
        this.startTimeText.setText(detailBean.getStrStartTime());
        this.endTimeText.setText(detailBean.getStrEndTime());
        this.installText.setText(detailBean.getStrInstallTime());
        this.remarkText.setText(detailBean.getStrRemark());
        this.approvedNumInput.setText(detailBean.getStrApprovedNum());
        this.approvedLoadInput.setText(detailBean.getStrApprovedLoad());
        this.contactPersonInput.setText(detailBean.getLinkPeopleSave());
        String linkPhone = detailBean.getLinkPhoneSave();
        this.contactPhoneInput.setText(linkPhone);
        // The speed limit is the only bean value here that is converted with String.valueOf before
        // display.
        this.speedLimitInput.setText(String.valueOf(detailBean.getSpeedLimitSave()));
        this.devIdnoText.setText(detailBean.getDevIDNO1());
        this.serialInput1.setText(detailBean.getSerialID1());
        int devNum = this.detailBean.getDevNum();
        // The second device row is shown only when the bean reports more than one device.
        // Otherwise it keeps the visibility set in the layout, and its fields stay unset.
        if (devNum > 1) {
            // 0 is View.VISIBLE.
            this.devInfoLayout.setVisibility(0);
            this.devIdno2Text.setText(detailBean.getDevIDNO2());
            this.serialInput2.setText(detailBean.getSerialID2());
        }

        // Focus is moved onto the scroll view so that no EditText holds focus when the screen
        // opens.
        this.scrollView.setFocusable(true);
        this.scrollView.setFocusableInTouchMode(true);
        this.scrollView.requestFocus();
    }

    @Override
    public final void onDestroy() {
        // These checks never fail, because both lists are final and created with the object.
        if (colorOptions != null)
            colorOptions.clear();
        if (typeOptions != null)
            typeOptions.clear();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (keyCode == 4) {
            // finish() only schedules the close, so the result set afterwards is still delivered
            // to the caller.
            finish();
            // 0 is Activity.RESULT_CANCELED, and no data intent is attached.
            int resultCode = 0;
            Intent data = null;
            setResult(resultCode, data);
            // The flag on the app records that the user left this screen by the back key.
            app.backFromVehiDetail = true;
            // Returning true consumes the key, so the default back handling does not run a second
            // time.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
