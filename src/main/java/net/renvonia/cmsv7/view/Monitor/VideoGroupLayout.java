package net.renvonia.cmsv7.view.Monitor;

import app.res.StringResourceIds;

import android.content.Context;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.renvonia.gviewer.NetClient;

import app.listener.DeferredTask;
import app.listener.DoneCallback;
import app.listener.FullScreenPlayBarListener;
import app.listener.PlayStatusListener;
import app.listener.PreviewControlsListener;
import app.listener.TaskCallback;
import app.listener.VideoGroupHolder;

import app.net.WorkerThread;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.StandardChnInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.play.VideoView;

import media.AudioCaptureHolder;
import media.ChannelPlayer;
import media.TalkbackSession;

import app.util.ToastUtil;

import app.util.TimeUtils;

/********************************************************************************
 *	多画面视频播放布局，支持1、2、4、9、16画面分页显示。							*
 ********************************************************************************/
public class VideoGroupLayout extends RelativeLayout{
	/**当前应用实例*/
	public GViewerApp app;
	/**当前上下文*/
	public Context context;
	/**视频控件数组*/
	public VideoView[] videoViews;
	/**当前焦点序号*/
	public int focusIndex = 0;
	/**画面行数*/
    public int rows = 2;
	/**画面列数*/
    public int columns = 2;
    /**全屏操作标志.*/
	public boolean fullScreenFlag = false;
	/**当前是否全屏显示标志.*/
	public boolean fullScreen = false;
    /**更新播放工具栏事件监听*/
	public DoneCallback playBarListener = null;
	public PlayStatusListener playStatusListener = null;
	/**点击事件监听*/
	public TaskCallback clickListener = null;
	public FullScreenPlayBarListener fullScreenPlayBarListener = null;
    /**全局事件处理*/
    public  Handler handler ;
    /**视频事件监听*/
    public final VideoGroupHolder videoListener = new VideoGroupHolder(this);
    /**当前通道数*/
    public int channelCount = 4;
    /**第一个通道序号*/
    public int firstChannel = 0;
    /**当前车辆编号*/
    public  String vehicleIdno = "";
    /**录像按钮状态*/
    public  boolean recordingOn = false;

    /**上次录像权限提示时间*/
    public long lastRecordTipTime = System.currentTimeMillis() - 3000;
    /**上次对讲权限提示时间*/
    public long lastTalkTipTime = System.currentTimeMillis() - 3000;
    /**上次视频权限提示时间*/
    public long lastPreviewTipTime = System.currentTimeMillis() - 3000;
    /**对讲会话*/
    public TalkbackSession talkbackSession = null;
    public boolean talkbackActive = false;

