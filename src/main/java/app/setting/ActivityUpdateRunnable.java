/*
 * Packs a numeric kind, a target object and a payload into a Runnable that is posted to a UI
 * thread, for example through runOnUiThread. When it runs, it casts target and data to the types
 * that kind implies and updates that screen. Kinds 0 to 7 cover loading a privacy page into a
 * WebView, uploading a log archive, reporting a unit switch, showing certificate and install tips,
 * refreshing vehicle status, closing a preview progress dialog and filling vehicle details. Any
 * other kind shows a text toast on the vehicle-detail save screen. The caller must pair kind,
 * target and data consistently, or the casts in run throw ClassCastException.
 */
package app.setting;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils2;
import app.listener.CerInfoResponseListener;
import app.listener.PreviewCallback;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.util.ToastUtil;
import app.upload.UploadLogTask;
import app.util.TimeUtils;
import app.webmap.MapWebViewClient;

import com.google.code.microlog4android.Level;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import net.renvonia.cmsv7.bean.VehiDetailBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.Mine.SettingActivity;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建用于更新上下文界面的消息体。
 */
public final class ActivityUpdateRunnable implements Runnable {
	
	/**
	 * Selects the branch of run that executes, and so fixes the runtime types that target and data
	 * must have.
	 */
	public final int kind;
	
	/**
	 * The screen or listener the update acts on. Kind 0 expects a PriStatementActivity, kind 1 a
	 * SettingActivity, kind 2 a CharDataResponseListener, and so on per branch.
	 */
	public final Object target;
	
	/**
	 * Payload cast per kind: a String for kinds 0, 1, 3 and 4 and the default branch, a JSONObject
	 * for kinds 2, 6 and 7, and a VehicleInfo for kind 5.
	 */
	public final Object data;

	/**
	 * 构造参数。
	 * @param kind     消息体类型
	 * @param target   上下文对象
	 * @param data     显示内容
	 */
	public ActivityUpdateRunnable(final int kind, final Object target, final Object data) {
		this.kind = kind;
		this.target = target;
		this.data = data;
	}
	
