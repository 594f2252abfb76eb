package net.renvonia.cmsv7.push.alarm;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * Static wrapper around JPushInterface. Every call passes the application context, so no Activity
 * is held.
 */
public class JiGuangPushAlarmApi {

	/**
	 * Only initPushAlarm sets this. stopPushAlarm does nothing until then, but resumePushAlarm has
	 * no such check.
	 */
	private static boolean isInitPushAlarm = false;
	
	public static void initPushAlarm(Context context){
		JPushInterface.init(context.getApplicationContext());
		isInitPushAlarm = true;
	}
	
    public static void debugModePushAlarm(boolean debug){
    	JPushInterface.setDebugMode(debug);
    }
	
    public static void stopPushAlarm(Context context){
    	if(isInitPushAlarm){
    		JPushInterface.stopPush(context.getApplicationContext());
    		// Records the stopped state for the rest of the app; resumePushAlarm clears it.
    		GViewerApp.mIsStopPushAlarm = true;
    	}
    }
    
    public static void resumePushAlarm(Context context){
    	JPushInterface.resumePush(context.getApplicationContext());
    	GViewerApp.mIsStopPushAlarm = false;
    }
    
    //清除所有UI相关的通知
    public static void clearAllNotifications(Context context){
		JPushInterface.clearAllNotifications(context.getApplicationContext());
    }
    
    //清除当前通知
    public static void clearNotificationById(Context context,int NotificationId){
    	JPushInterface.clearNotificationById(context.getApplicationContext(),NotificationId);
    }
    
    public static String getRegistrationID(Context context){
    	return JPushInterface.getRegistrationID(context.getApplicationContext());
    }
    
    /**
     * 设置推送时间
     * @param context
     * @param days
     * @param startHour
     * @param endHour
     */
    public static void setPushTime(Context context,Set<Integer> days,int startHour,int endHour){
    	JPushInterface.setPushTime(context.getApplicationContext(), days, startHour, endHour);
    }
    
    /**
     * Pair with onPauseActivity from the activity's own onResume and onPause.
     */
    public static void onResumeActivity(Context context){
    	JPushInterface.onResume(context.getApplicationContext());
    }
    
    public static void onPauseActivity(Context context){
    	JPushInterface.onPause(context.getApplicationContext());
    }

}
