package net.renvonia.cmsv7.push.alarm;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * Push Alarm 推送服务
 *
 */
public class MyPushAlarmApi
{
	/**
	 * Only initPushAlarm sets this, and nothing here resets it to false.
	 */
	private static boolean isInitPushAlarm = false;//是否已经初始化推送ALARM服务了

	/** 初始化推送服务*/
	public static void initPushAlarm(Context context){
		JPushInterface.init(context.getApplicationContext());
		isInitPushAlarm = true;//已经初始化ALARM服务
	}

	/** 开启调试模式 */
	public static void debugModePushAlarm(boolean isDebug){
		JPushInterface.setDebugMode(isDebug);//isDebug = true则开启调试模式 反之则关闭调试模式
	}
	/**
	 * 停止极光推送ALARM服务
	 */
	public static void stopPushAlarm(Context context){
		// Stopping is skipped unless initPushAlarm ran earlier in this process;
		// GViewerApp.mIsStopPushAlarm is then left unchanged.
		if (isInitPushAlarm) {
			JPushInterface.stopPush(context.getApplicationContext());
			GViewerApp.mIsStopPushAlarm = true;//已经停止ALARM推送服务
		}
	}

	/** 重新开启极光推送服务*/
	public static void resumePushAlarm(Context context){
		// Unlike stopPushAlarm, this does not check isInitPushAlarm and always clears the stopped
		// flag.
		JPushInterface.resumePush(context.getApplicationContext());
		GViewerApp.mIsStopPushAlarm = false;//重新开启ALARM推送服务
	}

	/** 清除所有通知 */
	public static void clearAllNotifications(Context context){
		JPushInterface.clearAllNotifications(context.getApplicationContext());
	}

	/** 通过通知ID清除指定通知*/
	public static void clearNotificationById(Context context,int notificationId){
		JPushInterface.clearNotificationById(context.getApplicationContext(), notificationId);
	}

	/** 设置推送时间*/
	public static void setPushTime(Context context,Set<Integer> days, int startHour, int endHour){
		// days, startHour and endHour are passed on unchecked, so their ranges are left to JPush.
		JPushInterface.setPushTime(context.getApplicationContext(), days, startHour, endHour);
	}
	/** 获取RegistrationId*/
	public static String getRegistrationID(Context context){
		return JPushInterface.getRegistrationID(context.getApplicationContext() );
	}
	/** 恢复*/
	public static void onResumeActivity(Context context){
		JPushInterface.onResume(context.getApplicationContext());
	}
	/** 暂停*/
	public static void onPauseActivity(Context context){
		JPushInterface.onPause(context.getApplicationContext());
	}
}
