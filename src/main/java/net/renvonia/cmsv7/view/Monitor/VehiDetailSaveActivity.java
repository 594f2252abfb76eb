package net.renvonia.cmsv7.view.Monitor;

import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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

import app.listener.VehiDetailSaveClickListener;
import app.listener.RangeTextWatcher;

import java.util.ArrayList;
import java.util.Calendar;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.VehiDetailSaveBean;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

/*
保存车辆详细信息Activity
 */
public class VehiDetailSaveActivity extends BaseActivity {
    public static final Logger LOGGER = LoggerFactory.getLogger();

    public GViewerApp app;                              //application
    public String vehiIdno;                             //车辆编号

    public VehiDetailSaveBean appBean;                      //车辆详细信息bean
    /**
     * Working copy that this screen edits. It is final, so the same instance lasts for the whole
     * activity.
     */
    public final VehiDetailSaveBean saveBean = new VehiDetailSaveBean(); //需要存储的数据

    public RelativeLayout plateColorLayout,vehiTypeLayout,startTimeLayout,endTimeLayout,installLayout,iconLayout;

    public TextView plateColorText,vehiTypeText,startTimeText,endTimeText,installText,remarkText;   //车牌颜色、运营类型、服务起始时间、服务结束时间、安装日期、备注
    public EditText checkNumEdit,checkWeightEdit,contactPersonEdit,contactNumEdit,speedLimitEdit;//核定载客、核定载重、联系人、联系电话、速度限制
    public ImageView vehiIconView,devNumIconView;                            //车图标，序列号扫描
    public TextView idnoText,idnoText2;                           //设备号
    public EditText serialEdit1,serialEdit2;                         //序列号（设备型号）
    public LinearLayout devInfoLayout2;                      //设备信息2

    public VehiDetailSaveActivity vehiDetailActivity;

    public Calendar startCalendar,endCalendar,installCalendar;

    //车牌颜色、车辆类型、车辆图标
    public final ArrayList<WheelItem> colorList = new ArrayList<WheelItem>(),typeList = new ArrayList<WheelItem>(),iconList = new ArrayList<WheelItem>();