    /**
     * 类的构造函数.
     * @param context 当前上下文
     * @param attrs 属性配置
     * @param defStyle	样式配置
     */
	public VideoGroupLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * 类的构造函数.
	 * @param context  当前上下文
	 * @param attrs 属性配置
	 */
	public VideoGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 类的构造函数.
	 * @param context  当前上下文
	 */
	public VideoGroupLayout(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * 初始化窗口.
    */
	public final void initViews(Context c){
		app = (GViewerApp)c.getApplicationContext();
		context = c;
		initLayoutMode();
		// Sixteen views are always created and tied one to one to app.workers[0..15], whatever the
		// layout. app.workers must hold at least 16 entries.
		videoViews = new VideoView[16];
		for(int i=0;i<16;i++){
			videoViews[i] = new VideoView(context,i);
			app.workers[i].groupListener = videoListener;
			app.workers[i].videoView = videoViews[i];
			if(app.workers[i].videoView != null)
				app.workers[i].videoView.setVideoListener(app.workers[i]);
			app.workers[i].renderInfo.videoView = app.workers[i].videoView;
			app.workers[i].context = context;
			// The 1000 offset gives each child a distinct id.
			videoViews[i].setId(i + 1000);
			videoViews[i].setVisibility(View.VISIBLE);
			videoViews[i].setClickable(false);
			videoViews[i].setFocusable(false);
			videoViews[i].setDrawFocus(Boolean.TRUE);
			videoViews[i].setFocusableInTouchMode(false);
			videoViews[i].setHapticFeedbackEnabled(false);
			addView(videoViews[i]);
		}
		focusIndex = 0;
		firstChannel = 0;
		videoViews[0].setIsFocus(true);
		fullScreen = app.fullScreenPreview;
		this.setLongClickable(true);
		this.setLongClickable(true);
	}

	/**
	 * 设置当前视频是否显示刻度线.
	 * @param flag 是否显示刻度线
	 */
	private void setDrawScale(boolean flag){
		for(int i=0;i<16;i++){
			app.workers[i].renderInfo.drawScale = flag;
		}
	}

	/**
	 * 重新布局视频窗口.
	 */
	public final void relayoutViews(){
		int w = this.getWidth();
		// Two pixels are held back so the 1 px gaps between cells fit. With width 1002 and 2
		// columns, cells are 500 wide at left 0 and 501.
		if(w > 0) w = w - 2;
		
		int h = this.getHeight();
		if(h > 0) h = h - 2;
		if(!fullScreen){
			// 非全屏视图
			int cw = w / columns;
			int ch = h / rows;
			RelativeLayout.LayoutParams lp = null;
			int idx = firstChannel;
			for(int y=0;y<rows;y++){
				for(int x=0;x<columns;x++){
					// Page cells wrap modulo 16, so a page that starts near the end continues at
					// index 0 instead of running past the array.
					idx = (y * columns + x + firstChannel) % 16;
					lp = new RelativeLayout.LayoutParams(cw,ch);
					lp.topMargin = y * ch + y * 1;
					lp.leftMargin = x * cw + x * 1;
					videoViews[idx].setVisibility(View.VISIBLE);
					videoViews[idx].setLayoutParams(lp);
					videoViews[idx].setLongClickable(true);
					videoViews[idx].invalidate();
					videoViews[idx].dispatchWindowFocusChanged(false);
				}
			}
			// 不可视控件隐藏.
			idx = rows * columns + firstChannel;
			if(idx >= 16){
				for(int i=idx%16;i<firstChannel;i++){
					videoViews[i].setVisibility(View.GONE);
					videoViews[i].setLongClickable(false);
				}
			}
			else{
				for(int i=0;i<firstChannel;i++){
					videoViews[i].setVisibility(View.GONE);
					videoViews[i].setLongClickable(false);
				}
				for(int i=idx;i<16;i++){
					videoViews[i].setVisibility(View.GONE);
					videoViews[i].setLongClickable(false);
				}
			}
		}
		else{
			// 全屏视图
			LayoutParams lp = null;
			// In full screen only the focused cell stays visible and fills the area inside a 1 px
			// margin.
			for(int i=0;i<16;i++){
				if(i != focusIndex){
					videoViews[i].setVisibility(View.GONE);
				}
			}
			lp = new LayoutParams(w,h);
			lp.leftMargin = 1;
			lp.topMargin = 1;
			videoViews[focusIndex].setVisibility(View.VISIBLE);
			videoViews[focusIndex].setLayoutParams(lp);
			videoViews[focusIndex].invalidate();
		}
	}

	/**
	 * 下一页换行.
	 */
	public final void nextPage(){
		if(fullScreen){
			int idx = focusIndex + 1;
			// In full screen, paging steps one channel and wraps at channelCount.
			if(idx >= channelCount){
				idx = 0;
			}
			setFocusIndex(idx);
			updateFirstChannel();
			relayoutViews();
			notifyPlayBar();			
		}
		else{
			int olen = rows * columns;
			// Paging only happens when the channels do not fit on one page. Otherwise nothing
			// changes.
			if(channelCount > olen){
				// Focus moves to the first cell of the next page, and updateFirstChannel then
				// aligns the page to it. Past the last channel it returns to page 0.
				int idx = firstChannel + olen;
				if(idx >= channelCount){
					idx = 0;
				}
				setFocusIndex(idx);
				updateFirstChannel();
				relayoutViews();
				notifyPlayBar();
			}
		}
	}

	/**
	 * 上一页换行.
	 */
	public final void previousPage(){
		if(fullScreen){
			int idx = focusIndex - 1;
			if(idx < 0){
				idx = channelCount-1;
			}
			setFocusIndex(idx);
			updateFirstChannel();
			relayoutViews();
			notifyPlayBar();			
		}
		else{
			int olen = rows * columns;
			if(channelCount > olen){
				int idx = firstChannel - olen;
				if(idx < 0){
					// Wraps from the first page to the last. With 10 channels and 4 cells, focus
					// goes to 8. With 8 channels, 8 is past the end, so it drops to 7 and
					// updateFirstChannel picks page 4..7.
					idx = (channelCount / olen) * olen;
					if(channelCount % olen == 0){
						idx--;
					}
				}
				setFocusIndex(idx);
				updateFirstChannel();
				relayoutViews();
				notifyPlayBar();
			}
		}
	}

	/**
	 * 重新绑定各通道的视频控件和事件监听.
	 */
	public final void bindWorkers(){
		for(int i=0;i<16;i++){
			app.workers[i].groupListener = videoListener;
			app.workers[i].videoView = videoViews[i];
			if(app.workers[i].videoView != null)
				app.workers[i].videoView.setVideoListener(app.workers[i]);
			app.workers[i].renderInfo.videoView = app.workers[i].videoView;
			// Marks every player as rebound to this group's views.
			app.workers[i].viewsRebound = true;
		}
	}

	/**
	 * 父类布局事件触发.
	 * @param changed 尺寸是否改变
	 * @param left	左侧位置
	 * @param top	顶部位置
	 * @param right	右侧位置
	 * @param bottom	底部位置
	 */
	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(changed){
			// 尺寸变化后延时处理
			this.postDelayed( new DeferredTask(this, 4), 100);
		}
	}

