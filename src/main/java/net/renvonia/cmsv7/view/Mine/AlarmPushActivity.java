package net.renvonia.cmsv7.view.Mine;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.setting.ActionClickListener;
import app.setting.GroupClickListener;
import app.setting.ChildClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmPushInfoBean;
import net.renvonia.cmsv7.view.BaseActivity;
import net.renvonia.cmsv7.widget.NestedExpandaleListView;

import app.text.ActionTouchListener;

import app.adapter.AlarmPushExpandableAdapter;

import app.dialog.CheckedChangeListener;

/**
 * 报警推送设置：按分组列出服务器支持的报警类型及其推送开关
 */
public class AlarmPushActivity extends BaseActivity {

    /**
     * 创建logger对象
     */
    public static final Logger logger = LoggerFactory.getLogger();

    public SharedPreferences prefs;

    public GViewerApp app;

    public AlarmPushExpandableAdapter adapter;

    public TextView saveButton;

    public ImageView backButton;

    public ImageView selectAllButton;

    public ImageView selectNoneButton;

    public ScrollView scrollView;

    public ToggleButton pushCheckBox;
    public AlarmPushActivity activity;

    public NestedExpandaleListView expandableList;

    public HashMap alarmMap;
    public Dialog dialog;

    /**
     * Has exactly 33 slots. The loop in onCreate runs over its length, and every index needs a
     * matching branch there.
     */
    public final String[] alarmNames = new String[33];

    /**
     * Raw map from a group's position in groupNames (an Integer) to that group's ArrayList of
     * AlarmPushInfoBean.
     */
    public final HashMap childrenByGroup = new HashMap();

    /**
     * Titles of the groups that have at least one alarm type the server supports, in alarmNames
     * index order.
     */
    public final ArrayList groupNames = new ArrayList();

    /**
     * 往组件中添加项
     *
     * @param strTypes     报警类型索引:1,2,3,...,902
     * @param strTypeNames 报警类型名称
     * @param itemNames    最终存放结果的类表
     */
    public final boolean addEnabledAlarms(String strTypes, String strTypeNames,
                                          ArrayList itemNames) {
        // 是否存在服务器支持的报警
        boolean bHaveAlarm = false;
        // Types and names are paired only by position after splitting on commas. Both strings must
        // list the same number of entries in the same order, and no name may contain a comma
        // itself. If the name list has fewer entries than the type list, typenames[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] types = strTypes.split(",");
        String[] typenames = strTypeNames.split(",");


        for (int i = 0; i < types.length; i++) {

            // Empty entries are skipped, but i still advances, so each name stays matched to its
            // type's position. An empty strTypes splits into one empty entry, so the method adds
            // nothing and returns false.
            if (!types[i].equals("")) {


                // Every non-empty entry must be a decimal int; any other text throws
                // NumberFormatException out of this method.
                int type = Integer.parseInt(types[i]);
                // 服务器是否支持此报警
                if (app.serverAlarmTypes.get(type) != null) {
                    bHaveAlarm = true;

                    String name = typenames[i];

                    //true:我的配置文件里有此报警， false：我的配置文件里无此报警
                    boolean alarmCheck = app.filterIds.get(type) != null ? true : false;

                    AlarmPushInfoBean PushInfo2 = new AlarmPushInfoBean();

                    PushInfo2.setAlarmTypeStr(name);
                    //我的配置文件里有此报警则存true
                    PushInfo2.setAlarmCheck(alarmCheck);
                    PushInfo2.setAlarmType(type);
                    // alarmStr keeps the entry exactly as split, while alarmType holds its parsed
                    // value; both describe the same type.
                    PushInfo2.setAlarmStr(types[i]);
                    itemNames.add(PushInfo2);
                }
            }
        }
        // True when at least one bean was appended to itemNames. This method only ever adds to
        // itemNames, never removes.
        return bHaveAlarm;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.alarm_push);

        // app must be assigned before the group loop, because addEnabledAlarms reads
        // app.serverAlarmTypes and app.filterIds.
        app = (GViewerApp) getApplication();
        activity = this;

