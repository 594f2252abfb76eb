package app.splash.response;

import android.support.v4.media.StringConcat;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.google.gson.Gson;

import java.util.HashMap;

import androidx.activity.UiTaskRunnable;
import app.util.LogUtil;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import app.network.JsonObjectResponseHandler;
import app.res.StringResourceIds;
import app.util.TimeUtils;

/**
 * Handles the login reply. On result 0 it fills app state from many optional response fields.
 * Otherwise it shows an error prompt whose text depends on the result code.
 */
public final class LoginResponseListener extends JsonObjectResponseHandler
{
    public final SplashActivity activity;

    public LoginResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * @param e
     *         Throwable
     */
    @Override
    public void onFailure(Throwable e) {
        LogUtil.logException(e, new StringBuilder("LoginResponseListener onFailure"), SplashActivity.LOG, Level.INFO);
        SplashActivity activity = this.activity;
        if (!activity.isFinishing()) {
            // pendingLogin is set at the first failure or null reply. A later failure therefore
            // shows an error instead of retrying again.
            if (!activity.pendingLogin) {
                // first failure: retry once over https
                activity.pendingLogin = true;
                activity.app.useHttps = true;
                // The host is set again after useHttps changes. Keep this order.
                activity.app.setServerHost(activity.app.host);
                activity.sendLoginRequest();
            } else {
                String errorText = activity.appContext.getString(StringResourceIds.splash_login_server_error);
                // Text priority: IllegalArgumentException gives the address error. A message
                // containing "was not verified" gives the no-support text. Anything else keeps the
                // server error text.
                if (e instanceof IllegalArgumentException) {
                    errorText = activity.appContext.getString(StringResourceIds.splash_login_address_error);
                } else if (e.getMessage() != null && e.getMessage().indexOf("was not verified") != -1) {
                    errorText = activity.appContext.getString(StringResourceIds.splash_login_server_no_support);
                }
                // Flips the scheme, so the next attempt uses the opposite of the one that just
                // failed.
                activity.app.useHttps = !activity.app.useHttps;
                activity.showPrompt(activity.appContext.getString(StringResourceIds.splash_login_failed), errorText, true);
            }
        }
    }

    /**
     * @param response
     *         JSONObject
     */
    @Override
    public void onJsonReceived(JSONObject response) {
        SplashActivity activity = this.activity;
        if (!activity.isFinishing()) {
            String errorText = "";
            // Default text. Only the codes listed in the switch replace it, and unlisted non-zero
            // codes show this one.
            errorText = activity.appContext.getString(StringResourceIds.splash_login_server_error);
            int result = -1;

            if (response != null) {
                SplashActivity.LOG.info("LoginResponseListener " + response.toString());


                try {
                    // This is read before the switch because the texts for 211 and 213 depend on
                    // it. An absent key reads as false.
                    boolean isVelLoginOn = response.getBooleanValue("vehicleLogin");
                    activity.app.vehicleLogin = isVelLoginOn;
                } catch (JSONException e) {
                    activity.app.vehicleLogin = false;
                    SplashActivity.LOG.info("JudgeIsVelLoginOn JSONException " + e.getMessage());
                }

                try {
                    // This is read before the switch because the code 55 text puts this value in
                    // front of the minute unit. An absent key reads as 0.
                    activity.reTryCount = response.getIntValue("needWaitTime");
                    SplashActivity.LOG.info("JudgeNeedWaitTime needWaitTime: " + activity.reTryCount);
                } catch (JSONException e) {
                    activity.reTryCount = 0;
                    StringConcat.logWithMessage(e, new StringBuilder("JudgeNeedWaitTime JSONException "), SplashActivity.LOG, Level.INFO);
                }

                try {
                    result = response.getIntValue("result");
                    switch (result) {
                        case 0:
                            //Login successful
                            break;

                        // Codes 1 and 2 share the same message.
                        case 1:
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_user_password_error);
                            break;

                        case 2:
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_user_password_error);
                            break;

                        case 3:
                            //User Expired
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_user_expired);
                            break;

                        case 5:
                            //System exception
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_sys_abnormal);
                            break;

                        case 6:
                            //Does not support the version
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_server_no_support);
                            break;