	/**
	 * 进行全屏显示操作.
	 */
	public final void enterFullScreen(){
		// Scale drawing is turned off, and fullScreenFlag set, even when already in full screen.
		setDrawScale(false);
		if(fullScreen == false){
			fullScreen = true;
			app.fullScreenPreview = true;
			this.setFocusIndex(focusIndex);
			relayoutViews();
			notifyPlayBar();
			this.postInvalidate();
		}
		fullScreenFlag = true;
	}

	/**
	 * 退出全屏显示操作
	 */
	public final void exitFullScreen(){
		setDrawScale(true);
		if(fullScreen){
			fullScreen = false;
			app.fullScreenPreview = false;
			this.setFocusIndex(focusIndex);
			relayoutViews();
			notifyPlayBar();
			this.postInvalidate();
		}
		fullScreenFlag = false;
	}

	/**
	 * 通知更新播放工具栏.
	 */
	public final void notifyPlayBar(){

		if(playBarListener != null)
			playBarListener.onDone();
	}

	/**
	 * 视频布局模式获取值.
	 */
	public final void initLayoutMode(){
		// Mapping: single-screen-only or layout 1 gives 1x1, layout 2 gives 1x2, and multi-screen
		// disabled gives 2x2. Otherwise 4 gives 2x2, 5..9 gives 3x3, 10..16 gives 4x4, and
		// anything else falls back to 2x2.
		if(!GViewerApp.singleScreenOnly){
			if(app.videoViewNum == 1){
				rows = 1;
				columns = 1;
			}
			else if(app.videoViewNum == 2){
				rows = 1;
				columns = 2;
			}
			else{
				if(app.multiScreenEnabled == false){
					rows = 2;
					columns = 2;
				}
				else{
					if(app.videoViewNum == 4){
						rows = 2;
						columns = 2;
					}
					else if(app.videoViewNum <= 9 && app.videoViewNum > 4){
						rows = 3;
						columns = 3;
					}
					else if(app.videoViewNum <= 16 && app.videoViewNum > 9){
						rows = 4;
						columns = 4;
					}
					else{
						rows = 2;
						columns = 2;
					}
				}
			}
		}
		else{
			rows = 1;
			columns = 1;
		}
	}

	/**
	 * 设置码流类型.
	 */
	public void setStreamType(int type){
		if(fullScreen){
			// Any type outside 0..1 becomes 1.
			if(type > 1 || type < 0)
				type = 1;
			app.workers[focusIndex].streamType = type;
		}
		else{
			int idx = firstChannel;
			// Applies to indices firstChannel through firstChannel + rows*columns - 1 in order,
			// wrapping modulo 16 as the page cells do.
			int max = idx + rows * columns;
			if(type > 1 || type < 0)
				type = 1;
			while(idx < max){
				app.workers[idx % 16].streamType = type;
				idx++;
			}
		}
	}

	/**
	 * 设置视频协议类型.
	 */
	public void setProtocolType(int protocolType){
		if(fullScreen){
			// Any value other than 1 becomes 0.
			if(protocolType != 1)
				protocolType = 0;
			app.workers[focusIndex].protocolType = protocolType;
		}
		else{
			int idx = firstChannel;
			int max = idx + rows * columns;
			if(protocolType != 1)
				protocolType  = 0;
			while(idx < max){
				if(protocolType != 1)
					protocolType = 0;
				app.workers[idx % 16].protocolType = protocolType;
				idx++;
			}
		}
	}

	/**
	 * 设置各通道的设备参数
	 */
	public final void setDeviceParams(VehicleInfo dev ,int tid, int alarmMask){
		// Only the first getChnCount() players are updated. The rest keep their old values.
		for(int i=0;i<dev.getChnCount().intValue();i++){
			app.workers[i].tid = tid;
			app.workers[i].alarmMask = alarmMask;
		}
	}

