package net.renvonia.cmsv7.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevGpsParseInfoBean;

public class GpsParseUtil {

	private Context mContext ;
	private GViewerApp mGViewerApp;
	private boolean mIsThreadExit;
	private ParseThread mGpsParseThread;
	private Object lockHandle = new Object();
	private SQLiteDatabase mDatabaseGpsParse = null;
	private long mParseTime;
	private int mMapType = 0;
	private List<DevGpsParseInfoBean> mGpsParsePosAddBean;
	public GpsParseUtil(GViewerApp app,Context con){
		mGViewerApp = app;
		mContext = con;
		mParseTime = System.currentTimeMillis();

		mDatabaseGpsParse = mGViewerApp.getDataBaseGpsParse();
		mGpsParsePosAddBean = mGViewerApp.getVelGpsParseInfoInfoList();
		// Map type 2 is stored as 0; any other map type is stored unchanged.
		if(mGViewerApp.getMapType() != 2){
			mMapType = mGViewerApp.getMapType();
		}
	}

	public void startDown() {
		if (mGpsParseThread == null) {
			mIsThreadExit = false;
			mGpsParseThread = new ParseThread();
			mGpsParseThread.start();
		}
	}
	public void stopDown() {
		Thread parseThread = mGpsParseThread;
		if (parseThread != null) {
			mIsThreadExit = true;
			mGpsParseThread = null;
			parseThread.interrupt();
		}
	}

	final class ParseThread extends Thread {
		@Override
		public void run() {
			// Polls every 2 seconds. When more than 100 entries are queued they are flushed at
			// once; otherwise the queue is flushed at most every 30 seconds.
			while(!mIsThreadExit){
				try {
					Thread.sleep(2000);
					if(mGpsParsePosAddBean.size() > 100 && mDatabaseGpsParse != null){
						// 开启事务
 						int count = mGpsParsePosAddBean.size();
 						mDatabaseGpsParse.beginTransaction();
 						try {
 						for(int i=0;i<count;i++){
 							DevGpsParseInfoBean devGpsParseInfoBean = mGpsParsePosAddBean.get(i);
							ContentValues values3 = new ContentValues();
							values3.put("VehiGpsPos", devGpsParseInfoBean.getPosition());
							values3.put("VehiGpsPosInfo", devGpsParseInfoBean.getAddress());
							values3.put("mapType", mMapType);
							mDatabaseGpsParse.insert("vehi_gps_log", null, values3);
 						}
 						mDatabaseGpsParse.setTransactionSuccessful();
 						} finally {
 						mDatabaseGpsParse.endTransaction();
 						}
 						mGpsParsePosAddBean.subList(0, count).clear();
					}
					else{
						// Seconds are truncated to whole numbers, so 29,999 ms counts as 29 and
						// the flush is skipped.
						if(((System.currentTimeMillis() - mParseTime) / 1000) < 30){
							continue;
						}
						if(mGpsParsePosAddBean.size() <= 0 || mDatabaseGpsParse == null){
							continue;
						}
						// Only the timed flush resets the timer; a size-triggered flush leaves it
						// as it is.
						mParseTime = System.currentTimeMillis();
						// 开启事务
						int count = mGpsParsePosAddBean.size();
						mDatabaseGpsParse.beginTransaction();
						for(int i=0;i<count;i++){
							DevGpsParseInfoBean devGpsParseInfoBean = mGpsParsePosAddBean.get(i);
							ContentValues values4 = new ContentValues();
							values4.put("VehiGpsPos", devGpsParseInfoBean.getPosition());
							values4.put("VehiGpsPosInfo", devGpsParseInfoBean.getAddress());
							values4.put("mapType", mMapType);
							mDatabaseGpsParse.insert("vehi_gps_log", null, values4);
						}
						mDatabaseGpsParse.setTransactionSuccessful();
						mDatabaseGpsParse.endTransaction();
						mGpsParsePosAddBean.subList(0, count).clear();
					}
				} catch (InterruptedException e) {
					// stopDown sets the exit flag before interrupting, so a wakened sleep ends the
					// loop on the next check.
					e.printStackTrace();
				}
			}

		}
	}


}