        // Preferences are looked up by this exact name; any other spelling opens a different file.
        prefs = getSharedPreferences("com.babelstart.cmsv7",
                MODE_PRIVATE);

        backButton = (ImageView) findViewById(ViewIds.alarm_push_iv_back);
        saveButton = (TextView) findViewById(ViewIds.alarm_push_save);
        selectAllButton = (ImageView) findViewById(ViewIds.setting_layout_choice_all);
        selectNoneButton = (ImageView) findViewById(ViewIds.setting_layout_choice_none);

        scrollView = (ScrollView) findViewById(ViewIds.alarm_push_sv);

        alarmMap = app.getFilterSet();

        // One listener instance handles save, select all and select none.
        ActionClickListener actionClickListener = new ActionClickListener(this, 1);
        saveButton.setOnClickListener(actionClickListener);
        selectAllButton.setOnClickListener(actionClickListener);
        selectNoneButton.setOnClickListener(actionClickListener);

        String aNames = activity.getString(StringResourceIds.alarm_push_overspeed_ex);
        alarmNames[0] = aNames;
        alarmNames[1] = activity.getString(StringResourceIds.alarm_push_video);
        alarmNames[2] = activity.getString(StringResourceIds.alarm_push_disk);
        alarmNames[3] = activity.getString(StringResourceIds.alarm_push_fault);
        alarmNames[4] = activity.getString(StringResourceIds.alarm_taxi);
        alarmNames[5] = activity.getString(StringResourceIds.alarm_push_operate);
        alarmNames[6] = activity.getString(StringResourceIds.alarm_push_oil_quantity);
        alarmNames[7] = activity.getString(StringResourceIds.alarm_push_other);
        alarmNames[8] = activity.getString(StringResourceIds.alarm_push_abnormal);
        alarmNames[9] = activity.getString(StringResourceIds.alarm_push_io);
        alarmNames[10] = activity.getString(StringResourceIds.alarm_push_fence);
        alarmNames[11] = activity.getString(StringResourceIds.alarm_push_safe_aid_driving);
        alarmNames[12] = activity.getString(StringResourceIds.alarm_push_platform);
        alarmNames[13] = activity.getString(StringResourceIds.alarm_push_adas_platform);
        alarmNames[14] = activity.getString(StringResourceIds.alarm_push_adas);
        alarmNames[15] = activity.getString(StringResourceIds.alarm_push_dsm);
        alarmNames[16] = activity.getString(StringResourceIds.alarm_push_tpms);
        alarmNames[17] = activity.getString(StringResourceIds.alarm_push_bsd);
        alarmNames[18] = activity.getString(StringResourceIds.alarm_push_fd);
        alarmNames[19] = activity.getString(StringResourceIds.alarm_push_id);
        alarmNames[20] = activity.getString(StringResourceIds.alarm_push_sp);
        alarmNames[21] = activity.getString(StringResourceIds.alarm_push_driver_identification);
        alarmNames[22] = activity.getString(StringResourceIds.alarm_push_vehicle_operation_monitoring);
        alarmNames[23] = activity.getString(StringResourceIds.alarm_push_equipment_failure_monitoring);
        // A fixed literal, so this title is the same in every locale.
        alarmNames[24] = "AEBS";
        // This title uses the same string as alarmNames[7], so two groups can show the same title;
        // only their index tells them apart.
        alarmNames[25] = activity.getString(StringResourceIds.alarm_push_other);
        alarmNames[26] = activity.getString(StringResourceIds.alarm_push_Gsensor);
        alarmNames[27] = activity.getString(StringResourceIds.alarm_push_up_down_line);
        alarmNames[28] = activity.getString(StringResourceIds.alarm_push_superior_supervision_platform);
        alarmNames[29] = activity.getString(StringResourceIds.alarm_push_customize);
        alarmNames[30] = activity.getString(StringResourceIds.alarm_push_muck_alarm);
        alarmNames[31] = activity.getString(StringResourceIds.alarm_ele_lock);
        alarmNames[32] = activity.getString(StringResourceIds.offline_early_morning_alarm);