	/**
	 * 设置车辆视频信息
	 */
	public void setViewDev(VehicleInfo dev){
		vehicleIdno = dev.getVehiIDNO();
		int idx = 0;
		boolean flag = false;
		String chnName = null;

		for(idx=0;idx<dev.getChnCount().intValue();idx++){
			app.workers[idx].lanIp = dev.getVideoLanIp();
			app.workers[idx].lanPort = dev.getVideoLanPort();
			chnName = dev.getChannelName(idx);
			String vehName;
			// With a LAN video address, the channel label becomes the vehicle name, plus " - " and
			// the channel name when there is more than one channel.
			if((dev.getVideoLanIp() != null && !dev.getVideoLanIp().isEmpty())){
				vehName = dev.getChnCount().intValue() == 1 ? dev.getVehiName(app.openAbbr) : 
					dev.getVehiName(app.openAbbr) + " - " + dev.getChannelName(idx);
				chnName = vehName;
			}
			// Channel status is looked up by channel name. An unknown name leaves status 0.
			StandardChnInfo chnInfo = dev.getDeviceChnInfo(dev.getChannelName(idx));
			int status = 0;
			if(chnInfo != null) {
				status = chnInfo.getUserStatus();
			}
			ChannelPlayer worker = app.workers[idx];
			worker.vehiName = dev.getVehiName(app.openAbbr);
			worker.devIdno = dev.getVideoDevIdno();
			worker.channel = idx;
			worker.chnName = chnName;
			worker.userStatus = status;
		}

		// Players beyond the vehicle's channel count are cleared so stale names and addresses are
		// not shown.
		for(idx = dev.getChnCount(); idx < 16; idx++){
			ChannelPlayer worker = app.workers[idx];
			worker.lanIp = "";
			worker.lanPort = 0;
			worker.vehiName = "";
			worker.devIdno = "";
			worker.channel = idx;
			worker.chnName = "";
			worker.userStatus = 0;
		}
		channelCount = dev.getChnCount();
		if(!GViewerApp.singleScreenOnly){
			// A single-channel vehicle forces a 1x1 page at channel 0. Otherwise the view returns
			// to page 0 and leaves full screen. Relayout runs only if something changed.
			if(channelCount == 1){
				if(rows != 1 || firstChannel != 0){
					flag = true;
					rows = 1;
					columns = 1;
					firstChannel = 0;
					setFocusIndex(0);
				}
			}
			else{
				if(rows == 1 && columns == 1){
					initLayoutMode();
					if(rows != 1 || columns != 1)
						flag = true;
				}
				if(firstChannel != 0){
					flag = true;
					firstChannel = 0;
					setFocusIndex(0);
				}
				if(fullScreen == true){
					flag = true;
					fullScreen = false;
				}
			}
		}
		if(flag){
			relayoutViews();
		}
	}

	/**
	 * 焦点窗体或当前页是否有通道正在播放.
	 */
	public final boolean isPlayingInPage(){
		boolean playing = false;
		if(fullScreen){
			playing = app.workers[focusIndex].isPlaying();
		}
		else{
			if(!vehicleIdno.equals("")){
				VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
				int len = rows * columns;
				int idx = firstChannel;
				// Stops at the page end or the vehicle's channel count, whichever comes first. An
				// empty vehicleIdno reports false.
				while( (idx < firstChannel + len) && (idx < dev.getChnCount().intValue())) {
					if(app.workers[idx].isPlaying())
						playing = true;
					idx++;
				}
			}
		}
		return playing;
	}

	/**
	 * 焦点通道或当前页全部通道是否处于录像状态.
	 */
	public final boolean isAllPlaying(){
		boolean ret = false;
		// This reports recording, not playing. In full screen or a single row only the focused
		// channel counts. On a grid page it is true only when at least one page channel exists and
		// all of them are recording.
		if( (fullScreen == true) || (rows == 1) ){
			ChannelPlayer w = app.workers[focusIndex];
			synchronized (w.lock) {
				ret = w.recording;
			}
		}
		else{
			if(vehicleIdno.equals("")==false){
				VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
				int idx = firstChannel;
				int len = rows * columns;
				int max = idx + len;
				int alllen = 0;
				int cnt = 0;
				while( (idx < max) && (idx < dev.getChnCount()) ){
					ChannelPlayer w = app.workers[idx];
					// recording is read under each player's lock.
					synchronized (w.lock) {
						if(w.recording){
							alllen++;
						}
						cnt++;
					}
					idx++;
				}
				if( (cnt != 0) && (alllen == cnt) )
					ret = true;
			}
		}
		return ret;
	}

	/**
	 * 启动或停止当前通道播放
	 */
	public final void startPlayView(boolean onTop){
		if(!app.isAllowedType("621")){
			ToastUtil.show(context, context.getString(StringResourceIds.no_privi));
			return;
		}
		if(fullScreen){
			if(app.workers[focusIndex].isPlaying()) {
				app.workers[focusIndex].stopPlay();
			}
			else{
				// userStopped is cleared before each start.
				app.workers[focusIndex].userStopped = false;
				app.workers[focusIndex].startPlay(onTop);
				stopOtherChannels();
			}
		}
		else{
			VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
			if(dev != null){
				if(isPlayingInPage()){
					// Stopping and starting run from firstChannel to the vehicle's last channel,
					// not just to the end of the page.
					for(int idx = firstChannel;idx < dev.getChnCount();idx++){
						app.workers[idx].stopPlay();
					}
				}
				else{
					for(int idx = firstChannel; idx < dev.getChnCount(); idx++){
						app.workers[idx].userStopped = false;
						app.workers[idx].startPlay(onTop);
					}
					// Called after starting so that record mode follows the focused channel.
					stopOtherChannels();
				}
			}
		}
		notifyPlayBar();
		updatePreviewStatus(1);
		Log.d("GViewerApp", "playView updatePlayStatus 1");
	}
	
