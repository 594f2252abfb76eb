package app.listener;

import android.view.View;

import com.google.code.microlog4android.Logger;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lee.wheel.widget.BottomWheelDialog;
import com.lee.wheel.widget.BottomWheelImageDialog;
import com.lee.wheel.widget.j_2;

import java.net.URLEncoder;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.http.HttpUtil;
import app.main.TaggedHolder;
import net.renvonia.cmsv7.bean.VehiDetailSaveBean;
import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;
import net.renvonia.cmsv7.view.MyCaptureActivity;
import androidx.core.content.PermissionChecker;
import app.res.StringResourceIds;
import app.util.LogUtil;
import app.text.StringBuilderUtil;
import app.util.ToastUtil;
import app.util.TimeUtils;

/**
 * One listener serves several controls of the vehicle edit screen: action 0 saves, 1 closes, and
 * any other value dispatches on which view was clicked.
 */
public final class VehiDetailSaveClickListener implements View.OnClickListener {
    public final int action;
    public final VehiDetailSaveActivity activity;

    public VehiDetailSaveClickListener(VehiDetailSaveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                String beginDate = TimeUtils.formatDate(this.activity.saveBean.getPayBeginSave());
                VehiDetailSaveBean vehiDetailSaveBean = this.activity.saveBean;
                String endDate = TimeUtils.formatDate(vehiDetailSaveBean.getPayEndSave());
                // Saving proceeds when either pay date is blank or TimeUtils.isAfter(begin, end)
                // is false; otherwise only the date-error toast is shown and nothing is sent.
                if (beginDate.isEmpty() || endDate.isEmpty() || !TimeUtils.isAfter(beginDate, endDate)) {
                    // A blank speed limit counts as 0; a value above 300 aborts with a toast
                    // before anything on the bean is changed.
                    String speedLimitText = this.activity.speedLimitEdit.getText().toString().trim();
                    int speedLimit = 0;
                    if (!speedLimitText.isEmpty()) {
                        speedLimit = Integer.valueOf(speedLimitText).intValue();
                        if (speedLimit > 300) {
                            ToastUtil.show(this.activity, this.activity.getString(StringResourceIds.vehiDetail_speed_limit));
                            return;
                        }
                    }
                    vehiDetailSaveBean.setSerialID1(this.activity.serialEdit1.getText().toString().trim());
                    // The vehicle ID goes into the query string, so it is URL-encoded; the contact
                    // person below gets the same treatment.
                    String encode = URLEncoder.encode(this.activity.vehiIdno);
                    StringBuilder sb = new StringBuilder(String.valueOf(this.activity.app.baseUrl));
                    sb.append("StandardApiAction_editVehicleDevice.action?&jsession=");
                    LogUtil.appendAll(sb, this.activity.app.jsessionId, "&vehiIdno=", encode, "&devIdno1=");
                    // The URL is built as baseUrl +
                    // "StandardApiAction_editVehicleDevice.action?&jsession=" + session, then
                    // vehiIdno, devIdno1, xl1, pt, vt, ic, st, et and it in this order.
                    String url = String.valueOf(sb.append(vehiDetailSaveBean.getDevIDNO1()).append("&xl1=").append(URLEncoder.encode(vehiDetailSaveBean.getSerialID1())).append("&pt=").append(vehiDetailSaveBean.getPlateColorSave()).append("&vt=").append(vehiDetailSaveBean.getVehicleTypeSave()).append("&ic=").append(vehiDetailSaveBean.getIconSave()).append("&st=").append(vehiDetailSaveBean.getStrStartTime()).append("&et=").append(vehiDetailSaveBean.getStrEndTime()).append("&it=").append(TimeUtils.formatDate(vehiDetailSaveBean.getInstallDateSave())).toString());
                    String approvedNumberText = this.activity.checkNumEdit.getText().toString().trim();
                    // A blank approved count is stored and sent as 0, giving "&pc=0".
                    int approvedNumber = 0;
                    if (!approvedNumberText.isEmpty()) {
                        approvedNumber = Integer.valueOf(approvedNumberText).intValue();
                    }
                    vehiDetailSaveBean.setApprovedNumberSave(approvedNumber);
                    url = url + "&pc=" + approvedNumber;
                    String approvedLoadText = this.activity.checkWeightEdit.getText().toString().trim();
                    // A blank load is stored as 0.0, but the raw text is sent, so an empty field
                    // yields "&ph=" with no value.
                    vehiDetailSaveBean.setApprovedLoadSave(approvedLoadText.isEmpty() ? 0.0f : Float.parseFloat(approvedLoadText));
                    String withLoad = String.valueOf(url) + "&ph=" + approvedLoadText;
                    String contactPerson = this.activity.contactPersonEdit.getText().toString().trim();
                    vehiDetailSaveBean.setLinkPeopleSave(contactPerson);
                    String withPeople = StringBuilderUtil.concat(withLoad, "&pr=", URLEncoder.encode(contactPerson));
                    String contactNumber = this.activity.contactNumEdit.getText().toString().trim();
                    vehiDetailSaveBean.setLinkPhoneSave(contactNumber);
                    // The speed limit checked earlier is sent here, e.g. "120" gives "&lm=120" and
                    // blank gives "&lm=0", and is stored on the bean only now.
                    String requestUrl = String.valueOf(StringBuilderUtil.concat(withPeople, "&pe=", URLEncoder.encode(contactNumber))) + "&lm=" + speedLimit;
                    vehiDetailSaveBean.setSpeedLimitSave(speedLimit);
                    // The server's answer is handled by VehiDetailSaveCallback bound to this activity.
                    HttpUtil.getWithHeaders(requestUrl, null, new VehiDetailSaveCallback(this.activity));
                    return;
                }
                ToastUtil.show(this.activity, this.activity.getString(StringResourceIds.vehiDetail_Date));
                return;
            case 1:
                Logger logger = VehiDetailSaveActivity.LOGGER;
                this.activity.finish();
                // Result code 0 equals Activity.RESULT_CANCELED.
                this.activity.setResult(0, null);
                return;
            default:
                if (view.equals(this.activity.plateColorLayout)) {
                    BottomWheelDialog wheelDialog = new BottomWheelDialog(this.activity, this.activity.colorList, this.activity.plateColorText, true, this.activity.getString(StringResourceIds.dvr_plate_color));
                    wheelDialog.show();
                    // The PickerCallback index tells which picker fired: 0 here, 1 for vehicle
                    // type, 2 for icon.
                    wheelDialog.itemListener = new PickerCallback(this, 0);
                    return;
                }
                if (view.equals(this.activity.vehiTypeLayout)) {
                    BottomWheelDialog wheelDialog2 = new BottomWheelDialog(this.activity, this.activity.typeList, this.activity.vehiTypeText, true, this.activity.getString(StringResourceIds.dvr_vel_type));
                    wheelDialog2.show();
                    wheelDialog2.itemListener = new PickerCallback(this, 1);
                    return;
                }
                if (view.equals(this.activity.startTimeLayout)) {
                    // Dates can be picked only when permissionLevel is 0 or both "646" and "47"
                    // are allowed; the end and install dates use the same check.
                    if (this.activity.app.permissionLevel != 0 && (!this.activity.app.isAllowedType("646") || !this.activity.app.isAllowedType("47"))) {
                        ToastUtil.show(this.activity, this.activity.getString(StringResourceIds.no_privi));
                        return;
                    }
                    // The calendar is created once and kept, so with no stored date a later tap
                    // reopens on whatever this calendar last held.
                    if (this.activity.startCalendar == null) {
                        this.activity.startCalendar = Calendar.getInstance();
                    }
                    String payBegin = TimeUtils.formatDate(this.activity.saveBean.getPayBeginSave());
                    // A stored pay-begin date preselects that day; the text is parsed as
                    // yyyy-MM-dd.
                    if (!payBegin.isEmpty()) {
                        this.activity.startCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(payBegin, new ParsePosition(0)));
                    }
                    j_2 dateWheelDialog = new j_2(this.activity, new TaggedHolder(this.activity, this.activity.startTimeLayout, 13), this.activity.getString(StringResourceIds.select_time));
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, January is 0) and
                    // DAY_OF_MONTH.
                    int year = this.activity.startCalendar.get(1);
                    int month = this.activity.startCalendar.get(2);
                    int day = this.activity.startCalendar.get(5);
                    dateWheelDialog.year = year;
                    dateWheelDialog.month = month;
                    dateWheelDialog.day = day;
                    dateWheelDialog.showSelectTime();
                    return;
                }
                if (view.equals(this.activity.endTimeLayout)) {
                    if (this.activity.app.permissionLevel != 0 && (!this.activity.app.isAllowedType("646") || !this.activity.app.isAllowedType("47"))) {
                        ToastUtil.show(this.activity, this.activity.getString(StringResourceIds.no_privi));
                        return;
                    }
                    if (this.activity.endCalendar == null) {
                        this.activity.endCalendar = Calendar.getInstance();
                    }
                    // Same flow as the start date, using the pay-end date and endCalendar.
                    String payEnd = TimeUtils.formatDate(this.activity.saveBean.getPayEndSave());
                    if (!payEnd.isEmpty()) {
                        this.activity.endCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(payEnd, new ParsePosition(0)));
                    }
                    j_2 dateWheelDialog2 = new j_2(this.activity, new TaggedHolder(this.activity, this.activity.endTimeLayout, 13), this.activity.getString(StringResourceIds.select_time));
                    int year = this.activity.endCalendar.get(1);
                    int month = this.activity.endCalendar.get(2);
                    int day = this.activity.endCalendar.get(5);
                    dateWheelDialog2.year = year;
                    dateWheelDialog2.month = month;
                    dateWheelDialog2.day = day;
                    dateWheelDialog2.showSelectTime();
                    return;
                }
                if (view.equals(this.activity.installLayout)) {
                    if (this.activity.app.permissionLevel != 0 && (!this.activity.app.isAllowedType("646") || !this.activity.app.isAllowedType("47"))) {
                        ToastUtil.show(this.activity, this.activity.getString(StringResourceIds.no_privi));
                        return;
                    }
                    if (this.activity.installCalendar == null) {
                        this.activity.installCalendar = Calendar.getInstance();
                    }
                    // Same flow again, using the install date and installCalendar.
                    String installDate = TimeUtils.formatDate(this.activity.saveBean.getInstallDateSave());
                    if (!installDate.isEmpty()) {
                        this.activity.installCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(installDate, new ParsePosition(0)));
                    }
                    j_2 dateWheelDialog3 = new j_2(this.activity, new TaggedHolder(this.activity, this.activity.installLayout, 13), this.activity.getString(StringResourceIds.select_time));
                    int year = this.activity.installCalendar.get(1);
                    int month = this.activity.installCalendar.get(2);
                    int day = this.activity.installCalendar.get(5);
                    dateWheelDialog3.year = year;
                    dateWheelDialog3.month = month;
                    dateWheelDialog3.day = day;
                    dateWheelDialog3.showSelectTime();
                    return;
                }
                if (view.equals(this.activity.iconLayout)) {
                    BottomWheelImageDialog iconWheelDialog = new BottomWheelImageDialog(this.activity, this.activity.iconList, this.activity.vehiIconView, this.activity.getString(StringResourceIds.dvr_vel_icon), this.activity);
                    iconWheelDialog.show();
                    iconWheelDialog.itemListener = new PickerCallback(this, 2);
                    return;
                }
                if (view.equals(this.activity.devNumIconView)) {
                    // Any result other than 0 shows the camera permission explanation and returns
                    // without scanning, so the user has to tap again.
                    if (PermissionChecker.checkSelfPermission(this.activity, "android.permission.CAMERA") != 0) {
                        TimeUtils.showPermissionRequest(this.activity, this.activity.getString(StringResourceIds.permission_remind_title), this.activity.getString(StringResourceIds.camera_permission_instructions), this.activity.app.mainActivity, new String[]{"android.permission.CAMERA"});
                        return;
                    }
                    // ZXing scan limited to QR codes, using camera 0 with a beep; the result comes
                    // back through the activity's onActivityResult.
                    IntentIntegrator intentIntegrator = new IntentIntegrator(this.activity);
                    intentIntegrator.setCaptureActivity(MyCaptureActivity.class);
                    intentIntegrator.setDesiredBarcodeFormats("QR_CODE");
                    intentIntegrator.setPrompt(this.activity.getString(StringResourceIds.please_scan_qr_code));
                    intentIntegrator.setCameraId(0);
                    intentIntegrator.setBeepEnabled(true);
                    intentIntegrator.initiateScan();
                    return;
                }
                // Clicks on any other view are ignored.
                return;
        }
    }
}