	/**
	 * 消息循环。
	 */
	@Override
	public final void run() {
		// Nothing checks kind against the types before casting, so each case relies on the
		// constructor caller having matched them.
		switch (kind) {
		case 0:
			// Kind 0 hides the plain-text statement, shows the web layout, configures the WebView
			// and loads the URL held in data.
			PriStatementActivity priActivity = (PriStatementActivity)target;
			priActivity.contentText.setVisibility(View.GONE);
			priActivity.webLayout.setVisibility(View.VISIBLE);
            WebSettings webSettings = priActivity.webView.getSettings();

            //启用JS功能
            webSettings.setJavaScriptEnabled(true);
            //设置允许JS弹窗
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //允许访问文件
            webSettings.setAllowFileAccess(true);
            //配置缩放
            webSettings.setSupportZoom(true);
            //使用内置缩放机制
            webSettings.setBuiltInZoomControls(true);
            //支持通过JS打开新窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 用户设置缓存模式
            // 缓存模式如下：
            // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
            // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
            // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
            // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // DOM storage and database support let scripts in the loaded page use the browser
            // storage APIs.
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // 禁止混合模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            // These calls run after the block above, so the final settings are no cache and
            // built-in zoom controls off, because the later setBuiltInZoomControls(false) replaces
            // the earlier true.
            priActivity.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            priActivity.webView.getSettings().setBuiltInZoomControls(false);
            priActivity.webView.setWebChromeClient(new WebChromeClient());
            // webView加载网页
            priActivity.webView.loadUrl((String) data);
            // Hands this runnable and the value 1 to MapWebViewClient. The client is attached
            // right after loadUrl, in the same UI-thread pass.
            priActivity.webView.setWebViewClient(new MapWebViewClient(this, 1));
			break;
		case 1:
			// Kind 1: data is the path of a zipped log file to upload, and target is the
			// SettingActivity that reports the outcome.
			final String zipPath = (String)data;
    		File zipFile = new File(zipPath);
    		final UploadLogTask task = new UploadLogTask(zipFile);
    		final SettingActivity settingActivity = (SettingActivity)target;
    		//异步执行，可以在doInBackground中执行异步任务，其他方法在主线程中执行
    		task.execute();
    		// UploadLogTask.get() blocks until the upload ends. The wait therefore runs on a
    		// separate thread, not on the UI thread that is executing this case.
    		new Thread(new Runnable() {
    			@Override
    			public void run() {
    				final boolean flag;
    				try {
    					// flag is the task's boolean result. An execution error or an interruption
    					// is rethrown unchecked, and in that case the toast, the file deletion and
    					// the flag reset below never run.
    					flag = task.get();
    				} catch (ExecutionException e) {
    					throw new RuntimeException(e);
    				} catch (InterruptedException e) {
    					throw new RuntimeException(e);
    				}
    				// Toasts and activity fields are touched on the UI thread, so the result is
    				// handed back through runOnUiThread.
    				settingActivity.runOnUiThread(new Runnable() {
    					@Override
    					public void run() {
    						// Chooses the success or failure toast. In both cases the zip file is
    						// then deleted and hasChanged is reset.
    						if(flag){
    							ToastUtil.show(StringResourceIds.upload_success, settingActivity);
    						}else{
    							ToastUtil.show(StringResourceIds.setting_log_upload_failed, settingActivity);
    						}
    						//删除日志
    						TimeUtils.deleteFile(zipPath);
    						settingActivity.hasChanged = false;//上传完日志清空标记
    					}
    				});
    			}
    		}).start();
			break;
		case 2:
			try {
	            // Kind 2: a result of 0 shows a success toast on the listener's activity. A
	            // non-zero result shows nothing. The cast sits inside the try, so a wrong payload
	            // type is caught below.
	            JSONObject json = (JSONObject)data;
	            
	            // 单位切换是否成功
	            int err = json.getInt("result");
	            if (err == 0) {
	            	ToastUtil.show(StringResourceIds.unit_switch_success, ((CharDataResponseListener)target).activity);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	            // Both catch blocks only print the stack trace and log at INFO through
	            // SettingActivity's static logger. A missing result key, or any other exception,
	            // ends here.
	            SettingActivity.logger.log(Level.INFO, "DeviceResponseListener CharDataResponseListener @@@ JSONException " + e.getMessage());
	        } catch (Exception e) {
	            e.printStackTrace();
	            SettingActivity.logger.log(Level.INFO, "DeviceResponseListener CharDataResponseListener @@@ Exception " + e.getMessage());
	        }
			break;
		case 3:
			String checkStr = (String)data;
			// Kind 3: an empty check message is ignored. Only a non-empty message is toasted on
			// the certificate screen's context.
			if (!checkStr.isEmpty()) {
				ToastUtil.show(((CertificateEnterActivity)target).context, checkStr);
			}
			break;
		case 4:
			String tip = (String)data;
			// Kind 4 toasts the tip text on the device install screen without any condition.
			ToastUtil.show((DevInstallActivity)target, tip);
			break;
		case 5:
			// Kind 5 refreshes the monitor screen with the vehicle and its own status object,
			// passing false as the second argument.
			VehicleInfo vinfo2 = (VehicleInfo)data;
			// 更新车辆状态
			DeviceStatusInfo status = vinfo2.getStatus();
			((MonitorActivityBaseWeb)target).refreshVehicleStatus(vinfo2, false, status);
			break;
		case 6:
			try {
	            JSONObject json = (JSONObject)data;
	            
	            // Kind 6: a non-zero result toasts a send failure. The progress dialog is
	            // dismissed both after a normal parse and when the result key is missing.
	            int err2 = json.getInt("result");
	            if(err2 != 0){
	            	ToastUtil.show(((PreviewCallback)target).activity.getActivity(), "发送失败");
	            }
	            PreviewActivityBase preActivity = ((PreviewCallback)target).activity;
	            Dialog dialog = preActivity.progressDialog;
	            // The dialog may be null or already hidden, so dismiss runs only when it exists
	            // and is showing.
	            if(dialog != null && dialog.isShowing()){
	            	preActivity.progressDialog.dismiss();
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	            Dialog errDialog = ((PreviewCallback)target).activity.progressDialog;
	            if(errDialog != null && errDialog.isShowing()){
	            	errDialog.dismiss();
	            }
	        }
			break;
		case 7:
			// Kind 7 delegates to fillVehicleDetail, which reads target as a
			// CerInfoResponseListener.
			this.fillVehicleDetail();// 车辆详情信息
			break;
		default:
			// Any other kind: data is a text toasted on VehiDetailSaveActivity.
			String text = (String)data;
			ToastUtil.show((VehiDetailSaveActivity)target, text);
			break;
		}
	}

	/**
	 * 根据服务器返回的车辆详情填充界面并保存。
	 */
	private void fillVehicleDetail() {
		// The payload is a response carrying result and info. A null payload or a non-zero result
		// leaves the screen and the save bean untouched.
		JSONObject respJson = (JSONObject)this.data;
        if (respJson != null) {
            try {
                int result = respJson.getInt("result");
                if (result == 0) {
                    // 获取info内容
                    JSONObject info = respJson.getJSONObject("info");
                    // StringUtils2 maps the info object onto a VehiDetailBean. Most fields below
                    // are both shown in a TextView and copied into the activity's save bean, which
                    // is stored on the app object at the end.
                    VehiDetailBean bean = StringUtils2.parseBean(info, VehiDetailBean.class);
                    
                    // 车辆颜色
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setVehiColorSave(TimeUtils.nullToEmpty(bean.getVehiColor()));
                    
                    // 车牌颜色
                    String plateColorText = "";
                    // The plate type code is turned into a display name by getColorName. The name
                    // and the integer code are saved as separate fields.
                    TextView plateColorValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_plate_color_value);
                    plateColorText = VehiDetailActivity.getColorName(((CerInfoResponseListener)this.target).activity, bean.getPlateType());
                    plateColorValue.setText(plateColorText);
                    // 保存颜色类型
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setStrPlateColor(plateColorText);
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setPlateColorSave(TimeUtils.toInteger(bean.getPlateType()));
                    
                    // 车辆外形(车辆类型)
                    String shapeText = "";
                    TextView shapeValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_vel_type_value);
                    // Same pattern as the plate color: getTypeName supplies the display text, and
                    // the raw type code is saved as an int.
                    shapeText = VehiDetailActivity.getTypeName(((CerInfoResponseListener)this.target).activity, bean.getVehicleType());
                    shapeValue.setText(shapeText);
                    // 保存外形类型
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setStrVelType(shapeText);
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setVehicleTypeSave(TimeUtils.toInteger(bean.getVehicleType()));
                    
                    // 服务开通时间
                    TextView timeView = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_server_start_time_value);
                    // The formatted time goes to the view and to the string field of the save
                    // bean, while the raw getPayBegin value is saved unformatted beside it. The
                    // two time blocks that follow work the same way.
                    String tm = TimeUtils.formatTime(bean.getPayBegin());
                    timeView.setText(tm);
                    // 保存服务开通时间
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setStrStartTime(tm);
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setPayBeginSave(bean.getPayBegin());
                    
                    // 服务结束时间
                    TextView timeView1 = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_vel_server_end_time_value);
                    String tm1 = TimeUtils.formatTime(bean.getPayEnd());
                    timeView1.setText(tm1);
                    // 保存服务结束时间
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setStrEndTime(tm1);
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setPayEndSave(bean.getPayEnd());
                    
                    // 安装日期时间
                    TextView timeView2 = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_install_value);
                    String tm2 = TimeUtils.formatTime(bean.getStlTm());
                    timeView2.setText(tm2);
                    // 保存安装日期
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setStrInstallTime(tm2);
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setInstallDateSave(bean.getStlTm());
                    
                    // 备注
                    TextView remarkValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_remark_value);
                    // nullToEmpty makes a missing remark display and save as empty text rather
                    // than null.
                    String remarkText = TimeUtils.nullToEmpty(bean.getRemark());
                    remarkValue.setText(remarkText);
                    // 保存备注
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setStrRemark(remarkText);
                    