	/**
	 * 启动或停止从首个通道起的全部通道播放.
	 */
	public final void startAllChannels(boolean onTop){
		if(!app.isAllowedType("621")){
			ToastUtil.show(context, context.getString(StringResourceIds.no_privi));
			return;
		}
		VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
		if(dev != null){			
			if(isPlayingInPage()){
				for(int idx = firstChannel;idx < dev.getChnCount();idx++){
					app.workers[idx].stopPlay();
				}
			}
			else{
				for(int idx = firstChannel; idx < dev.getChnCount(); idx++){
					app.workers[idx].userStopped = false;
					app.workers[idx].startPlay(onTop);
				}
				stopOtherChannels();
			}
		}
		notifyPlayBar();
		updatePreviewStatus(1);
		Log.d("GViewerApp", "playViewEx updatePlayStatus 1");
	}

	/**
	 * 焦点窗体或当前页是否有通道正在播放.
	 */
	public final boolean isAnyViewPlaying(){
		boolean ret = false;
		if(fullScreen){
			ret = app.workers[focusIndex].isPlaying();
		}
		else{
			if(!vehicleIdno.equals("")){
				VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
				int idx = firstChannel;
				int cnt = rows * columns;
				int max = idx + cnt;
				cnt = TimeUtils.toInteger(dev.getChnCount());
				while( (idx < max) && (idx < cnt) ){
					if(app.workers[idx].isPlaying()){
						ret = true;
						break;
					}
					idx++;
				}
			}
		}
		return ret;
	}

	/**
	 * 焦点窗体是否正在播放.
	 */
	public final boolean isFocusedPlaying(){
		boolean ret = false;
		if(app.workers[focusIndex].isPlaying())
			ret = true;
		return ret;
	}

	// 首个通道号设置方法.
	public final void updateFirstChannel(){
		int len = rows * columns;
		int min = 0;
		// If the focused cell is already on the current page, the page is left where it is.
		if( (focusIndex >= firstChannel) && (focusIndex < (firstChannel + len)) )
			return;
		else{
			min = 0;
			// Finds the largest multiple of the page size that is not above focusIndex. With 4
			// cells and focus 6, firstChannel becomes 4. focusIndex must be 0 or more, or no page
			// ever matches.
			while(true){
				if(focusIndex >= min && focusIndex < min + len){
					firstChannel = min;
					return;
				}
				min += len;
			}
		}
	}
	
	// 当前页是否有通道正在播放.
	public final boolean isPageChannelPlaying(){    
		boolean ret = false;
		if(!vehicleIdno.equals("")){
			VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
			int idx = firstChannel;
			int cnt = rows * columns;
			int max = idx + cnt;
			cnt = TimeUtils.toInteger(dev.getChnCount());
			while( (idx < max) && (idx < cnt) ){
				if(app.workers[idx].isPlaying()){
					ret = true;
					break;
				}
				idx++;
			}
		}
		return ret;
	}
	
	/**
	 * 录像模式下将状态切换到焦点通道.
	 */
	public final void stopOtherChannels(){
		if(recordingOn == true){
			// 检查焦点通道是否已开启.
			ChannelPlayer w = app.workers[focusIndex];
			// Record mode is held by one channel at a time. When the focused channel is playing
			// and not already in record mode with an open handle, every other channel of the
			// vehicle leaves record mode and the focus takes it.
			if( w.isPlaying() && !(w.handle != 0 && w.recordModeOn) ){
				VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
				for(int idx = 0; idx < dev.getChnCount(); idx++){
					if(idx != focusIndex){
						app.workers[idx].disableRecordMode();
					}
				}
				app.workers[focusIndex].enableRecordMode();
			}
		}
	}

