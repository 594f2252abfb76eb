package net.renvonia.cmsv7.model;

import java.util.ArrayList;
import java.util.List;

import app.text.StringBuilderUtil;

/**
 * Alarm summary for one vehicle. It keeps the pushed messages in display order and a count of read
 * alarms.
 */
public class PushAlarmVehicleInfo {
    // GUID
    private String alarmGuid;
    private String armPostion;
    private String time;
    private String vehiIDNO;
    private Integer alarmType;  //报警
    private String devId;
    // 司机
    private Integer dirverId;
    private Integer specialType;
    /**
     * Stays null until the first addVehiAlarmInfo call, so the getter can return null.
     */
    private List<PushAlarmMsg> mListPushAlarmMsg;
    private boolean bIsRead;
    private boolean bIsEnter;
    private double dJingDu;
    private double dWeiDu;
    private String alarmStatus;
    private String alarmTypeStr;
    /**
     * armInfo and readArmNum start at 0 so the counters never unbox null.
     */
    private Integer armInfo = 0;

    // 已读报警数
    private Integer readArmNum = 0;

    private Integer alarmSafeType;

    /**
     * A new entry starts unread, not entered, with safe type 0.
     */
    public PushAlarmVehicleInfo() {
        this.bIsRead = false;
        this.bIsEnter = false;
        this.alarmSafeType = 0;
    }

    /**
     * No upper bound is checked, so the count can exceed the list size.
     */
    public void addReadArmNum() {
        this.readArmNum += 1;
    }

    /**
     * When bFirst is true the message goes to the front of the list, otherwise to the end. No
     * duplicate check is made.
     */
    public void addVehiAlarmInfo(PushAlarmMsg pushAlarmMsg, boolean bFirst) {
        if (mListPushAlarmMsg == null) {
            mListPushAlarmMsg = new ArrayList<>();
        }
        if (bFirst) {
            mListPushAlarmMsg.add(0, pushAlarmMsg);
        } else {
            mListPushAlarmMsg.add(pushAlarmMsg);
        }
    }

    public String getAlarmGuid() {
        return alarmGuid;
    }

    public Integer getAlarmSafeType() {
        return alarmSafeType;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public String getAlarmTypeStr() {
        return alarmTypeStr;
    }

    public Integer getArmInfo() {
        return armInfo;
    }

    public String getArmPostion() {
        return armPostion;
    }

    public String getDevId() {
        return devId;
    }

    public Integer getDirverId() {
        return dirverId;
    }

    public Integer getReadArmNum() {
        return readArmNum;
    }

    public Integer getSpecialType() {
        return specialType;
    }

    public String getTime() {
        return time;
    }

    public String getVehiIDNO() {
        return vehiIDNO;
    }

    public double getdJingDu() {
        return dJingDu;
    }

    public double getdWeiDu() {
        return dWeiDu;
    }

    public List<PushAlarmMsg> getmListPushAlarmMsg() {
        return mListPushAlarmMsg;
    }

    public boolean isbIsEnter() {
        return bIsEnter;
    }

    public boolean isbIsRead() {
        return bIsRead;
    }

    public void setAlarmGuid(String alarmGuid) {
        this.alarmGuid = alarmGuid;
    }

    public void setAlarmSafeType(Integer alarmSafeType) {
        this.alarmSafeType = alarmSafeType;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeStr(String armTypeStr) {
        // Non-null values are stored as given. Null goes through StringBuilderUtil.orDefault with
        // "" as the fallback.
        this.alarmTypeStr = armTypeStr != null ? armTypeStr : StringBuilderUtil.orDefault(armTypeStr, "");
    }

    public void setArmInfo(Integer armInfo) {
        this.armInfo = armInfo;
    }

    public void setArmPostion(String armPostion) {
        this.armPostion = armPostion;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDirverId(Integer dirverId) {
        this.dirverId = dirverId;
    }

    public void setSpecialType(Integer specialType) {
        this.specialType = specialType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVehiIDNO(String vehiIDNO) {
        this.vehiIDNO = vehiIDNO;
    }

    public void setbIsEnter(boolean bIsEnter) {
        this.bIsEnter = bIsEnter;
    }

    public void setbIsRead(boolean bIsRead) {
        this.bIsRead = bIsRead;
    }

    public void setdJingDu(double dJingDu) {
        this.dJingDu = dJingDu;
    }

    public void setdWeiDu(double dWeiDu) {
        this.dWeiDu = dWeiDu;
    }

    /**
     * The count is floored at 0. Calling this at 0 changes nothing.
     */
    public void subReadArmNum() {
        if (this.readArmNum > 0) {
            this.readArmNum -= 1;
        }
    }
}