                    // 核定人数
                    TextView approvedNumValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_check_num_people_value);
                    // The approved number goes through toInteger once for display, and the same
                    // conversion is saved as an int.
                    String approvedNumText = String.valueOf(TimeUtils.toInteger(bean.getApprovedNumber()));
                    approvedNumValue.setText(approvedNumText);
                    // 保存核定人数
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setStrApprovedNum(approvedNumText);
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setApprovedNumberSave(TimeUtils.toInteger(bean.getApprovedNumber()));
                    
                    // 核定吨位
                    String loadText = "";
                    TextView loadValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_check_weight_value);
                    // A null load leaves loadText empty. Otherwise a US number format with
                    // grouping off is used, so 1234.0 prints as 1234 and 12.3456 as 12.346, with a
                    // dot as the decimal separator.
                    Double load = bean.getApprovedLoad();
                    if (load != null) {
                        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                        nf.setGroupingUsed(false);
                        loadText = nf.format(load);
                    }
                    loadValue.setText(loadText);
                    // 保存核定吨位
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setStrApprovedLoad(loadText);
                    
                    // 发动机号
                    TextView engineValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_engine_num_value);
                    // The engine number and the frame number are only displayed and are not copied
                    // into the save bean, unlike the contact fields below.
                    engineValue.setText(TimeUtils.nullToEmpty(bean.getEngineNum()));
                    
                    // 车辆识别号
                    TextView frameValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_frame_num_value);
                    frameValue.setText(TimeUtils.nullToEmpty(bean.getFrameNum()));
                    // 车辆联系人
                    TextView contactValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_contact_person_value);
                    contactValue.setText(TimeUtils.nullToEmpty(bean.getLinkPeople()));
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setLinkPeopleSave(TimeUtils.nullToEmpty(bean.getLinkPeople()));
                    
                    // 联系电话
                    TextView phoneValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_contact_num_value);
                    phoneValue.setText(TimeUtils.nullToEmpty(bean.getLinkPhone()));
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    .setLinkPhoneSave(TimeUtils.nullToEmpty(bean.getLinkPhone()));
                    
                    // 限速
                    TextView limitValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_limit_value);
                    // The speed limit is converted once for display and again for the save bean,
                    // giving the same int in both.
                    limitValue.setText(String.valueOf(TimeUtils.toInteger(bean.getSpeedLimit())));
                    // 保存限速
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity)
                    	.setSpeedLimitSave(TimeUtils.toInteger(bean.getSpeedLimit()));
                    
                    // 获取车辆图标
                    int icon = TimeUtils.toInteger(bean.getIcon());
                    // setVehicleIcon receives the integer icon code, and the same value is saved.
                    VehiDetailActivity.setVehicleIcon(((CerInfoResponseListener)this.target).activity, icon);
                    // 保存车辆图标
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity).setIconSave(icon);
                    
                    // 获取设备信息
                    JSONArray devices = info.getJSONArray("devices");
                    // The loop walks every device in the array, but only indexes 0 and 1 touch the
                    // screen. i ends equal to devices.length(), which becomes the saved count, so
                    // three devices give setDevNum(3) with only two shown.
                    int i = 0;
                    while (i < devices.length()) {
                        // A missing devIDNO or serialID makes getString throw. That skips the rest
                        // of the method, so setDevNum and setVehiDetail are not reached.
                        JSONObject jsonObject = devices.getJSONObject(i);
                        
                        // 第一个设备
                        if (i == 0) {
                            // 设备号
                            String devIDNO = jsonObject.getString("devIDNO");
                            TextView devIDNOValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_idno_value_1);
                            devIDNOValue.setText(devIDNO);
                            // 保存设备号
                            VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity).setDevIDNO1(devIDNO);
                            
                            // 设备型号
                            String serialID = jsonObject.getString("serialID");
                            TextView typeValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi1_detail_dev_num_value_1);
                            typeValue.setText(TimeUtils.nullToEmpty(serialID));
                            // 保存设备类型
                            VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity).setSerialID1(TimeUtils.nullToEmpty(serialID));
                            
                            // SIM卡号
                            try {
                                // SIM data is optional. A missing simInfo or simCard only skips
                                // this text and the loop continues. The SIM number is displayed
                                // but not saved.
                                String simCard = jsonObject.getJSONObject("simInfo").getString("simCard");
                                TextView simCardValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi1_detail_sim_value_1);
                                simCardValue.setText(TimeUtils.nullToEmpty(simCard));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        
                        // 第二个设备
                        if (i == 1) {
                            // 设备布局可见
                        	((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.
                        			view_vehi_detail_dev_1).setVisibility(View.VISIBLE);
                            ((LinearLayout)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.layout_vehi1_detail_dev_info_2)).setVisibility(View.VISIBLE);
                            
                            // 设备号
                            String devIDNO = jsonObject.getString("devIDNO");
                            // The second device's separator and info block were made visible just
                            // above. Its ID, model and SIM fill the views ending in 2 and the
                            // second-device save fields.
                            TextView devIDNOValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi_detail_idno_value_2);
                            devIDNOValue.setText(TimeUtils.nullToEmpty(devIDNO));
                            VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity).setDevIDNO2(TimeUtils.nullToEmpty(devIDNO));
                            
                            // 设备型号
                            String serialID = jsonObject.getString("serialID");
                            TextView typeValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi1_detail_dev_num_value_2);
                            typeValue.setText(TimeUtils.nullToEmpty(serialID));
                            VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity).setSerialID2(TimeUtils.nullToEmpty(serialID));
                            
                            // SIM卡号
                            try {
                                String simCard = jsonObject.getJSONObject("simInfo").getString("simCard");
                                TextView simCardValue = (TextView)((CerInfoResponseListener)this.target).activity.findViewById(ViewIds.vehi1_detail_sim_value_2);
                                simCardValue.setText(TimeUtils.nullToEmpty(simCard));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        
                        i++;
                    }
                    // 设置设备数量
                    VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity).setDevNum(i);
                    
                    // The save bean, now holding the device count, is handed to the app object
                    // through setVehiDetail.
                    VehiDetailActivity.getApp(((CerInfoResponseListener)this.target).activity)
                    .setVehiDetail(VehiDetailActivity.getSaveBean(((CerInfoResponseListener)this.target).activity));
                }
            } catch (JSONException e) {
                // Errors are only printed. Fields filled before the failure stay on screen and in
                // the save bean, but the app object does not receive the bean.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
	
}
