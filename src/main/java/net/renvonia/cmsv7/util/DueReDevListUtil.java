package net.renvonia.cmsv7.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceLiteDueRe;
import net.renvonia.common.http.AbstractAsyncResponseListener;
import net.renvonia.common.http.AsyncHttpClient;
import net.renvonia.common.util.JsonUtil;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 载入到期提醒设备
 */
public class DueReDevListUtil {
	/**
	 * Number of records requested per page.
	 */
	private static final int DueRe_PAGE_RECORD = 100;

	public DueReDevListUtil(GViewerApp app,Context con,Activity ctx,Handler hHandler){
		mGViewerApp = app;
		mContext = con;
		mActivity = ctx;

		mDueReValue = mGViewerApp.getmVelDueRemind();
		mListDueReAll = mGViewerApp.getmListDueReAll();
		mListDueRe = mGViewerApp.getmListDueRe();
		mShowListDueReAll = mGViewerApp.getmShowListDueReAll();
		mHandler = hHandler;
	}
	private boolean mIsThreadExit;
	private DownThread mDownThread;
	private GViewerApp mGViewerApp;
	private Context mContext ;
	private Activity mActivity;
	private int mDueReValue;
	private List<DeviceLiteDueRe> mListDueReAll;
	private List<DeviceLiteDueRe> mListDueRe;
	private List<DeviceLiteDueRe> mShowListDueReAll;
	private Handler mHandler;

	private Integer mCurrentPage = 1;
	private Boolean mIsSearchFinished = false;
	private Boolean mIsSearchFailed = false;
	private DueReminderListResponseListener mDueReListener = new DueReminderListResponseListener();

	/**
	 * These lists are the app's shared instances, so clearing them here empties them for every
	 * other holder before page 1 is fetched.
	 */
	private void startSearch() {
		mListDueRe.clear();
		mListDueReAll.clear();
		mShowListDueReAll.clear();
		mCurrentPage = 1;
		mIsSearchFinished = false;
		mIsSearchFailed = false;
		searchPage();
	}

	/**
	 * 查询指定页
	 */
	protected void searchPage() {
		String url = mGViewerApp.getServerAddress()
				+ "StandardVehicleAction_listvehicleReminder.action?type=-1&reminder=2";
		JSONObject paginJson = new JSONObject();
		try {
			paginJson.put("currentPage", mCurrentPage);
			paginJson.put("pageRecords", DueRe_PAGE_RECORD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FormBody.Builder bodyBuilder = new FormBody.Builder();
		bodyBuilder.add("pagin", paginJson.toString());
		AsyncHttpClient.sendRequestExOkHttpBody(this, url, null, mDueReListener, bodyBuilder);

	}


	/**
	 * 查询设备到期信息
	 */
	final class DueReminderListResponseListener extends
			AbstractAsyncResponseListener {
		@Override
		protected void onSuccess(JSONObject rlt) {
			// Once the activity is finishing, the response is dropped without calling stopDown, so
			// the handler gets no message 4.
			if(mActivity.isFinishing()) return;

			try {
				if (rlt.getInt("result") == 0) {
					// A missing "infos" array marks the search finished, but the getJSONArray call
					// below then throws, and the outer catch stops the download.
					try {
						rlt.getJSONArray("infos");
					} catch (Exception e) {
						// 没有数据
						mIsSearchFinished = true;
					}

					JSONArray jsonArray = rlt.getJSONArray("infos");
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							try {
								JSONObject item = jsonArray.getJSONObject(i);
								DeviceLiteDueRe deviceLite = (DeviceLiteDueRe) JsonUtil
										.fromJsonToJava(mActivity, item,
												DeviceLiteDueRe.class);
								// 该设备是否需要提醒
								if (isValueDueRe(deviceLite.getType())) {
									mListDueRe.add(deviceLite);
									mShowListDueReAll.add(deviceLite);
								}
								// 列出所有设备
								mListDueReAll.add(deviceLite);
							} catch (Exception e) {
								// json 格式不正确，搜索不成功
								mIsSearchFinished = true;
							}
						}
					}
					// Paging stops on the last page, or when pagination data is absent or
					// unreadable.
					try {
						JSONObject pagination = rlt.getJSONObject("pagination");
						if (pagination != null) {
							int currPage = pagination.getInt("currentPage");
							int totalPages = pagination.getInt("totalPages");
							// 最后一页了
							if (currPage >= totalPages) {
								mIsSearchFinished = true;
							}
						} else {
							// 没有翻页信息，只能认为它搜索完成了
							mIsSearchFinished = true;
						}
					} catch (Exception e) {
						// 没有翻页信息，只能认为它搜索完成了
						mIsSearchFinished = true;
					}
				} else {
					mIsSearchFinished = true;
				}

				// Pages are fetched one after another: the next request is sent from this callback
				// only after the previous response arrives.
				if (!mIsSearchFinished) {
					mCurrentPage++;
					searchPage();
				} else {

					stopDown();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mIsSearchFinished = true;
				stopDown();
			}
		}

		@Override
		protected void onFailure(Throwable error) {
			super.onFailure(error);
			if(mActivity.isFinishing()) return;

			mIsSearchFinished = true;
			stopDown();
		}

	}

	/**
	 * 是否需要显示
	 */
	protected boolean isValueDueRe(int type) {
		// The reminder value is a bit mask indexed by type; for example, value 5 (binary 101)
		// selects types 0 and 2.
		if ((mDueReValue >> type & 1) > 0) {
			return true;
		} else {
			return false;
		}
	}

	final class DownThread extends Thread {
		@Override
		public void run() {
			startSearch();
		}
	}

	public void startDown() {
		// Only one download thread at a time; a call while one is set does nothing.
		if (mDownThread == null) {
			mIsThreadExit = false;
			mDownThread = new DownThread();
			mDownThread.start();
		}
	}
	public void stopDown() {
		// Message 4 is always posted, even when no thread is running, so the handler is told
		// loading has ended.
		Message message = new Message();
		message.what = 4;
		mHandler.sendMessage(message);
		Thread downThread = mDownThread;
		if (downThread != null) {
			mIsThreadExit = true;
			// Cleared so that a later startDown can create a new thread.
			mDownThread = null;
			downThread.interrupt();
		}
	}
}