	/**
	 * 焦点窗体录像或停止录像.
	 */
	public final void startOrStopRecording(){
		// 是否全屏,或单屏.
		if( (fullScreen == true) || (rows == 1) ){
			// 检查是否在播放视频.
			if(app.workers[this.focusIndex].isPlaying()){
				// 检查是否有录像权限.
				if(hasRecordPrivilege()){
					if(this.isAllPlaying()  ){
						// 停止通道录像.
						if(app.workers[this.focusIndex].stopRecord()){
							// 发送事件处理.
							if(app.workers[this.focusIndex].recordFile != null){
								// Message 1000 carries the record folder and is posted after 2000
								// ms. setHandler must have been called first.
								Message msg = new Message();
								msg.what = 1000;
								Bundle bundle = new Bundle();
								bundle.putString("recPath", ChannelPlayer.recordDir);
								msg.setData(bundle);
								handler.sendMessageDelayed(msg, 2000);
							}
						}
					}
					else{
						if(app.workers[this.focusIndex].canRecord()){
							app.workers[this.focusIndex].startRecord();
						}
					}
				}
			}
			else{
				ToastUtil.show(context, context.getString(StringResourceIds.preview_focus_not_viewing_tip));
			}
		}
		else{
			boolean flag = false;
			if(vehicleIdno.equals("")==false){
				// 判断是否有录像权限.
				if(hasRecordPrivilege()){
					VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
					// 是否全部在录像.
					if(this.isAllPlaying()){
						int idx = firstChannel;
						int max = idx + rows * columns;
						while(idx < max  && idx < dev.getChnCount()){
							if(app.workers[idx].stopRecord()){
								flag = true;                             
							}
							idx++;
						}
						// The transfer message is sent only when at least one channel actually
						// stopped recording.
						if(flag){
							// 通知传输文件事件.
							Message msg = new Message();
							msg.what = 1000;
							Bundle bundle = new Bundle();
							bundle.putString("recPath", ChannelPlayer.recordDir);
							msg.setData(bundle);
							handler.sendMessageDelayed(msg, 2000);
						}
					}
					// 在视频播放时启动录像.
					else{
						int idx = firstChannel;
						int max = idx + rows * columns;
						while( (idx < max) && (idx < dev.getChnCount()) ){
							if(app.workers[idx].canRecord()){
								app.workers[idx].startRecord();
								flag = true;
							}
							idx++;
						}
						// 当且仅当没有启动录像时提示.
						if(!flag){
							ToastUtil.show(context,context.getString(StringResourceIds.preview_not_viewing_tip));
						}
					}
				}
			}
			else{
				ToastUtil.show(context,context.getString(StringResourceIds.preview_not_viewing_tip));
			}
		}
		this.notifyPlayBar();
	}

	/**
	 * 切换是否对讲
	 */
	public final void toggleTalkback(){
		if(!talkbackActive){
			boolean flag = false;
			// Talkback needs permission "623" and a restrictLevel of 0 or lower. The denial toast
			// is shown at most once every 3000 ms.
			if(app.isAllowedType("623") && app.talkMonitorProhibited <= 0){
				flag = true;
			}
			else{
				if(System.currentTimeMillis() - lastTalkTipTime >= 3000){
					ToastUtil.show(context, context.getString(StringResourceIds.no_privi));
					lastTalkTipTime = System.currentTimeMillis();
				}
			}
			if(flag){
				// Talkback and record mode exclude each other. Turning talkback on clears record
				// mode on every channel, and toggleRecordingMode stops talkback.
				if(recordingOn){
					// 关闭全部通道的录像模式.
					if(vehicleIdno.equals("")==false){
						VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
						for(int idx = 0;idx < dev.getChnCount(); idx++){
							app.workers[idx].disableRecordMode();
						}
					}
					recordingOn = false;
					this.notifyPlayBar();
				}
				if(talkbackSession == null){
					// The sample rate is fixed when the session is first built. A later change of
					// app.talkHighQuality does not affect an existing session.
					talkbackSession = new TalkbackSession();
					if(app.talkHighQuality)
						talkbackSession.sampleRate = 16000;
					else
						talkbackSession.sampleRate = 8000;
					talkbackSession.listener = new VideoGroupHolder(this);
				}
				// 开启对讲.
				flag = false;
				VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
				if(dev == null)
					return;
				talkbackSession.is1078 = false;
				if(dev.is1078Device() == true)
					talkbackSession.is1078 = true;
				talkbackSession.serverIp = dev.getVideoLanIp();
				talkbackSession.serverPort = dev.getVideoLanPort();
				TalkbackSession session = talkbackSession;
				String devIdno = dev.getVideoDevIdno();
				// A session whose handle is already open is reused as is. Only a new handle is
				// opened, given an encoder setting that follows sampleRate, and started.
				if(session.handle == 0){
					// 打开对讲模块并设置音频编码.
					long handle = NetClient.TBOpenTalkback(devIdno, 0, 0);
					session.handle = handle;
					if(session.sampleRate == 16000)
						NetClient.TBSetAudioEncodeAAC(handle, 13);
					else
						NetClient.TBSetAudioEncodeAAC(handle, 0);
					String serverIp = session.serverIp;
					if(serverIp != null)
						NetClient.TBSetRealServer(session.handle, serverIp, session.serverPort, "");
					NetClient.TBStartTalkback(session.handle, session.is1078);
					NetClient.TBSetTalkbackMsgCallBack(session.handle);
					if(session.handle != 0){
						synchronized (session.lock) {
							session.running = true;
							session.paused = false;
							session.startAudioOutput();
						}
						if(session.handle != 0){
							// 初始化录音.
							AudioCaptureHolder capture = session.audioCapture;
							capture.sampleRate = session.sampleRate;
							if(capture.audioRecord == null){
								// 16 and 2 are the AudioFormat values for mono input and 16-bit
								// PCM. 25600 bytes is used unless the device minimum is larger. In
								// that case the minimum is rounded up to a whole KiB and doubled:
								// 30000 gives 61440.
								int minBufferSize = AudioRecord.getMinBufferSize(capture.sampleRate, 16, 2);
								capture.bufferSize = 25600;
								if(25600 < minBufferSize)
									capture.bufferSize = (minBufferSize / 1024 + 1) * 1024 * 2;
								// With echo cancelling available, capture uses the
								// voice-communication source. Otherwise it uses the plain
								// microphone.
								if(AcousticEchoCanceler.isAvailable())
									capture.audioRecord = new AudioRecord(7, capture.sampleRate, 1, 2, capture.bufferSize);
								else
									capture.audioRecord = new AudioRecord(1, capture.sampleRate, 16, 2, capture.bufferSize);
								int audioSessionId = capture.audioRecord.getAudioSessionId();
								// Both effects are tied to this recorder's session id. create may
								// return null, and capture then runs without that effect.
								if(AcousticEchoCanceler.isAvailable() && capture.echoCanceler == null){
									Log.i("ttxcommon", "audioSession = " + audioSessionId);
									capture.echoCanceler = AcousticEchoCanceler.create(audioSessionId);
									Log.i("ttxcommon", "canceler = " + capture.echoCanceler);
									AudioEffect canceler = capture.echoCanceler;
									if(canceler != null){
										canceler.setEnabled(true);
										capture.echoCanceler.getEnabled();
									}
								}
								if(capture.noiseSuppressor == null){
									Log.i("ttxcommon", "audioSession = " + audioSessionId);
									capture.noiseSuppressor = NoiseSuppressor.create(audioSessionId);
									Log.i("ttxcommon", "noise = " + capture.noiseSuppressor);
									AudioEffect suppressor = capture.noiseSuppressor;
									if(suppressor != null){
										suppressor.setEnabled(true);
										capture.noiseSuppressor.getEnabled();
									}
								}
							}
							// If startRecording throws, capture.recording stays false, so the
							// session is stopped below and no capture thread is started.
							try{
								capture.audioRecord.startRecording();
								capture.recording = true;
							}
							catch(IllegalStateException e){
								// 启动失败时保持未录音状态.
							}
							flag = capture.recording;
							// The capture thread is created once per session and reused on later
							// starts.
							if(flag && session.captureThread == null){
								session.captureThread = new WorkerThread(session, 3);
								session.captureThread.start();
							}
						}
						if(!flag){
							session.stop();
							return;
						}
					}
					else
						return;
				}
				talkbackActive = true;
				this.notifyPlayBar();
				Log.d("GViewerApp", "talkback updatePlayStatus");
				updatePreviewStatus(2);
			}
		}
		else{
			// 停止对讲
			stopTalkback();
		}
	}

