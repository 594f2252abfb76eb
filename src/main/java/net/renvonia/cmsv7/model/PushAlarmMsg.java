package net.renvonia.cmsv7.model;

import net.renvonia.cmsv7.app.GViewerApp;

public class PushAlarmMsg {
    private String time;
    private String alarmTypeStr;
    private String vehiIDNO;
    private String alarmDesc;
    private String alarmGuid;
    private String taskId;
    private Integer alarmType;
    private boolean isRead;
    /**
     * This is kept apart from isRead; paresPushAlarmStatus sets only isRead.
     */
    private Integer nIsRead;//=1：已读;  =0：未读
    private Integer alarmSafeType=0; //1为高级;2为中级报警;3为低级
    private Integer p1;
    private Integer p2;
    private Integer p3;
    private Integer p4;
    private Integer specialType;
    private String alarmStatus;
    private Integer armInfo = 0;		//报警详细信息
    private String armPostion;
    private Integer alarmSpeed;
    private Integer driverId;
    private String armAddress;
    private String address;
    private Integer handelStatus;   //1处理完成
    private Integer listType;	//0弹出窗口，1列表窗口
    private double dWeiDu;
    private double dJingDu;
    private String devId;


    /**
     * Builds a message from a PushAlarmStatus with handling status 0, list type 1 and unread. A
     * null task id is replaced by the alarm guid on pa itself, so the caller's object changes too.
     */
    public static PushAlarmMsg paresPushAlarmStatus(GViewerApp app, PushAlarmStatus pa){
        PushAlarmMsg pam = new PushAlarmMsg();
        pam.setTime(pa.getArmTime());
        pam.setAlarmDesc(pa.getArmDesc());
        pam.setAlarmTypeStr(pa.getArmTypeStr());
        pam.setAlarmGuid(pa.getArmGuid());
        if(pa.getTaskId()==null){
            pa.setTaskId(pa.getArmGuid());
        }
        pam.setTaskId(pa.getTaskId());
        pam.setAlarmStatus(pa.getArmStatus());
        pam.setVehiIDNO(pa.getVehiIDNO());
        pam.setP1(pa.getP1());
        pam.setP2(pa.getP2());
        pam.setP3(pa.getP3());
        pam.setP4(pa.getP4());
        pam.setAlarmType(pa.getArmType());
        pam.setHandelStatus(0);
        pam.setListType(1);//默认为1
        pam.setArmPostion(pa.getArmPos());
        pam.setDevId(pa.getDevIDNO());
        pam.setArmInfo(pa.getArmInfo());
        pam.setRead(false);
        pam.setAlarmSpeed(pa.getArmSpeed());
        pam.setDriverId(pa.getDriverId());
        //经纬度分割
        String position = pam.getArmPostion();
        if(position!=null){
            // The position is read as "first,second": the first part goes to dWeiDu and the second
            // to dJingDu. Empty parts and any parts after the second are skipped, leaving 0.0. A
            // non-numeric part throws NumberFormatException. For example, "22.5,114.1" gives 22.5
            // and 114.1.
            String[] p = position.split(",");
            for(int i=0;i<p.length;i++){
                if(p[i]!=null && !p[i].equals("")){
                    if(i==0){
                        pam.setdWeiDu(Double.valueOf(p[i]));
                    }else if(i==1){
                        pam.setdJingDu(Double.valueOf(p[i]));
                    }
                }
            }
        }
        //报警等级 1为高级;2为中级;3低级 ，0为默认
        int alarmsafetype = 0;
        // A null safety value takes the level from app.getDeviceKind for the alarm type. A
        // positive one maps safety level below 2 to 3, level 2 to 2, and above 2 to 1. Zero or
        // negative leaves 0.
        if(pa.getSafety()==null){
            alarmsafetype = app.getSafeType(pa.getArmType());
        }else if( pa.getSafety()>0 ){
            int level = pa.getSafetyLevel();
            if(level<2){
                alarmsafetype = 3;
            }else if(level == 2){
                alarmsafetype = 2;
            }else{
                alarmsafetype = 1;
            }
        }
        pam.setAlarmSafeType(alarmsafetype);

        // specialType is 1 for alarm type 113 with info 21, 2 for type 113 with info 29, and 0
        // otherwise.
        int ss = 0;
        if(pa.getArmType()==113 && (pa.getArmInfo()==21 ||
                pa.getArmInfo()==29)){
            if(pa.getArmInfo()==29){
                ss = 2;
            }else if (pa.getArmInfo()==21){
                ss = 1;
            }
        }
        pam.setSpecialType(ss);


        return pam;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public double getdJingDu() {
        return dJingDu;
    }

    public void setdJingDu(double dJingDu) {
        this.dJingDu = dJingDu;
    }

    public double getdWeiDu() {
        return dWeiDu;
    }

    public void setdWeiDu(double dWeiDu) {
        this.dWeiDu = dWeiDu;
    }

    public Integer getSpecialType() {
        return specialType;
    }

    public void setSpecialType(Integer specialType) {
        this.specialType = specialType;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getHandelStatus() {
        return handelStatus;
    }

    public void setHandelStatus(Integer handelStatus) {
        this.handelStatus = handelStatus;
    }

    public Integer getListType() {
        return listType;
    }

    public void setListType(Integer listType) {
        this.listType = listType;
    }

    public String getAlarmTypeStr() {
        return alarmTypeStr;
    }

    public void setAlarmTypeStr(String alarmTypeStr) {
        this.alarmTypeStr = alarmTypeStr;
    }

    public Integer getAlarmSpeed() {
        return alarmSpeed;
    }

    public void setAlarmSpeed(Integer alarmSpeed) {
        this.alarmSpeed = alarmSpeed;
    }

    public Integer getAlarmSafeType() {
        return alarmSafeType;
    }

    public void setAlarmSafeType(Integer alarmSafeType) {
        this.alarmSafeType = alarmSafeType;
    }

    public Integer getArmInfo() {
        return armInfo;
    }

    public void setArmInfo(Integer armInfo) {
        this.armInfo = armInfo;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public String getArmAddress() {
        return armAddress;
    }

    public void setArmAddress(String armAddress) {
        this.armAddress = armAddress;
    }

    public String getArmPostion() {
        return armPostion;
    }

    public void setArmPostion(String armPostion) {
        this.armPostion = armPostion;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public Integer getnIsRead() {
        return nIsRead;
    }

    public void setnIsRead(Integer nIsRead) {
        this.nIsRead = nIsRead;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getAlarmGuid() {
        return alarmGuid;
    }

    public void setAlarmGuid(String alarmGuid) {
        this.alarmGuid = alarmGuid;
    }

    /**
     * Never returns null: a missing vehicle id reads as "".
     */
    public String getVehiIDNO() {
        if(vehiIDNO==null)
            return "";
        return vehiIDNO;
    }

    public void setVehiIDNO(String vehiIDNO) {
        this.vehiIDNO = vehiIDNO;
    }

    public String getAlarmDesc() {
        return alarmDesc;
    }

    public void setAlarmDesc(String alarmDesc) {
        this.alarmDesc = alarmDesc;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }




}
