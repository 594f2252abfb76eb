package net.renvonia.cmsv7.push.alarm;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * 在web客户端设计一个映射器，通过Javascript代码，就可以直接调用android的相关方法，进行交互。
 */
public class MyPushAlarmJavascriptInterface {
	
    private SQLiteDatabase mDatabase;
    private Activity mWebViewActivity;
    private GViewerApp mGViewerApp;

	/**
	 * The activity's Application must be a GViewerApp, or this cast throws.
	 */
	public MyPushAlarmJavascriptInterface(Activity webViewActivity) {
		mWebViewActivity = webViewActivity;
		mGViewerApp = (GViewerApp)mWebViewActivity.getApplication();
    }
	
	/**
	 * 供js调用：handle为"2"时模拟返回键，否则更新报警记录的处理状态
	 * 
	 * @param getArmGuid
	 * @param handle
	 */
    @JavascriptInterface
    public void comment(String getArmGuid, String handle) {
    	// handle is dereferenced first, so a null handle from the page throws here.
    	if(handle.equals("2")){
    		if(!mGViewerApp.popupKeyBack){
        		sendKeyCode1(KeyEvent.KEYCODE_BACK);
        	}	
    	}
    	else{
    		// The database is fetched on each call; a null database skips the update silently.
    		mDatabase = mGViewerApp.readDb;
            if (mDatabase == null) {
            	return;
            }
            
            ContentValues cv = new ContentValues();
    		cv.put("handle", handle);
    		// Updates every alarm_log row whose ArmGuid matches; if none match, nothing changes.
    		mDatabase.update("alarm_log", cv, "ArmGuid = ?", new String[]{getArmGuid});
    	}
    }
    
    private void sendKeyCode1(int keyCode) {  
        try {  
            // Runs the shell input command; any failure is only printed.
            String command = "input keyevent " + keyCode;  
            Process process = Runtime.getRuntime().exec(command);
            process.getOutputStream().close();
            process.waitFor();
            process.getInputStream().close();
            process.getErrorStream().close();
        } catch (Exception e) {  
            e.printStackTrace();
        }  
    }
    
    /**
     * 通过js，调用android的getInterface，获取接口名称。
     *
     * @return JavascriptInterface
     */
    @JavascriptInterface
    public String getInterface() {
        // Fixed name the page can read to identify this bridge.
        return "androidPush";
    }

}