        /**
         * 遍历报警分组：每组为报警类型索引及对应的名称
         * */
        int j = 0;
        // The index i picks both the title alarmNames[i] and the type list in the matching branch
        // below. Adding a group needs a new alarmNames slot (the array has 33) and a branch with
        // the same index. Groups are shown in index order.
        for (int i = 0; i < alarmNames.length; i++) {

            String gNames = alarmNames[i];
            ArrayList itemNames = new ArrayList();
            String strTypes = "";
            String strTypeNames = "";

            if (i == 0) {//超速

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_11) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_428) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_49) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_429) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1121) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1126) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1127) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1128) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1129) + ",";
                // The last name has no trailing comma. split would drop a trailing empty entry
                // anyway, but the names must keep the same count and order as strTypes on the next
                // line.
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1109);
                // 1109 is also listed in group 12. If the server supports it, it appears under
                // both groups as two separate beans.
                strTypes = "11,428,49,429,1121,1126,1127,1128,1129,1109";
            } else if (i == 1) {//视频

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_15) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_4) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_5);
                strTypes = "15,4,5";

            } else if (i == 2) {//磁盘

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_39) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_40) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_10) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_335) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_157) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_162);
                strTypes = "39,40,10,335,157,162";

            } else if (i == 3) {//故障

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_45) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_18) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_202) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_203) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_204) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_207) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_208) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_209) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_215) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_712) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_538) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_539) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_540);
                strTypes = "45,18,202,203,204,207,208,209,215,712,538,539,540";

            } else if (i == 4) {//出租车

                strTypeNames = activity.getString(StringResourceIds.alarm_name_800) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_801) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_802) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_803) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_804) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_805) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_806) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_807) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_808) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_809) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_810) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_811) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_812) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_813) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_814) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_815) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_816) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_848) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_849) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1002);
                strTypes = "800,801,802,803,804,805,806,807,808,809,810,811,812,813,814,815,816,848,849,1002";

            } else if (i == 5) {//操作

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_2) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_6);
                strTypes = "2,6";

            } else if (i == 6) {//油量

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_46) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_47) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_216);
                strTypes = "46,47,216";

            } else if (i == 7) {//其它

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_9) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_153) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_155) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_159) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_166) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_7) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_13) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_16) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_201) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_205) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_206) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_210) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_14) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_192) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_217) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_8) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_218) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_182) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_183) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_184) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_185) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_239) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_235) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_236) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_237) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_238) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_445) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_244) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_245) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_194) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_248) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_146) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_147) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_231) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_135) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_442) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_116) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_143) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_443) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_125) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1000) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1001) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_148) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_178) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_180) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1324) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1325);
                strTypes = "9,153,155,159,166,7,13,16,201,205,206,210,14,192,217,8,218,182,183,184,185,239,235,236,237,238,445,244,245,194,248,146,147,231,135,442,116,143,443,125,1000,1001,148,178,180,1324,1325";

            } else if (i == 8) {//异常

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_3) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_1019) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_1020);
                strTypes = "3,1019,1020";

            } else if (i == 9) {//IO

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_19) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_20) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_21) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_22) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_23) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_24) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_25) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_26) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_41) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_42) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_43) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_44);
                strTypes = "19,20,21,22,23,24,25,26,41,42,43,44";

            } else if (i == 10) {//围栏

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_27) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_28) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_29) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_30) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_31) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_32) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_33) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_34) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_12) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_200) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_211) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_212) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_213) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_214);
                strTypes = "27,28,29,30,31,32,33,34,12,200,211,212,213,214";

            } else if (i == 11) {//安全辅助驾驶

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_400) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_401) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_402) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_406) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_407) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_408) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_409) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_168) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_403) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_170) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_404) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_410) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_188) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_190) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_174) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_176) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_172) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_186) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_249) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_430) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_431) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_432) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_433) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_713) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_714) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_446) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_447);
                strTypes = "400,401,402,406,407,408,409,168,403,170,404,410,188,190,174,176,172,186,249,430,431,432,433,713,714,446,447";

            } else if (i == 12) {//平台报警

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_300) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_301) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_302) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_303) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_304) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_305) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_306) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1109) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_307) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_308) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_309) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_310) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_311) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1333) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_314) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_140) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_145) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_326) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_327) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_328) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_333) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_332) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_348) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_340) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_341) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_342) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_343) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_344) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1101) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1103) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1105) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1107) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_544) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1134) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1312) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1314) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1430) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1431) + ",";
                // 1502~1506 名称为前缀加序号
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1502) + activity.getString(StringResourceIds.alarm_name_11111) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1502) + activity.getString(StringResourceIds.alarm_name_22222) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1502) + activity.getString(StringResourceIds.alarm_name_33333) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1502) + activity.getString(StringResourceIds.alarm_name_44444) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1502) + activity.getString(StringResourceIds.alarm_name_55555);
                // The five prefixed names built above pair with 1502, 1503, 1504, 1505 and 1506 at
                // the end of this list. Changing the names or the types alone breaks the pairing.
                strTypes = "300,301,302,303,304,305,306,1109,307,308,309,310,311,1333,314,140,145,326,327,328,333,332,348,340,341,342,343,344,1101,1103,1105,1107,544,1134,1312,1314,1430,1431,1502,1503,1504,1505,1506";

            } else if (i == 13) {//ADAS平台

                strTypeNames = activity.getString(StringResourceIds.alarm_name_900) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_901) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_902) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_948) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_949) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_903) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_904) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_905) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_950) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_951) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_906) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_907) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_908) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_952) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_953) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_909) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_910) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_911) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_912) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_913) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_914) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_954) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_955) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_915) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_916) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_917) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_956) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_957) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_918) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_919) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_920) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_958) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_959) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_921) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_922) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_923) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_960) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_924) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_925) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_926) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_961) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_962) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_927) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_928) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_929) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_930) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_931) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_932) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_933) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_934) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_935) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_963) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_964) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_936) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_937) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_938) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_939) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_940) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_941) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_965) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_966) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_942) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_943) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_944) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_945) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_946) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_947) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_967) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_637) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_968) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_969) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_970) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_971) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_972) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_973) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_974) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_975) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1315) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1316) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1317) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1318) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1319) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1320) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1321) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1322) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1323);
                strTypes = "900,901,902,948,949,903,904,905,950,951,906,907,908,952,953,909,910,911,912,913,914,954,955,915,916,917,956,957,918,919,920,958,959,921,922,923,960,924,925,926,961,962,927,928,929,930,931,932,933,934,935,963,964,936,937,938,939,940,941,965,966,942,943,944,945,946,947,967,637,968,969,970,971,972,973,974,975,1315,1316,1317,1318,1319,1320,1321,1322,1323";

            } else if (i == 14) {//ADAS

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_840) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_841) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_600) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_601) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_602) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_603) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_610) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_611) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_608) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_609) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_606) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_607) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_604) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_605) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_612) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_613) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_700) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_701) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_715) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_716) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_728) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_729) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_730) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_731) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_732) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_733) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_542) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_543) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_530) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_531) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_532) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_533) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_534) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_535) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_536) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_537) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_616) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_617) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_614) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_615) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_839) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1207) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1208) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1209) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1210) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1214) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1215) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1216) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1217) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1218) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1219) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1220) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1221) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1222) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1223) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1224) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1225) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1400) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1401) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1402) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1403);
                strTypes = "840,841,600,601,602,603,610,611,608,609,606,607,604,605,612,613,700,701,715,716,728,729,730,731,732,733,542,543,530,531,532,533,534,535,536,537,616,617,614,615,839,1207,1208,1209,1210,1214,1215,1216,1217,1218,1219,1220,1221,1222,1223,1224,1225,1400,1401,1402,1403";

            } else if (i == 15) {//DSM

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_622) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_623) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_620) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_621) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_618) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_619) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_626) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_627) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_624) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_625) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_702) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_703) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_704) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_705) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_706) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_707) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_708) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_709) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_710) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_711) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_644) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_645) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_641) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_642) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_717) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_718) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_719) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_734) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_735) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_736) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_737) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_738) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_739) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_639) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_640) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_745) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_746) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_630) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_631) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_628) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_629) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_843) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_844) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_847) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_842) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_845) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_846) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_525) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_541) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_526) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1200) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1201) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1203) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1204) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1205) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1206) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1226) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1227) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1228) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1229) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1230) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1231) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1232) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1233) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1404) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1405) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1408) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1409) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1238) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1239) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1410) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1411);
                strTypes = "622,623,620,621,618,619,626,627,624,625,702,703,704,705,706,707,708,709,710,711,644,645,641,642,717,718,719,734,735,736,737,738,739,639,640,745,746,630,631,628,629,843,844,847,842,845,846,525,541,526,1200,1201,1203,1204,1205,1206,1226,1227,1228,1229,1230,1231,1232,1233,1404,1405,1408,1409,1238,1239,1410,1411";

            } else if (i == 16) {//TPMS

                // A single entry needs no comma; split still yields a one-element array.
                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_632);

                strTypes = "632";

            } else if (i == 17) {//BSD

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_633) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_634) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_635) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_747) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_748) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_749) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1211) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1212) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1213) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1234) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1235) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1414) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1415) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1432);
                strTypes = "633,634,635,747,748,749,1211,1212,1213,1234,1235,1414,1415,1432";

            } else if (i == 18) {

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_720) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_721) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_722) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_723) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_724) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_725) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_726) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1236) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1242) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1243) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1244) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1416) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1417) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1418) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1419) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1420) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1421) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1422) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1423) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1424) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1425) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1426) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1427);
                strTypes = "720,721,722,723,724,725,726,1236,1242,1243,1244,1416,1417,1418,1419,1420,1421,1422,1423,1424,1425,1426,1427";

            } else if (i == 19) {

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_740) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_741) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_742) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_743) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_527) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_528) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_529) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_545) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_549) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1237);
                strTypes = "740,741,742,743,527,528,529,545,549,1237";

            } else if (i == 20) {

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_727) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_744);
                strTypes = "727,744";

            } else if (i == 21) {//驾驶员识别

                strTypeNames = activity.getString(StringResourceIds.alarm_name_510) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_511) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_699) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_643) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_697) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_698) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_646) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_647) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_648) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_649) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_636) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_686) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_696) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_664);
                strTypes = "510,511,699,643,697,698,646,647,648,649,636,686,696,664";

            } else if (i == 22) {//车辆运营监控

                strTypeNames = activity.getString(StringResourceIds.alarm_name_512) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_513) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_514) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_515) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_523) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_524) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1608);
                strTypes = "512,513,514,515,523,524,1608";

            } else if (i == 23) {//设备故障监控

                strTypeNames = activity.getString(StringResourceIds.alarm_name_516) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_517) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_518) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_519) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_520) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_521) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_522);
                strTypes = "516,517,518,519,520,521,522";

            } else if (i == 24) {//AEBS

                strTypeNames = activity.getString(StringResourceIds.alarm_name_1600) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1601) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1602) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1605) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1606) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1607);
                strTypes = "1600,1601,1602,1605,1606,1607";

            } else if (i == 25) {//其它

                strTypeNames = activity.getString(StringResourceIds.alarm_name_1428) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1433) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1436) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1437) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1438) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1446);
                strTypes = "1428,1433,1436,1437,1438,1446";

            } else if (i == 26) {//G-sensor

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_439) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_440) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_441) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_246) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_247) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_219) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_444);
                strTypes = "439,440,441,246,247,219,444";

            } else if (i == 27) {//上下线

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_17) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_67);
                strTypes = "17,67";

            } else if (i == 28) {//上级监管平台
                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_7405589) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_7405597);
                // Both ids are plain int values and fit the range of parseInt.
                strTypes = "7405589,7405597";
            } else if (i == 29) {//自定义
                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_638);
                strTypes = "638";
            } else if (i == 30) {//渣土
                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_820) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_821) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_822) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_823) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_824) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_825) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_826) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_827) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_828) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_829) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_830) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_831) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_832) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_833) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_834) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_835) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_836) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_837) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_838) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_448) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_449) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_817) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_818) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_819) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_546) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_547) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_548) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1240) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1241) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1245);
                strTypes = "820,821,822,823,824,825,826,827,828,829,830,831,832,833,834,835,836,837,838,448,449,817,818,819,546,547,548,1240,1241,1245";

            } else if (i == 31) {//电子锁

                strTypeNames = activity.getString(StringResourceIds.alarm_name_1003) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1004) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1005) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1006) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1007) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1008) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1009) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1010) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1012);
                strTypes = "1003,1004,1005,1006,1007,1008,1009,1010,1012";

            } else if (i == 32) {//凌晨离线

                strTypeNames = activity.getString(StringResourceIds.alarm_push_alarm_type_151) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_push_alarm_type_136) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1334) + activity.getString(StringResourceIds.alarm_name_11111) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1334) + activity.getString(StringResourceIds.alarm_name_22222) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1334) + activity.getString(StringResourceIds.alarm_name_33333) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1334) + activity.getString(StringResourceIds.alarm_name_44444) + ",";
                strTypeNames += activity.getString(StringResourceIds.alarm_name_1334) + activity.getString(StringResourceIds.alarm_name_55555);
                // The last five names share the alarm_name_1334 prefix and pair with 1334, 1335,
                // 1336, 1500 and 1501, in that order. Seven types match seven names.
                strTypes = "151,136,1334,1335,1336,1500,1501";

            } else {
                // An index without its own branch gets empty strings, which addEnabledAlarms
                // rejects, so no group is added for it.
                strTypes = "";
                strTypeNames = "";
            }


            // 判断服务器是否支持此组内的报警类型
            boolean bHaveAlarm = addEnabledAlarms(strTypes, strTypeNames,
                    itemNames);

            if (bHaveAlarm) {//设置组别及子项

                groupNames.add(gNames);
                // j counts only the groups that were kept, so the keys run 0..n-1 and key k holds
                // the children of groupNames.get(k). Keying by i would leave gaps whenever a group
                // is skipped. For example, if the server supports nothing in group 1, group 2 is
                // stored under key 1 and is the second entry in groupNames.
                childrenByGroup.put(j, itemNames);
                j++;
            }
        }

        /**
         * 返回按钮事件
         * */
        backButton.setOnTouchListener(new ActionTouchListener(this, 5));
        backButton.setOnClickListener(new ActionClickListener(this, 0));

        // 报警设置
        LinearLayout alarmView = (LinearLayout) findViewById(ViewIds.setting_layout_pushalarm);
        pushCheckBox = (ToggleButton) findViewById(ViewIds.setting_pushalarm_check);

        // The initial state is set before the listener is attached, so setting it here does not
        // trigger CheckedChangeListener.
        pushCheckBox.setChecked(GViewerApp.isEnabled());
        // Built after the loop, once groupNames and childrenByGroup hold every supported group.
        adapter = new AlarmPushExpandableAdapter(groupNames, childrenByGroup);
        pushCheckBox
                .setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

        // 存放所有alarm信息列表
        expandableList = (NestedExpandaleListView) findViewById(ViewIds.expend_list);
        expandableList.setAdapter(adapter);
        expandableList.setDivider(null);
        // 设置图标为空
        expandableList.setGroupIndicator(null);
        // 设置分组项的点击监听事件
        expandableList.setOnGroupClickListener(new GroupClickListener(0));
        // 设置子选项点击监听事件
        expandableList
                .setOnChildClickListener(new ChildClickListener(this, 0));

        // 让ScrollView获取焦点
        scrollView.setFocusable(true);
        // In touch mode a view must be focusable in touch mode for requestFocus to succeed, so
        // both flags are set before requesting focus.
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
    }

    @Override
    public final void onDestroy() {

        if (dialog != null) {
            // Dismissed before the activity goes away; a dialog left showing on a destroyed
            // activity leaks its window.
            dialog.dismiss();
        }
        if (childrenByGroup != null) {
            // The group data is cleared before super.onDestroy runs.
            childrenByGroup.clear();
        }
        if (groupNames != null) {
            groupNames.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
