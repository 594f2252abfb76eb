package net.renvonia.cmsv7.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvonia.cmsv7baidu.R;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.adapter.PlaybackDownLoadAdapter;
import net.renvonia.cmsv7.model.ActionItem;
import net.renvonia.cmsv7.model.DownLoadLite;

/**
 * 下载 
 */
public class TitlePopup extends PopupWindow
{
	private Context							mContext;
	private OnItemOnClickListener			mItemOnClickListener;
	private boolean							mIsDirty;
	private int								mScreenWidth;
	private int								mScreenHeight;
	private Rect							mRect			= new Rect();
	private final int						mLocation[]		= new int[2];
	protected final int                     LIST_PADDING    = 10;
	
	private int								popupGravity	= 0;
	
	private ListView						mListView;
	
	
	private List                            <DownLoadLite> mListDownLoadMsg=new ArrayList<DownLoadLite>();
	private PlaybackDownLoadAdapter          mDownLoadAdapter = null;
	
	private Dialog							 mDelDialog = null;
	
	
	
	public TitlePopup(Context context)
	{
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public TitlePopup(Context context, int width, int height)
	{
		this.mContext = context;
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		mScreenWidth = TitlePopupUtil.getScreenWidth(mContext);
		mScreenHeight = TitlePopupUtil.getScreenHeight(mContext);
		setWidth(width);
		setHeight(height);
		// A non-null background lets the popup close on outside touches and the back key on older
		// Android versions.
		setBackgroundDrawable(new BitmapDrawable());
		View view = LayoutInflater.from(mContext).inflate(R.layout.title_popup, null);
		setContentView(view);
		initUI();
	}
	
	@Override
	public void setOutsideTouchable(boolean touchable)
	{
		super.setOutsideTouchable(touchable);
	}
	
	private void initUI()
	{
		mListView = (ListView)getContentView().findViewById(R.id.title_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				dismiss();
			}
		});
		populateActions();
	}
	
	public void show(View view)
	{
		view.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(), mLocation[1]
		        + view.getHeight());
		if(mIsDirty)
		{
			populateActions();
		}
		Log.d("GViewerApp", "TitlePopup mLocation[0]: " + mLocation[0] + "mLocation[1]:" + mLocation[1]+"width:"+ view.getWidth()+"Height:"+view.getHeight()+"mScreenWidth:"+mScreenWidth);
		// x = screen width - 10 - getWidth()/2. With WRAP_CONTENT (-2) that is screen width - 9,
		// e.g. 1071 on a 1080-pixel screen. y is the anchor's bottom edge.
		showAtLocation(view, popupGravity, mScreenWidth - 10 - getWidth()/2, mRect.bottom);

	}
	
	private void populateActions()
	{
		// The adapter is built only once, by the first call from the constructor. Later calls only
		// clear the dirty flag. The adapter holds mListDownLoadMsg itself, so list edits reach it
		// after a notify.
		mIsDirty = false;

		if(mDownLoadAdapter == null) {
			mDownLoadAdapter = new PlaybackDownLoadAdapter(mContext, mListDownLoadMsg);
			mDownLoadAdapter.setOnItemClickListener(new PlaybackDownLoadAdapter.OnItemClickListener() {
				@Override
				public void onClick(int i, int action) {
					// Action 0 asks for confirmation before removing task i. Action 1 removes the
					// first finished task without asking, and does nothing if none is finished.
					if (action == 0) {
						mDelDialog = new AlertDialog.Builder(mContext)
								.setTitle(R.string.push_alarm_notice)
								.setMessage(R.string.playback_del_download_task)
								.setPositiveButton(mContext.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										try {
											// Out-of-range indices are ignored by
											// removeDownLoadLite.
											removeDownLoadLite(i);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								})
								.setNegativeButton(mContext.getString(com.renvonia.ocr.ui.R.string.cancel), null)
								.create();
						mDelDialog.show();
					} else if (action == 1)//移除第一个已完成的任务
					{
						if (mListDownLoadMsg.size() > 0) {
							int iFinish = 0;
							for (iFinish = 0; iFinish < mListDownLoadMsg.size(); iFinish++) {
								if (mListDownLoadMsg.get(iFinish).isbIsFinsh()) {
									break;
								}
							}
							if (iFinish < mListDownLoadMsg.size()) {
								mListDownLoadMsg.remove(iFinish);
							}
						}
					}
				}
			});
			mListView.setAdapter(mDownLoadAdapter);
		}
	}
	
	/**
	 * 添加下载任务
	 * @param lite */
	public void addDownLoadLite(DownLoadLite lite)
	{
		if(lite != null)
		{
			// Each task keeps the shared adapter, which is already set once the constructor has
			// run.
			lite.setmDownLoadAdapter(mDownLoadAdapter);
			mListDownLoadMsg.add(lite);
			mIsDirty = true;
		}
	}
	
	/**
	 * 清理所有下载任务 */
	public void cleanDownLoadLite(){
		if(mListDownLoadMsg != null){
			mListDownLoadMsg.clear();
			mIsDirty = true;
		}
	}

	/**
	 * 获取某个下载任务 
	 * @param nIndex*/
	public void getDownLoadLite(int nIndex)
	{
		if(nIndex >= 0 && nIndex < mListDownLoadMsg.size()){
			mListDownLoadMsg.get(nIndex);
		}
	}
	
	/**
	 * 移除某个下载任务
	 * @param nIndex*/
	public void removeDownLoadLite(int nIndex)
	{
		if(nIndex >= 0 && nIndex < mListDownLoadMsg.size()){
			mListDownLoadMsg.remove(nIndex);
			setNotifyDataSetChanged();
		}
	}
	
	/**
	 * 获得下载列表*/
	public List<DownLoadLite> getListDownLoadLite(){
		// Returns the live list, so edits by the caller change what the popup shows.
		return mListDownLoadMsg;
	}
	
	public PlaybackDownLoadAdapter getmDownLoadAdater(){
		return mDownLoadAdapter;
	}
	
	public void setNotifyDataSetChanged(){
		if(mDownLoadAdapter != null)
		{
			mDownLoadAdapter.notifyDataSetChanged();
		}
	}
	
	public void setDownLoadSchedule(int nScheduale){
		mDownLoadAdapter.setnDownLoadTvSchedule(nScheduale);
	}
	
	/**
	 * 设置下载项Item的监听事件
	 * @param onItemOnClickListener */
	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener)
	{
		this.mItemOnClickListener = onItemOnClickListener;
	}
	
	public interface OnItemOnClickListener
	{
		public void onItemClick(ActionItem item, int position);
	}
	

}