                        case 7:
                            //Abnormal account
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_abnormal_account);
                            break;

                        case 8:
                            //Disk full.
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_disk_full);
                            break;

                        case 9:
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_device_registration_not_match);
                            break;

                        case 10:
                            errorText = activity.appContext.getString(StringResourceIds.splash_loginsingle_click_log_in_elsewhere);
                            break;

                        case 46:
                            errorText = activity.appContext.getString(StringResourceIds.splash_loginsingle_click_log_stop);
                            break;

                        case 105:
                            //Single click login, the maximum number exceeded
                            errorText = activity.appContext.getString(StringResourceIds.splash_loginsingle_click_log_in_over_number);
                            break;

                        case 55:
                            //WaitTime
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_55) + activity.reTryCount + activity.appContext.getString(StringResourceIds.minute) + activity.appContext.getString(StringResourceIds.splash_login_55_operate);
                            break;

                        case 99:
                            //Verification code error
                            errorText = activity.getString(StringResourceIds.code_incorrect_expired);
                            break;

                        case 211:
                            // When vehicleLogin is false, codes 211 and 213 keep the default
                            // server error text.
                            if (activity.app.vehicleLogin) {
                                //Single Click Login, License Number is not allowed
                                errorText = activity.appContext.getString(StringResourceIds.splash_loginsingle_click_log_in_plate_number_noallow);
                            }
                            break;

                        case 213:
                            if (activity.app.vehicleLogin) {
                                //Single Click Login, Abnormal vehicle status
                                errorText = activity.appContext.getString(StringResourceIds.splash_loginsingle_click_log_in_status_abnormal);
                            }
                            break;

                        case 215039:
                            //Login Time Period is not allowed
                            errorText = activity.appContext.getString(StringResourceIds.limit_login_time_period);
                            break;

                        case 700003:
                            errorText = activity.appContext.getString(StringResourceIds.splash_login_700003);
                            break;

                        default:
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // result is still -1 if reading "result" itself threw.
                    activity.setResult(0, null);
                    activity.showPrompt(activity.appContext.getString(StringResourceIds.splash_login_failed), errorText, true);
                }

            } else {
                // A null reply gets the same one-time retry over https as onFailure. The return
                // skips the failure prompt for that attempt. A second null reply falls to the
                // failure branch with the default text.
                if (!activity.pendingLogin) {
                    activity.pendingLogin = true;
                    activity.app.useHttps = true;
                    activity.app.setServerHost(activity.app.host);
                    activity.sendLoginRequest();
                    return;
                }
                result = -1;
            }


            if (result == 0) {
                //Login successful
                activity.app.loggedIn = true;
                if (activity.confirmDialog != null) {
                    activity.confirmDialog.dismiss();
                    activity.confirmDialog = null;
                }
                activity.runOnUiThread(new UiTaskRunnable(this, 26));

                //isServer808
                boolean is808 = false;
                try {
                    // This decides is808Server, which DeviceResponseListener later reads to choose
                    // its parser.
                    is808 = "808gps".equalsIgnoreCase(response.getString("vision"));
                } catch (JSONException e) {
                    SplashActivity.LOG.info("is808Server JSONException " + e.getMessage());
                }
                activity.app.is808Server = is808;
                if (is808) {
                    //userInfo
                    try {
                        int isAdmin = response.getIntValue("isAdmin");
                        int accountId = response.getIntValue("accountId");
                        int companyId = response.getIntValue("companyId");
                        activity.app.userType = isAdmin;
                        activity.app.accountId = accountId;
                        activity.app.userCompanyId = companyId;

                        // A non-admin account on an 808 server always gets companyId 0.
                        if (isAdmin == 0) {
                            activity.app.userCompanyId = 0;
                        }

                    } catch (JSONException e) {
                        SplashActivity.LOG.info("getUserInfo JSONException " + e.getMessage());
                    }

                } else {
                    //userInfo
                    try {
                        int isAdmin = response.getIntValue("isAdmin");
                        String url = response.getString("url");
                        activity.app.userType = isAdmin;
                        // Non-808 servers always get companyId 0.
                        activity.app.userCompanyId = 0;
                    } catch (JSONException e) {
                        SplashActivity.LOG.info("getUserInfo JSONException " + e.getMessage());
                    }
                }

                try {
                    SplashActivity.fetchBackList(activity);
                } catch (JSONException e) {
                    StringConcat.logWithMessage(e, new StringBuilder("requestBackList error JSONException "), SplashActivity.LOG, Level.INFO);
                } catch (Exception e) {
                    SplashActivity.LOG.info("requestBackList error Exception  " + e.getMessage());
                }

                try {
                    String other = response.getString("other");
                    if (other != null) {
                        // The preference holds a Gson map from server host to the last upload time
                        // in epoch seconds. When it is empty, check stays true and an empty map is
                        // passed on.
                        String oldTimeStr = activity.prefs.getString("appData_uploadLog", "");
                        HashMap<String, Long> oldMailMap = new HashMap<>();
                        boolean check = true;
                        if (!oldTimeStr.isEmpty()) {
                            Gson gson = new Gson();
                            oldMailMap = gson.fromJson(oldTimeStr, new HashMapTypeToken(activity).getType());
                            long currentSecond = System.currentTimeMillis() / 1000;
                            long longTime = currentSecond;
                            String key = activity.app.host;
                            // upload at most once a week per server
                            if (oldMailMap != null && oldMailMap.containsKey(key)) {
                                Long oldTime = oldMailMap.get(key);
                                // 7*24*60*60 = 604800 s. An upload is skipped if the last one for
                                // this host was under a week ago. abs makes a clock set backwards
                                // count the same way.
                                if (Math.abs(longTime - oldTime) < 7 * 24 * 60 * 60)
                                    check = false;
                            }
                        }
                        if (check) {
                            activity.uploadAppData(other, oldMailMap);
                        }
                    }
                } catch (JSONException e) {
                    StringConcat.logWithMessage(e, new StringBuilder("getOther JSONException "), SplashActivity.LOG, Level.INFO);
                } catch (Exception e) {
                    SplashActivity.LOG.info("getOther error Exception  " + e.getMessage());
                }

                try {
                    String appPush = response.getString("appPush");
                    SplashActivity.LOG.info("getWebPushAndAppPush appPush " + appPush);
                    if (appPush != null && !appPush.isEmpty()) {
                        activity.app.initFilterIds(appPush);
                    }
                } catch (JSONException e) {
                    StringConcat.logWithMessage(e, new StringBuilder("getWebPushAndAppPush JSONException "), SplashActivity.LOG, Level.INFO);
                }

                try {
                    JSONObject webPush = response.getJSONObject("webPush");
                    String armString = "";
                    if (webPush != null) {
                        armString = webPush.getString("armString");
                    }
                    if (armString != null && !armString.isEmpty()) {
                        {
                            // Comma-separated alarm type IDs. Empty pieces are skipped, so "3,,7"
                            // gives 3 and 7. Each ID maps to itself, so duplicates collapse.
                            String[] sp = armString.split(",");
                            for (int i = 0; i < sp.length; i++) {
                                if (!sp[i].equals("")) {
                                    int id = Integer.parseInt(sp[i]);
                                    activity.app.serverAlarmTypes.put(id, id);
                                }
                            }
                        }
                    }
                    SplashActivity.LOG.info("getWebPushAndAppPush webPush " + armString);
                } catch (JSONException e) {
                    StringConcat.logWithMessage(e, new StringBuilder("getWebPushAndAppPush JSONException "), SplashActivity.LOG, Level.INFO);
                }

                // This overwrites the userType set from isAdmin above. It stays -1 if the read
                // throws.
                int userType = -1;

                try {
                    userType = response.getIntValue("isAdmin");
                } catch (JSONException e) {
                    StringConcat.logWithMessage(e, new StringBuilder("getUserType JSONException "), SplashActivity.LOG, Level.INFO);
                }

                try {
                    response.getIntValue("isMaster");
                } catch (JSONException e) {
                    StringConcat.logWithMessage(e, new StringBuilder("getUserType JSONException "), SplashActivity.LOG, Level.INFO);
                }
                try {
                    response.getIntValue("vehiAddDel");
                } catch (JSONException e) {
                    StringConcat.logWithMessage(e, new StringBuilder("getUserType JSONException "), SplashActivity.LOG, Level.INFO);
                }
                activity.app.userType = userType;

                try {
                    String getUserAlarmShield = response.getString("userAlarmShield");
                    if (getUserAlarmShield != null && !getUserAlarmShield.isEmpty()) {
                        {
                            // Same comma-separated form as armString: empty pieces are skipped and
                            // duplicates collapse.
                            String[] sp = getUserAlarmShield.split(",");
                            for (int i = 0; i < sp.length; i++) {
                                if (!sp[i].equals("")) {
                                    int id = Integer.parseInt(sp[i]);
                                    activity.app.alarmShieldTypes.put(id, id);
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    SplashActivity.LOG.info("getUserPrivi getUserAlarmShield JSONException " + e.getMessage());
                }

                try {
                    String keyS = response.getString("serverGoogleKey");
                    String decode = TimeUtils.decode(keyS);
                    activity.app.applyGoogleKeys(decode);
                    SplashActivity.LOG.info(" getGoogleBaiDuKey serverGoogleKey " + keyS);
                } catch (JSONException e) {
                    // Each map key falls back to an empty string when its field can't be read.
                    activity.app.applyGoogleKeys("");
                    StringConcat.logWithMessage(e, new StringBuilder("getGoogleBaiDuKey-serverGoogleKey JSONException "), SplashActivity.LOG, Level.INFO);
                }
                try {
                    String keyS1 = response.getString("serverBaiduKey");
                    String decode1 = TimeUtils.decode(keyS1);
                    activity.app.applyMapKeys(decode1);
                    SplashActivity.LOG.info(" getGoogleBaiDuKey serverBaiduKey " + keyS1);
                } catch (JSONException e) {
                    activity.app.applyMapKeys("");
                    StringConcat.logWithMessage(e, new StringBuilder("getGoogleBaiDuKey-serverBaiduKey JSONException "), SplashActivity.LOG, Level.INFO);
                }
                try {
                    String keyS12 = response.getString("serverBingKey");
                    String decode12 = TimeUtils.decode(keyS12);
                    activity.app.applyAiKeys(decode12);
                    SplashActivity.LOG.info(" getGoogleBaiDuKey serverBingKey " + keyS12);
                } catch (JSONException e) {
                    activity.app.applyAiKeys("");
                    StringConcat.logWithMessage(e, new StringBuilder("getGoogleBaiDuKey-serverBingKey JSONException "), SplashActivity.LOG, Level.INFO);
                }
                try {
                    String keyS13 = response.getString("serverGaodeKey");
                    String decode13 = TimeUtils.decode(keyS13);
                    activity.app.applyBaiduKeys(decode13);
                    SplashActivity.LOG.info(" getGoogleBaiDuKey serverGaodeKey " + keyS13);
                } catch (JSONException e) {
                    activity.app.applyBaiduKeys("");
                    StringConcat.logWithMessage(e, new StringBuilder("getGoogleBaiDuKey-serverGaodeKey JSONException "), SplashActivity.LOG, Level.INFO);
                }

                // These five fields default to "" when absent or null, so decode is never handed
                // null.
                String validityTime = "";
                try {
                    validityTime = response.getString("validityTime");
                    if (validityTime == null) {
                        validityTime = "";
                    }
                } catch (JSONException e) {

                }

                String createTime = "";
                try {
                    createTime = response.getString("createTime");
                    if (createTime == null) {
                        createTime = "";
                    }
                } catch (JSONException e) {

                }

                String companyName = "";
                try {
                    companyName = response.getString("companyName");
                    if (companyName == null) {
                        companyName = "";
                    }
                } catch (JSONException e) {

                }

                String expiryDate = "";
                try {
                    expiryDate = response.getString("expiryDate");
                    if (expiryDate == null) {
                        expiryDate = "";
                    }
                } catch (JSONException e) {

                }

                String userName = "";
                try {
                    userName = response.getString("name");
                    if (userName == null) {
                        userName = "";
                    }
                } catch (JSONException e) {

                }

                activity.app.expiredTime = TimeUtils.decode(validityTime);
                activity.app.createTime = TimeUtils.decode(createTime);
                activity.app.companyName = TimeUtils.decode(companyName);
                activity.app.expireDate = TimeUtils.decode(expiryDate);
                activity.app.accountName = TimeUtils.decode(userName);

                boolean isNewServer = false;
                try {
                    int newServer = response.getIntValue("newServer");
                    // Any positive value counts as a new server. An absent key reads as 0, which
                    // means old.
                    if (newServer > 0)
                        isNewServer = true;
                } catch (JSONException e) {
                    SplashActivity.LOG.info("judgeOldAndNew JSONException " + e.getMessage());
                }

                activity.app.newServer = isNewServer;

                SplashActivity.judgeOldAndNewVersion(activity, response);
                try {
                    String jsession = response.getString("JSESSIONID");
                    activity.app.jsessionId = jsession;
                } catch (JSONException e) {
                    SplashActivity.LOG.info("getJsession JSONException " + e.getMessage());
                }


                // This parse chain runs only on result 0, after the session id has been stored.
                SplashActivity.parseServerInfo(activity, response);
                SplashActivity.parseUserPrivi(activity, response);
                SplashActivity.checkUpdate(activity, response);

                SplashActivity.parseLogo(activity, response);
                SplashActivity.parseStrongPwd(activity, response);
                SplashActivity.parseAllowUpdatePwd(activity, response);
                SplashActivity.parseMapShield(activity, response);
                SplashActivity.parseAemConfig(activity, response);
                SplashActivity.parseRptPages(activity, response);
                SplashActivity.parseOptPages(activity, response);
                SplashActivity.parseCollectItems(activity, response);
                SplashActivity.parseControlParams(activity, response);
                SplashActivity.parseWeatherKey(activity, response);
                SplashActivity.parseOcrKeys(activity, response);
                SplashActivity.parseMapServer(activity, response);
                SplashActivity.parseTalkMonitor(activity, response);
                SplashActivity.parseMapCenter(activity, response);
                SplashActivity.parseAiConfig(activity, response);
                SplashActivity.LOG.info("SplashActivity LoginResponseListener Success");
            } else {
                //Login failed
                if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
                    activity.showPrompt(activity.appContext.getString(StringResourceIds.splash_login_failed), errorText, false);
                } else {
                    activity.setResult(0, null);
                    activity.showPrompt(activity.appContext.getString(StringResourceIds.splash_login_failed), errorText, true);
                }
            }
        } else {
            SplashActivity.LOG.info("SplashActivity.LoginResponseListener.onFailure() SplashActivity.this.isFinishing()");
        }
    }
}