	/**
	 * 更新视频状态UI
	 * @param type 更新类型，小于2：视频，2：对讲
	 */
	public final void updatePreviewStatus(int type){

		if(playStatusListener != null){
			// The listener must be a PreviewControlsListener, or this cast throws. Types below 2
			// reset video prompt state, 2 resets talkback state, and higher values do nothing.
			PreviewControlsListener listener = (PreviewControlsListener)playStatusListener;
			PreviewActivityBase previewActivity = listener.preview;
			if(type < 2){//视频
				if(previewActivity.videoGroup.isPlayingInPage()){
					previewActivity.pendingRestart = true;
					previewActivity.lastSwitchTime = System.currentTimeMillis();
					previewActivity.promptDelays[0] = previewActivity.promptDurations[0];
					previewActivity.promptDelays[1] = previewActivity.promptDurations[1];
					previewActivity.paramEnabled[0] = false;
					previewActivity.paramEnabled[1] = false;
					previewActivity.approachCounts[0] = 0;
					previewActivity.sequenceCounts[0] = 0;
					previewActivity.retryCount = 0;
				}
				else{
					previewActivity.pendingRestart = false;
					previewActivity.sequenceCounts[0] = 0;
					previewActivity.approachCounts[0] = 0;
					previewActivity.promptDelays[0] = 0;
					previewActivity.promptDelays[1] = 0;
					previewActivity.paramEnabled[0] = false;
					previewActivity.paramEnabled[1] = false;
					previewActivity.lastSwitchTime = 0;
				}
			}
			if(type == 2){//对讲
				if(previewActivity.videoGroup.talkbackActive){
					previewActivity.pendingRefresh = true;
					previewActivity.lastStatusTime = System.currentTimeMillis();
					previewActivity.promptDelays[2] = previewActivity.promptDurations[2];
					previewActivity.paramEnabled[2] = false;
				}
				else{
					previewActivity.promptDelays[2] = 0;
					previewActivity.paramEnabled[2] = false;
					previewActivity.pendingRefresh = false;
					previewActivity.lastStatusTime = 0;
				}
			}
		}
	}

	/**
	 * 设置焦点窗体选中位置.
	 */
	public final void setFocusIndex(Integer idx){
		// Only a real change of index repaints the two cells. The Integer is unboxed here, so null
		// throws.
		if(focusIndex != idx){
			videoViews[focusIndex].setIsFocus(false);
			videoViews[focusIndex].invalidate();
			focusIndex = idx;
			videoViews[focusIndex].setIsFocus(true);
			videoViews[focusIndex].invalidate();
			// Changing focus moves record mode along with it.
			stopOtherChannels();
		}
	}

