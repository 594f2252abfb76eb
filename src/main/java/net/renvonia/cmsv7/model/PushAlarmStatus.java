package net.renvonia.cmsv7.model;

import android.content.Context;

import app.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filled from one pushed alarm JSON object by parseJsonObject. DriverId, DriverSource, jingdu and
 * weidu are set there from the nested Driver and Gps values, not by the generic mapping.
 */
public class PushAlarmStatus {
    private Integer ArmFlag;
    private Integer ArmInfo;
    private String ArmImgFile;
    private String ArmDesc;
    private String ArmGuid;
    private String ArmStatus;
    private String ArmTime;
    // 报警类型
    private Integer ArmType;
    private String ArmTypeStr;
    private String TaskId;
    private String VehiIDNO;
    private String DevIDNO;
    private Integer DriverId;
    private Integer DriverSource;
    private Integer Safety;
    private Integer SafetyLevel;

    // 地点
    private String ArmPos;
    private String SrcTime;
    // 车速
    private Integer ArmSpeed;
    // 报警描述
    private String Desc;

    private Integer SrcArmType;
    private Integer jingdu;
    private Integer weidu;
    private Integer p1;
    private Integer p2;
    private Integer p3;
    private Integer p4;

    public String getArmDesc() {
        return ArmDesc;
    }

    public Integer getArmFlag() {
        return ArmFlag;
    }

    public String getArmGuid() {
        return ArmGuid;
    }

    public String getArmImgFile() {
        return ArmImgFile;
    }

    public Integer getArmInfo() {
        return ArmInfo;
    }

    public String getArmPos() {
        return ArmPos;
    }

    public Integer getArmSpeed() {
        return ArmSpeed;
    }

    public String getArmStatus() {
        return ArmStatus;
    }

    public String getArmTime() {
        return ArmTime;
    }

    public Integer getArmType() {
        return ArmType;
    }

    public String getArmTypeStr() {
        return ArmTypeStr;
    }

    public String getDesc() {
        return Desc;
    }

    public String getDevIDNO() {
        return DevIDNO;
    }

    public Integer getDriverId() {
        return DriverId;
    }

    public Integer getDriverSource() {
        return DriverSource;
    }

    public Integer getJingdu() {
        return jingdu;
    }

    public Integer getP1() {
        return p1;
    }

    public Integer getP2() {
        return p2;
    }

    public Integer getP3() {
        return p3;
    }

    public Integer getP4() {
        return p4;
    }

    public Integer getSafety() {
        return Safety;
    }

    public Integer getSafetyLevel() {
        return SafetyLevel;
    }

    public Integer getSrcArmType() {
        return SrcArmType;
    }

    public String getSrcTime() {
        return SrcTime;
    }

    public String getTaskId() {
        return TaskId;
    }

    public String getVehiIDNO() {
        return VehiIDNO;
    }

    public Integer getWeidu() {
        return weidu;
    }

    public void setArmDesc(String armDesc) {
        ArmDesc = armDesc;
    }

    public void setArmFlag(Integer armFlag) {
        ArmFlag = armFlag;
    }

    public void setArmGuid(String armGuid) {
        ArmGuid = armGuid;
    }

    public void setArmImgFile(String armImgFile) {
        ArmImgFile = armImgFile;
    }

    public void setArmInfo(Integer armInfo) {
        ArmInfo = armInfo;
    }

    public void setArmPos(String armPos) {
        ArmPos = armPos;
    }

    public void setArmSpeed(Integer armSpeed) {
        ArmSpeed = armSpeed;
    }

    public void setArmStatus(String armStatus) {
        ArmStatus = armStatus;
    }

    public void setArmTime(String armTime) {
        ArmTime = armTime;
    }

    public void setArmType(Integer armType) {
        ArmType = armType;
    }

    public void setArmTypeStr(String armTypeStr) {
        ArmTypeStr = armTypeStr;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setDevIDNO(String devIDNO) {
        DevIDNO = devIDNO;
    }

    public void setDriverId(Integer driverId) {
        DriverId = driverId;
    }

    public void setDriverSource(Integer driverSource) {
        DriverSource = driverSource;
    }

    public void setJingdu(Integer jingdu) {
        this.jingdu = jingdu;
    }

    public void setP1(Integer p1) {
        this.p1 = p1;
    }

    public void setP2(Integer p2) {
        this.p2 = p2;
    }

    public void setP3(Integer p3) {
        this.p3 = p3;
    }

    public void setP4(Integer p4) {
        this.p4 = p4;
    }

    public void setSafety(Integer safety) {
        Safety = safety;
    }

    public void setSafetyLevel(Integer safetyLevel) {
        SafetyLevel = safetyLevel;
    }

    public void setSrcArmType(Integer srcArmType) {
        SrcArmType = srcArmType;
    }

    public void setSrcTime(String srcTime) {
        SrcTime = srcTime;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public void setVehiIDNO(String vehiIDNO) {
        VehiIDNO = vehiIDNO;
    }

    public void setWeidu(Integer weidu) {
        this.weidu = weidu;
    }

    /**
     * Driver and Gps may each come as a nested object or as a string holding JSON, and both forms
     * are read. If either key is missing, the getString fallback also throws JSONException, and
     * the exception leaves this method.
     */
    public static PushAlarmStatus parseJsonObject(Context context, JSONObject json) throws Exception {

        PushAlarmStatus result = StringUtils2.parseBean(json, PushAlarmStatus.class);
        // 司机
        JSONObject jsonObjectDriver = null;
        try {
            // The nested-object form is tried first. A JSONException here means the value is not
            // an object, so it is read again as text.
            jsonObjectDriver = json.getJSONObject("Driver");
        } catch (JSONException jex) {
            String strDriver = json.getString("Driver");
            // An empty string means there is no driver. The id and source then stay 0.
            if (!strDriver.isEmpty()) {
                jsonObjectDriver = new JSONObject(strDriver);
            }
        }
        // Defaults are 0 rather than null, so DriverId and DriverSource are always set after
        // parsing.
        int id = 0;
        int source = 0;
        if (jsonObjectDriver != null) {
            // getInt throws if ID or Source is absent. It accepts numeric strings and drops any
            // fraction.
            id = jsonObjectDriver.getInt("ID");
            source = jsonObjectDriver.getInt("Source");
        }
        result.setDriverId(id);
        result.setDriverSource(source);
        // GPS
        JSONObject jsonObjectGps = null;
        try {
            jsonObjectGps = json.getJSONObject("Gps");
        } catch (JSONException jex) {
            // An empty string means there is no position. Both coordinates then stay 0.
            String strGps = json.getString("Gps");
            if (!strGps.isEmpty()) {
                jsonObjectGps = new JSONObject(strGps);
            }
        }
        // A 0 here means no Gps data and cannot be told apart from a real 0 coordinate.
        int jingdu = 0;
        int weidu = 0;
        if (jsonObjectGps != null) {
            // Read as whole numbers, so a fraction is dropped: 113.95 becomes 113.
            jingdu = jsonObjectGps.getInt("lng");
            weidu = jsonObjectGps.getInt("lat");
        }
        result.setJingdu(jingdu);
        result.setWeidu(weidu);
        return result;
    }

}