    /**
     * 接收扫描返回的数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        //获取扫描结果
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not scan results, so other results
        // are ignored here.
        if (scanResult != null) {
            // handle scan result
            String content = scanResult.getContents();

            // getContents() is null when the scan was cancelled. The bean and the field then keep
            // their current serial.
            if (content != null) {
                saveBean.setSerialID1(content);

                // Keeps the on-screen serial in step with saveBean.setSerialID1 above.
                serialEdit1.setText(content);
            }

        }

    }


    /**
     * Builds the edit screen. It seeds saveBean from the shared bean, binds the views and
     * listeners, builds the three option lists, then shows the current values.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.vehi_detail_save);

        app = (GViewerApp) getApplication();

        //获取车辆VEHIIDNO
        Intent intent = getIntent();
        vehiIdno = intent.getStringExtra("velIdno");

        // Copies each field of the shared app.vehiDetail into this activity's own saveBean, so
        // edits on this screen change only saveBean. When app.vehiDetail is null, saveBean keeps
        // whatever VehiDetailSaveBean starts with, and the views below show those values.
        appBean = app.vehiDetail;
        if(appBean != null){
            saveBean.setIconSave(appBean.getIconSave());
            saveBean.setStrApprovedLoad(appBean.getStrApprovedLoad());
            saveBean.setStrApprovedNum(appBean.getStrApprovedNum());
            saveBean.setStrInstallTime(appBean.getStrInstallTime());
            saveBean.setStrEndTime(appBean.getStrEndTime());
            saveBean.setStrStartTime(appBean.getStrStartTime());
            saveBean.setStrVelType(appBean.getStrVelType());
            saveBean.setStrPlateColor(appBean.getStrPlateColor());
            saveBean.setPlateColorSave(appBean.getPlateColorSave());
            saveBean.setApprovedLoadSave(appBean.getApprovedLoadSave());
            saveBean.setApprovedNumberSave(appBean.getApprovedNumberSave());
            saveBean.setDevIDNO1(appBean.getDevIDNO1());
            saveBean.setSerialID1(appBean.getSerialID1());
            saveBean.setDevIDNO2(appBean.getDevIDNO2());
            saveBean.setSerialID2(appBean.getSerialID2());
            saveBean.setDevNum(appBean.getDevNum());
            saveBean.setInstallDateSave(appBean.getInstallDateSave());
            saveBean.setSpeedLimitSave(appBean.getSpeedLimitSave());
            saveBean.setVehicleTypeSave(appBean.getVehicleTypeSave());
            saveBean.setVehiColorSave(appBean.getVehiColorSave());
            saveBean.setLinkPeopleSave(appBean.getLinkPeopleSave());
            saveBean.setLinkPhoneSave(appBean.getLinkPhoneSave());
            saveBean.setStrRemark(appBean.getStrRemark());
        }

        vehiDetailActivity = this;

        // The vehicle is looked up by the "velIdno" extra read above. Its name, in
        // app.vehiNameMode, becomes the screen title.
        final VehicleInfo vehicleInfo = app.getVehicleByPlate(vehiIdno);

        TextView idnoTitle = ((TextView) findViewById(ViewIds.vehi_detail_textview_title_save));
        idnoTitle.setText(vehicleInfo.getVehiName(app.openAbbr));

        TextView confirmText = (TextView) findViewById(ViewIds.vehi_detail_save_textview_save);


        //绑定保存按钮
        confirmText.setOnClickListener(new VehiDetailSaveClickListener(this, 0));


        ScrollView vehi_detail_vehi_layout = (ScrollView) findViewById(ViewIds.vehi_detail_layout_vehi_save);


        plateColorText = (TextView) findViewById(ViewIds.vehi_detail_plate_color_value_save);
        vehiTypeText = (TextView) findViewById(ViewIds.vehi_detail_vel_type_value_save);
        startTimeText = (TextView) findViewById(ViewIds.vehi_detail_server_start_time_value_save);
        endTimeText = (TextView) findViewById(ViewIds.vehi_detail_vel_server_end_time_value_save);
        installText = (TextView) findViewById(ViewIds.vehi_detail_install_value_save);

        checkNumEdit =(EditText) findViewById(ViewIds.et_vehi_detail_check_num_save);
        // Each numeric field gets its own RangeTextWatcher index: 0 for the approved number, 1 for
        // the approved load, 2 for the speed limit. Other fields have no watcher.
        checkNumEdit.addTextChangedListener(new RangeTextWatcher(0));
        checkWeightEdit = (EditText) findViewById(ViewIds.et_vehi_detail_check_weight_save);
        checkWeightEdit.addTextChangedListener(new RangeTextWatcher(1));
        contactPersonEdit = (EditText) findViewById(ViewIds.et_vehi_detail_contact_person_save);
        contactNumEdit = (EditText) findViewById(ViewIds.et_vehi_detail_contact_num_save);
        speedLimitEdit = (EditText) findViewById(ViewIds.et_vehi_detail_limit_save);
        speedLimitEdit.addTextChangedListener(new RangeTextWatcher(2));
        vehiIconView = (ImageView)findViewById(ViewIds.vehi_detail_vel_icon_save);
        idnoText = (TextView) findViewById(ViewIds.vehi_detail_idno_value_save);
        devNumIconView = (ImageView) findViewById(ViewIds.iv_vehi_detail_dev_num_save);
        serialEdit1 = (EditText) findViewById(ViewIds.et_vehi_detail_dev_num_save);
        idnoText2 = (TextView) findViewById(ViewIds.vehi_detail_idno_value_save2);
        serialEdit2 = (EditText) findViewById(ViewIds.et_vehi_detail_dev_num_save2);

        plateColorLayout = (RelativeLayout) findViewById(ViewIds.rlayout_vehi_detail_plate_color_label_save);
        vehiTypeLayout = (RelativeLayout) findViewById(ViewIds.rlayout_vehi_detail_vel_type_label_save);
        startTimeLayout = (RelativeLayout) findViewById(ViewIds.rlayout_vehi_detail_server_start_time_label_save);
        endTimeLayout = (RelativeLayout) findViewById(ViewIds.rlayout_vehi_detail_vel_server_end_time_label_save);
        installLayout = (RelativeLayout) findViewById(ViewIds.rlayout_vehi_detail_save_install_label);
        iconLayout = (RelativeLayout) findViewById(ViewIds.rlayout_vehi_detail_vel_icon_label_save);
        devInfoLayout2 = (LinearLayout)findViewById(ViewIds.layout_vehi1_detail_dev_info_save_2);
        remarkText = (TextView) findViewById(ViewIds.vehi_detail_remark_value_save);

        //listener绑定按钮
        VehiDetailSaveClickListener clickListener = new VehiDetailSaveClickListener(this, 2);
        plateColorLayout.setOnClickListener(clickListener);
        vehiTypeLayout.setOnClickListener(clickListener);
        startTimeLayout.setOnClickListener(clickListener);
        endTimeLayout.setOnClickListener(clickListener);
        installLayout.setOnClickListener(clickListener);
        iconLayout.setOnClickListener(clickListener);
        // Tapping the scan icon goes through the same listener as the rows. The scan result comes
        // back in onActivityResult.
        devNumIconView.setOnClickListener(clickListener);

        //绑定退出按钮
        ImageView exitButton = (ImageView) findViewById(ViewIds.vehi_detail_save_btn_return_save);
        // Touch and click listeners are both set on the exit button, so it gets touch feedback as
        // well as the exit action in mode 1.
        exitButton.setOnTouchListener(new ActionTouchListener(this,25));
        exitButton.setOnClickListener(new VehiDetailSaveClickListener(this, 1));

        //车辆类型设置

        for (int i = 0; i < 27; i++) {
            WheelItem list = new WheelItem();

            // Display order and stored code differ: position 4 holds code 14 and code 10 is never
            // offered. Lookups must go by the a field, not by list index. For codes 4 to 9 the
            // string resource number is one higher than the code, so code 4 shows
            // vel_detail_save_type_5.
            if(i == 0){
                list.value =0;
                list.label = getString(StringResourceIds.vel_detail_save_type_1);
            }else if(i == 1){
                list.value =1;
                list.label = getString(StringResourceIds.vel_detail_save_type_2);
            }else if(i == 2){
                list.value =2;
                list.label = getString(StringResourceIds.vel_detail_save_type_3);
            }else if(i == 3){
                list.value =3;
                list.label = getString(StringResourceIds.vel_detail_save_type_4);
            }else if(i == 4){
                list.value =14;
                list.label = getString(StringResourceIds.vel_detail_save_type_14);
            }
            else if(i == 5){
                list.value =12;
                list.label = getString(StringResourceIds.vel_detail_save_type_12);
            }
            else if(i == 6){
                list.value =13;
                list.label = getString(StringResourceIds.vel_detail_save_type_13);
            }
            else if(i == 7){
                list.value =4;
                list.label = getString(StringResourceIds.vel_detail_save_type_5);
            }else if(i == 8){
                list.value =18;
                list.label = getString(StringResourceIds.vel_detail_save_type_18);
            }else if(i == 9){
                list.value =5;
                list.label = getString(StringResourceIds.vel_detail_save_type_6);
            }else if(i == 10){
                list.value =6;
                list.label = getString(StringResourceIds.vel_detail_save_type_7);
            }
            else if(i == 11){
                list.value =7;
                list.label = getString(StringResourceIds.vel_detail_save_type_8);
            }
            else if(i == 12){
                list.value =8;
                list.label = getString(StringResourceIds.vel_detail_save_type_9);
            }
            else if(i == 13){
                list.value =9;
                list.label = getString(StringResourceIds.vel_detail_save_type_10);
            }
            else if(i == 14){
                list.value =11;
                list.label = getString(StringResourceIds.vel_detail_save_type_11);
            }
            else if(i == 15){
                list.value =15;
                list.label = getString(StringResourceIds.vel_detail_save_type_15);
            }
            else if(i == 16){
                list.value =16;
                list.label = getString(StringResourceIds.vel_detail_save_type_16);
            }
            else if(i == 17){
                list.value =17;
                list.label = getString(StringResourceIds.vel_detail_save_type_17);
            }
            else if(i == 18){
                list.value =19;
                list.label = getString(StringResourceIds.vel_detail_save_type_19);
            }else if(i == 19){
                list.value =20;
                list.label = getString(StringResourceIds.vel_detail_save_type_20);
            }
            else if(i == 20){
                list.value =21;
                list.label = getString(StringResourceIds.vel_detail_save_type_21);
            }
            else if(i == 21){
                list.value =22;
                list.label = getString(StringResourceIds.vel_detail_save_type_22);
            }
            else if(i == 22){
                list.value =23;
                list.label = getString(StringResourceIds.vel_detail_save_type_23);
            }
            else if(i == 23){
                list.value =24;
                list.label = getString(StringResourceIds.vel_detail_save_type_24);
            }
            else if(i == 24){
                list.value =25;
                list.label = getString(StringResourceIds.vel_detail_save_type_25);
            }
            else if(i == 25){
                list.value =26;
                list.label = getString(StringResourceIds.vel_detail_save_type_26);
            }else if(i == 26){
                list.value =27;
                list.label = getString(StringResourceIds.vel_detail_save_type_27);
            }

            typeList.add(list);
        }

        //车牌颜色设置
        for (int i = 0; i < 13; i++) {
            WheelItem list = new WheelItem();
            if(i == 0){
                list.value = 1;
                list.label = getString(StringResourceIds.vel_detail_save_color_1);
            }else if( i == 1){
                list.value = 2;
                list.label = getString(StringResourceIds.vel_detail_save_color_2);
            }else if( i == 2){
                list.value = 3;
                list.label = getString(StringResourceIds.vel_detail_save_color_3);
            }else if( i == 3){
                list.value = 4;
                list.label = getString(StringResourceIds.vel_detail_save_color_4);
            }else if( i == 4){
                list.value = 5;
                list.label =  getString(StringResourceIds.vel_detail_save_color_5);
            }else if( i == 5){
                list.value = 93;
                list.label =  getString(StringResourceIds.vel_detail_save_color_6);
            }
            else if( i == 6){
                list.value = 224;
                list.label =  getString(StringResourceIds.vel_detail_save_color_7);
            }
            else if(i == 7){
                list.value = 225;
                list.label = getString(StringResourceIds.vel_detail_save_color_8);
            }
            else if(i == 8){
                list.value = 91;
                list.label = getString(StringResourceIds.vel_detail_save_color_9);
            }
            else if(i == 9){
                list.value = 92;
                list.label = getString(StringResourceIds.vel_detail_save_color_10);
            }
            else if(i == 10){
                list.value = 94;
                list.label = getString(StringResourceIds.vel_detail_save_color_11);
            }
            else if(i == 11){
                list.value = 0;
                list.label =getString(StringResourceIds.vel_detail_save_color_12);
            }
            else if(i == 12){
                list.value = 9;
                list.label =getString(StringResourceIds.vel_detail_save_color_13);
            }

            colorList.add(list);
        }


        //车辆图标设置
        for (int i = 0; i < 18; i++) {
            WheelItem list = new WheelItem();
            if(i == 0){
                list.value = 10;
                list.iconRes =  DrawableIds.device_10_online_7;
            }else if( i == 1){
                list.value = 6;
                list.iconRes =  DrawableIds.device_6_online_7;
            }else if( i == 2){
                list.value = 2;
                list.iconRes =  DrawableIds.device_2_online_7;
            }else if( i == 3){
                list.value = 31;
                list.iconRes =  DrawableIds.device_31_online_7;
            }else if( i == 4){
                list.value = 1;
                list.iconRes =  DrawableIds.device_1_online_7;
            }else if( i == 5){
                list.value = 4;
                list.iconRes =  DrawableIds.device_4_online_7;
            }
            else if( i == 6){
                list.value = 5;
                list.iconRes =  DrawableIds.device_5_online_7;
            }
            else if( i == 7){
                list.value = 7;
                list.iconRes =  DrawableIds.device_7_online_7;
            }
            else if( i == 8){
                list.value = 17;
                list.iconRes =  DrawableIds.device_17_online_7;
            }
            else if( i == 9){
                list.value = 30;
                list.iconRes =  DrawableIds.device_30_online_7;
            }
            else if( i == 10){
                list.value = 18;
                list.iconRes =  DrawableIds.device_18_online_7;
            }
            else if( i == 11){
                list.value = 19;
                list.iconRes =  DrawableIds.device_19_online_7;
            }
            else if( i == 12){
                list.value = 25;
                list.iconRes =  DrawableIds.device_25_online_7;
            }
            else if( i == 13){
                list.value = 8;
                list.iconRes =  DrawableIds.device_8_online_7;
            }
            else if( i == 14){
                list.value = 3;
                list.iconRes =  DrawableIds.device_3_online_7;
            }
            else if( i == 15){
                list.value = 32;
                list.iconRes =  DrawableIds.device_32_online_7;
            }
            else if( i == 16){
                list.value = 33;
                list.iconRes =  DrawableIds.device_33_online_7;
            }
            else if( i == 17){
                list.value = 34;
                list.iconRes =  DrawableIds.device_34_online_7;
            }

            iconList.add(list);
        }


        // Picks the icon for the saved code. Code 9 is handled here but is not offered in
        // iconList. Any code not listed, such as 0, shows the device_1 icon.
        int iconInt = saveBean.getIconSave();
        if(iconInt == 1){
            vehiIconView.setImageResource(DrawableIds.device_1_online_7);
        }else if(iconInt == 2){
            vehiIconView.setImageResource(DrawableIds.device_2_online_7);
        }else if(iconInt == 3){
            vehiIconView.setImageResource(DrawableIds.device_3_online_7);
        }else if(iconInt == 4){
            vehiIconView.setImageResource(DrawableIds.device_4_online_7);
        }else if(iconInt == 5){
            vehiIconView.setImageResource(DrawableIds.device_5_online_7);
        }else if(iconInt == 6){
            vehiIconView.setImageResource(DrawableIds.device_6_online_7);
        }else if(iconInt == 7){
            vehiIconView.setImageResource(DrawableIds.device_7_online_7);
        }else if(iconInt == 8){
            vehiIconView.setImageResource(DrawableIds.device_8_online_7);
        }else if(iconInt == 9){
            vehiIconView.setImageResource(DrawableIds.device_9_online_7);
        }else if(iconInt == 10){
            vehiIconView.setImageResource(DrawableIds.device_10_online_7);
        }else if(iconInt == 17){
            vehiIconView.setImageResource(DrawableIds.device_17_online_7);
        }else if(iconInt == 18){
            vehiIconView.setImageResource(DrawableIds.device_18_online_7);
        }else if(iconInt == 19){
            vehiIconView.setImageResource(DrawableIds.device_19_online_7);
        }else if(iconInt == 25){
            vehiIconView.setImageResource(DrawableIds.device_25_online_7);
        }else if(iconInt == 30){
            vehiIconView.setImageResource(DrawableIds.device_30_online_7);
        }else if(iconInt == 31){
            vehiIconView.setImageResource(DrawableIds.device_31_online_7);
        }else if(iconInt == 32){
            vehiIconView.setImageResource(DrawableIds.device_32_online_7);
        }else if(iconInt == 33){
            vehiIconView.setImageResource(DrawableIds.device_33_online_7);
        }else if(iconInt == 34){
            vehiIconView.setImageResource(DrawableIds.device_34_online_7);
        }
        else{
            vehiIconView.setImageResource(DrawableIds.device_1_online_7);
        }

        // Texts are filled only after the watchers were attached at 151 to 157, so setting these
        // values also passes through the watchers.
        plateColorText.setText(saveBean.getStrPlateColor());
        vehiTypeText.setText(saveBean.getStrVelType());
        startTimeText.setText(saveBean.getStrStartTime());
        endTimeText.setText(saveBean.getStrEndTime());
        installText.setText(saveBean.getStrInstallTime());
        remarkText.setText(saveBean.getStrRemark());
        checkNumEdit.setText(saveBean.getStrApprovedNum());
        checkWeightEdit.setText(saveBean.getStrApprovedLoad());
        contactPersonEdit.setText(saveBean.getLinkPeopleSave());
        String con = saveBean.getLinkPhoneSave();
        contactNumEdit.setText(con);
        // The speed limit is an int, so 0 is shown as "0", never as an empty field.
        int speedLimitInt = saveBean.getSpeedLimitSave();
        String speedLimitStr = String.valueOf(speedLimitInt);
        speedLimitEdit.setText(speedLimitStr);
        idnoText.setText(saveBean.getDevIDNO1());
        serialEdit1.setText(saveBean.getSerialID1());

        int devNum = saveBean.getDevNum();
        // The second device block is only shown and filled when the bean reports more than one
        // device. Otherwise its visibility comes from the layout and serialEdit2 stays as the
        // layout left it.
        if(devNum > 1){
            devInfoLayout2.setVisibility(View.VISIBLE);
            idnoText2.setText(saveBean.getDevIDNO2());
            serialEdit2.setText(saveBean.getSerialID2());
        }

    }

    /**
     * Empties the colour and type lists built in onCreate before the base teardown; iconList is
     * left as it is.
     */
    @Override
    public final void onDestroy() {
        if(colorList != null){
            colorList.clear();
        }

        if(typeList != null){
            typeList.clear();
        }
        super.onDestroy();

    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back is consumed here and never reaches the default handling. The cancel is recorded
            // on the shared application object in app.detailSaveCanceled.
            case KeyEvent.KEYCODE_BACK:
            {
                finish();
                setResult(RESULT_CANCELED,null);
                app.detailSaveCanceled=true;
                return true;
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