	/**
	 * 判断是否有录像权限.
	 */
	public final boolean hasRecordPrivilege(){
		// Recording needs permission "627". The denial toast is limited to once every 3000 ms.
		if(app.isAllowedType("627") == false){
			// 提示没有权限.
			if(System.currentTimeMillis() - lastPreviewTipTime >= 3000){
				ToastUtil.show(context, context.getString(StringResourceIds.no_privi));
				lastPreviewTipTime = System.currentTimeMillis();
			}
			return false;
		}
		return true;
	}

	/**
	 * 设置播放更新tip监听事件.
	 */
	public void setUpdatePlayBarListener(DoneCallback listener) {
		this.playBarListener = listener;
	}

	/**
	 * 设置播放更新tip监听事件.
	 */
	public void setUpdatePlayStatusListener(PlayStatusListener listener){
		this.playStatusListener = listener;
	}

	/**
	 * 设置全屏播放更新tip监听事件.
	 */
	public void setUpdateFullScreenPlayBarListener(FullScreenPlayBarListener listener) {
		this.fullScreenPlayBarListener = listener;
	}

	/**
	 * 停止全部的播放
	 */
	public final void stopAllPlayback(){
		int idx = 0;
		// All 16 players are stopped, not just the current vehicle's channels, and talkback too.
		while(idx < 16){
			app.workers[idx].stopPlay();
			idx++;
		}
		stopTalkback();
	}
	
	/**
	 * 停止对讲
	 */
	public final void stopTalkback(){
		if(talkbackActive){
			// The session is stopped but kept, so the next toggle reuses it.
			talkbackSession.stop();
			talkbackActive = false;
			notifyPlayBar();
			Log.d("GViewerApp", "stopTalkback updatePlayStatus");
			updatePreviewStatus(2);
		}
	}
	
	public int getVideoWidth(){
		// Size of the focused channel's rendered video.
		return app.workers[focusIndex].renderInfo.width;
	}
	
	public int getVideoHeight(){
		return app.workers[focusIndex].renderInfo.height;
	}
	
	/**
	 * 设置handler.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 设置点击事件监听.
	 */
	public void setUpdateOnClickListener(TaskCallback listener) {
		this.clickListener = listener;
	}

	/**
	 * 切换录像模式
	 */
	public final void toggleRecordingMode(){
		if(!recordingOn){
			// Record mode can only be entered while the focused channel is playing, and needs
			// permission "622" with restrictLevel 0 or lower.
			if(app.workers[focusIndex].isPlaying()){
				boolean flag = false;
				if(app.isAllowedType("622") && app.talkMonitorProhibited <= 0){
					flag = true;
				}
				else{
					if(System.currentTimeMillis() - lastRecordTipTime >= 3000){
						ToastUtil.show(context, context.getString(StringResourceIds.no_privi));
						lastRecordTipTime = System.currentTimeMillis();
					}
				}
				if(flag){
					stopTalkback();
					app.workers[focusIndex].enableRecordMode();
					recordingOn = true;
					this.notifyPlayBar();
				}
			}
			else{
				ToastUtil.show(context, context.getString(StringResourceIds.preview_focus_not_viewing_tip));
			}
		}
		else{
			// 关闭全部通道的录像模式.
			if(vehicleIdno.equals("")==false){
				VehicleInfo dev = app.getVehicleByPlate(vehicleIdno);
				for(int idx = 0;idx < dev.getChnCount(); idx++){
					app.workers[idx].disableRecordMode();
				}
			}
			recordingOn = false;
			this.notifyPlayBar();
		}
	}

	/**
	 * 抓图并显示存储提示.
	 */
	public final void showCaptureSaveTip(){
		boolean flag = false;
		int idx = 0;
		boolean isrecording = false;
		if(!fullScreen && rows != 1){
			idx = firstChannel;
			int max = idx + rows * columns;
			while(idx < max){        	
				if(app.workers[idx % 16].isPlaying()){
					flag = true;
				}
				// Every page cell is asked to capture, including ones that are not playing. The
				// save tip shows if any capture succeeded.
				if(app.workers[idx % 16].capture()){
					isrecording = true;
				}
				idx++;
			}
			if(flag == false){
				ToastUtil.show(context, context.getString(StringResourceIds.preview_not_viewing_tip));
			}
			flag = isrecording;
		}
		else{
			// 是否播放.
			if(app.workers[focusIndex].isPlaying()){
				flag = app.workers[focusIndex].capture();
			}
			else{
				flag = false;
				ToastUtil.show(context, context.getString(StringResourceIds.preview_focus_not_viewing_tip));
			}
		}
		if(flag)
			ToastUtil.show(context, context.getString(StringResourceIds.preview_capture_save));
	}
}
