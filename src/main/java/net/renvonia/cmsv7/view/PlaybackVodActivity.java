package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;

import adapters.AlarmAdapter;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import clicks.ItemClickListener;

import seekbars.SeekListener;

import java.util.ArrayList;
import java.util.List;

import controls.ControlsTask;
import controls.FileSelectListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.play.VideoView;

import playback.PlayerCallback;
import playback.VodPlayer;

import utils.DateUtils;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

/**
 * Plays recorded files from the app's search results for one device. Its controls auto-hide 3
 * seconds after playback starts.
 */
public class PlaybackVodActivity
  extends Activity
  implements PlayerCallback
{
  public GViewerApp app;
  public VideoView videoView = null;
  public ImageButton playButton = null;
  public ProgressBar waitingProgress = null;
  public ScreenClickListener clickListener = null;
  // 控制栏自动隐藏  
  public final Handler handler = new Handler();
  public final ControlsTask hideControlsTask = new ControlsTask(this, 1);
	
  // 顶部布局
  public RelativeLayout titleLayout = null;
  public ImageView backButton = null;
  public TextView titleText = null;

  // 播放控制布局
  public LinearLayout playControls = null;
  public ImageView stopButton = null;
  public ImageView captureButton = null;
  public ImageView soundButton = null;

  
  public AlarmAdapter fileAdapter = null;
  public View playControlSeparator = null;
  public RelativeLayout fileLayout = null;
  public Gallery fileGallery = null;

  // 进度条布局
  public String deviceId;
  public List fileList = new ArrayList();
  public View progressSeparator = null;
  public RelativeLayout progressLayout = null;
  public TextView timeText = null;
  public SeekBar seekBar = null;
  public TextView lengthText = null;
  public Boolean isSeeking = false;
  public SearchFile currentFile = null;
  
  public static final Logger LOG = LoggerFactory.getLogger();
  public VodPlayer player = null;
  public PowerManager.WakeLock wakeLock = null;

  public VehicleInfo vehicleInfo = null;
  public Integer channel = 0;

  public final void acquireWakeLock()
  {
    // Repeat calls do nothing while a lock is held. releaseWakeLock clears the field, so the next
    // call creates a new lock.
    if (wakeLock == null)
    {
      PowerManager pm = (PowerManager)getSystemService("power");
      wakeLock = pm.newWakeLock(6, getClass().getCanonicalName());
      wakeLock.acquire();
    }
  }
  
  public final void scheduleHideControls(long delayMillis)
  {
    // Nothing is scheduled while stopped, so the controls stay visible. The old callback is
    // removed first, so only one hide is pending and each call restarts the delay.
    if (player.isPlaying())
    {
      this.handler.removeCallbacks(this.hideControlsTask);
      this.handler.postDelayed(this.hideControlsTask, delayMillis);
    }
  }
  
  public final void hideControls()
  {
    titleLayout.setVisibility(View.GONE);
    playControls.setVisibility(View.GONE);
    fileLayout.setVisibility(View.GONE);
    progressLayout.setVisibility(View.GONE);
    progressSeparator.setVisibility(View.GONE);
    playControlSeparator.setVisibility(View.GONE);
  }

  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
  }

  @Override
  public final void onBeginPlay()
  {
    handler.postDelayed(new ControlsTask(this, 0), 0L);
  }

  public final void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.playback_vod);

    
    app = (GViewerApp)getApplication();
      
    deviceId = getIntent().getStringExtra("devIdno"); //设备ID号  
    Integer position = getIntent().getIntExtra("position", 0);
    channel = getIntent().getIntExtra("channel", 0);
    fileList = app.searchFiles;
    // The list is shared with the app, not copied. position defaults to 0, and get throws if the
    // list is empty or the index is out of range.
    currentFile = ((SearchFile)fileList.get(position));
    vehicleInfo = app.findVehicle(deviceId);
    
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    
    int screenWidth = metrics.widthPixels;
    // Integer division runs before the multiply, so the 4:3 height is truncated: a width of 1080
    // gives 270 * 3 = 810, and a width of 1081 also gives 810.
    int screenHeight = screenWidth / 4 * 3;
    videoView = ((VideoView)findViewById(IdRes.lyPlaybackVod_ivPic));
    ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
    layoutParams.width = screenWidth;
    layoutParams.height = screenHeight;
    videoView.setLayoutParams(layoutParams);
    
    clickListener = new ScreenClickListener(this, 17);
  
    // 大播放按钮
    playButton = ((ImageButton)findViewById(IdRes.lyPlaybackVod_bnPlay));
    playButton.setOnClickListener(clickListener);
    playButton.setVisibility(View.GONE);

    // 加载等待动画 
    waitingProgress = ((ProgressBar)findViewById(IdRes.lyPlaybackVod_waitting));
    waitingProgress.setVisibility(View.GONE);
    
    // 顶部控制栏
    titleLayout = ((RelativeLayout)findViewById(IdRes.lyPlaybackVod_titleCtrl));
    titleText = ((TextView)findViewById(IdRes.lyPlaybackVod_tvTitle));
    titleText.setOnClickListener(clickListener);
    backButton = ((ImageView)findViewById(IdRes.lyPlaybackVod_ivBack));
    backButton.setOnClickListener(clickListener);
    
    // 播放控制按钮
    playControls = ((LinearLayout)findViewById(IdRes.lyPlaybackVod_playCtrl));
    stopButton = ((ImageView)findViewById(IdRes.lyPlaybackVod_bnStop));
    captureButton = ((ImageView)findViewById(IdRes.lyPlaybackVod_bnCapture));
    soundButton = ((ImageView)findViewById(IdRes.lyPlaybackVod_bnSound));
    
    stopButton.setOnClickListener(clickListener);
    captureButton.setOnClickListener(clickListener);
    soundButton.setOnClickListener(clickListener);
    
    playControlSeparator = findViewById(IdRes.lyPlaybackVod_playCtrlSperator);
    fileLayout = ((RelativeLayout)findViewById(IdRes.lyPlaybackVod_file));
    fileGallery = ((Gallery)findViewById(IdRes.lyPlaybackVod_galleryFile));
    
    progressSeparator = findViewById(IdRes.lyPlaybackVod_playProgressSperator);
    progressLayout = ((RelativeLayout)findViewById(IdRes.lyPlaybackVod_progress));
    timeText = ((TextView)findViewById(IdRes.lyPlaybackVod_tvTime));
    seekBar = ((SeekBar)findViewById(IdRes.lyPlaybackVod_pos));
    lengthText = ((TextView)findViewById(IdRes.lyPlaybackVod_tvLength));

    seekBar.setOnSeekBarChangeListener(new SeekListener(this, 3));
     
    // 文件浏览
    fileAdapter = new AlarmAdapter(this);
    fileGallery.setAdapter(fileAdapter);
    fileGallery.setOnItemClickListener(new ItemClickListener(this, 10));
    fileGallery.setOnItemSelectedListener(new FileSelectListener(this));
    
    // 初始化播放器
    if (player == null)
    	player = new VodPlayer(this);
    player.videoView = videoView;
    videoView.setVideoListener(player);
    player.callback = this;
    
    if (currentFile.getChnMask().intValue() > 0){
    	//具有通道掩码时隐藏文件列表
    	fileGallery.setVisibility(View.GONE);
    }
    
    hideControls();
    fileAdapter.list = fileList;
    fileAdapter.notifyDataSetChanged();
    if (!player.isPlaying())
      playCurrent();
    scheduleHideControls(3000L);
  }

  public final void onDestroy()
  {
    super.onDestroy();
    // Releasing here first makes the release inside stopPlayback a no-op.
    releaseWakeLock();
    stopPlayback();
  }

  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == 4)
    {

    // The flag is set before finishing so the app can see that playback was left. Returning true
    // keeps the default key handling from running.
    app.returnFromPlayback = true;

       stopPlayback();
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public final void onPause()
  {
    super.onPause();
    // The lock is released and playback paused only if playing. onResume does the reverse under
    // the same check.
    if (player.isPlaying())
    {
      releaseWakeLock();
      player.pause(true);
    }
  }

  @Override
  public final void onPlayerClosed()
  {
  }

  @Override
  public final void onPlayProgress(int secondaryProgress, int progress)
  {
    // Updates are dropped while isSeeking is set, so the thumb does not jump away from the user's
    // drag.
    if (!isSeeking)
    {
      seekBar.setSecondaryProgress(secondaryProgress);
      seekBar.setProgress(progress);
      SearchFile file = currentFile;
      if (file != null)
        timeText.setText(DateUtils.formatTime(file.getBeginTime() + progress));
    }
  }

  public final void onResume()
  {
    super.onResume();
    if (player.isPlaying())
    {
    	acquireWakeLock();
      player.pause(false);
    }
  }

  public final void onStart()
  {
    super.onStart();
  }

  public final void onStop()
  {
    super.onStop();
  }

  @Override
  public final void playNext()
  {
    // Duplicate names leave i at the last match. If no name matches, i stays -1 and the first file
    // plays. At the last file, or with an empty list, nothing happens.
    int i = -1;
    for(int j = 0; j < fileList.size(); j++){
	    if (((SearchFile)fileList.get(j)).getName().equals(currentFile.getName()))
	    	i = j;
    }
    if (i < fileList.size() - 1)
    {
      currentFile = ((SearchFile)fileList.get(i + 1));
      playCurrent();
    }
  }



    public final void releaseWakeLock()
    {
	    // The field is cleared only after a real release, so a second call, as in onDestroy
	    // followed by stopPlayback, does nothing.
	    if ((wakeLock != null) && (wakeLock.isHeld())){
	    	LOG.debug("PlaybackVodActivity releaseWakeLock");
	    	wakeLock.release();
	    	wakeLock = null;
	    }
	    
    }



  @Override
  public final void toggleControls()
  {
     // A tap on visible controls hides them almost at once, but only while playing. A tap on
     // hidden controls shows every bar for 3 seconds.
     if (titleLayout.getVisibility() == View.VISIBLE)
      scheduleHideControls(10L);
    else {
      titleLayout.setVisibility(View.VISIBLE);
      playControls.setVisibility(View.VISIBLE);
      fileLayout.setVisibility(View.VISIBLE);
      progressLayout.setVisibility(View.VISIBLE);
      progressSeparator.setVisibility(View.VISIBLE);
      playControlSeparator.setVisibility(View.VISIBLE);
     scheduleHideControls(3000L);
    }
  }

    //恢复播放 停止播放
    public final void togglePlayback(){
		if (!player.isPlaying()){
			//开始播放
			//如当前文件为null,则选第一个为当前文件
			if (currentFile == null&&fileList.size()>0) {
				this.currentFile =  (SearchFile)fileList.get(0);
			} 

			if (this.currentFile != null){
				playCurrent();
			}

	         scheduleHideControls(3000L);
		}else{
			// The pending hide is cancelled, so the controls stay on screen while stopped.
			stopPlayback();
			handler.removeCallbacks(hideControlsTask);
		}
	}

    //播放当前录像文件
    public final void playCurrent() {
		// 取消
		stopPlayback();

		// Only entries whose name equals the current file's name are flagged. The gallery redraws
		// when notifyDataSetChanged is called below.
		for(int j=0;j<fileList.size();j++) {
			if (((SearchFile)fileList.get(j)).getName().equals(currentFile.getName())){
				((SearchFile)fileList.get(j)).setIsPlaying(true);
			}else{
				((SearchFile)fileList.get(j)).setIsPlaying(false);
			}
		}
			
		int chn = channel;
		// With a channel mask, the channel passed in the intent is used. Otherwise the file's own
		// channel is used.
		if(currentFile.getChnMask()>0){
			chn = channel;
		}else{
			chn = currentFile.getChn();
		}
		
		titleText.setText(vehicleInfo.getVehiName(app.vehiNameType)+"  "+vehicleInfo.getChannelName(chn)+"  "+currentFile.getFileTime());

	    seekBar.setSecondaryProgress(0);
	    seekBar.setProgress(0);

	    // Seek positions are offsets from the begin time. For example, begin 3600 and end 5400
	    // give a max of 1800, and a file with no length gives a max of 0.
	    seekBar.setMax(currentFile.getEndTime() - currentFile.getBeginTime());

	    fileAdapter.notifyDataSetChanged();

	    timeText.setText(DateUtils.formatTime(currentFile.getBeginTime()));
	    // This shows the end time, not the duration.
	    lengthText.setText(DateUtils.formatTime(currentFile.getEndTime()));
		
		// 文件名含6个及以上字段时使用文件自带的通道号
		String[] tokens = currentFile.getName().split(",");
		
		// 设备ID超过32位时改用默认值
		player.deviceId = deviceId.length() > 32 ? "123456789" : deviceId;
		// A name with six or more fields always uses the file's own channel, which overrides the
		// channel-mask choice made above.
		if(tokens.length>=6){
			player.play(currentFile.getOrginalLen(), currentFile.getChn(), currentFile.getOrginalFile());
		}else{
			player.play(currentFile.getOrginalLen(), chn, currentFile.getOrginalFile());
		}
		
		waitingProgress.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);

	    captureButton.setEnabled(true);
	    soundButton.setEnabled(true);
	    
		// 控制按钮显示
		if(player.isPlaying()){
	    	stopButton.setImageResource(DrawableRes.preview_btn_play);
	    	if(player.isSoundOpen()){
	    		soundButton.setImageResource(DrawableRes.preview_btn_sound_open);
	    	}else{
	    		soundButton.setImageResource(DrawableRes.preview_btn_sound_close);
	    	}
	    }else{
	    	stopButton.setImageResource(DrawableRes.preview_btn_stop);
	    }
		acquireWakeLock();
		//显示3秒后消控制条
		scheduleHideControls(3000L);
	}

	public final void stopPlayback() {
		player.stop();
		// 控制按钮显示
		waitingProgress.setVisibility(View.GONE);
	    
		//动态修改
		if(player.isPlaying()){
	    	stopButton.setImageResource(DrawableRes.preview_btn_play);
	    	if(player.isSoundOpen()){
	    		soundButton.setImageResource(DrawableRes.preview_btn_sound_open);
	    	}else{
	    		soundButton.setImageResource(DrawableRes.preview_btn_sound_close);
	    	}
	    }else{
	    	stopButton.setImageResource(DrawableRes.preview_btn_stop);
	    }
	    releaseWakeLock();
	}
}
