package net.renvonia.cmsv7.view.Monitor;

import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ViewIds;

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

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.listener.PlaybackDelayedTask;
import app.listener.PlaybackSpinnerListener;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;
import net.renvonia.common.play.VideoView;

import app.player.PlaybackCallback;
import app.player.PlaybackPlayer;

import app.adapter.SearchPlaybackAdapter;

import app.util.TimeUtils;

import app.fragment.PlaybackSeekListener;
import app.dialog.ItemClickListener;

public class PlaybackVodActivity extends BaseActivity  implements PlaybackCallback
{
  public static final Logger log=LoggerFactory.getLogger();
  public String deviceId;

 
  public VideoView videoView=null;
  public ImageButton playButton=null;
  public ProgressBar loadingBar=null;
  public ScreenClickListener clickListener=null;
  public final Handler handler = new Handler();
  /**
   * One shared instance, so removeCallbacks can cancel a pending hide before a new one is posted.
   */
  public final PlaybackDelayedTask hideControlsTask = new PlaybackDelayedTask(this, 1);

  public RelativeLayout titleCtrl=null;
  public ImageView backButton=null;
  public TextView titleText=null;

  public LinearLayout playCtrl=null;
  public ImageView stopButton=null;
  public ImageView captureButton=null;
  public ImageView soundButton=null;
  
  public SearchPlaybackAdapter fileAdapter=null;
  public View playCtrlSeparator=null;
  public RelativeLayout fileLayout=null;
  public Gallery fileGallery=null;
  public List<SearchFile> fileList=new ArrayList<SearchFile>();

  public View progressSeparator=null;
  public RelativeLayout progressLayout=null;
  public TextView timeText=null;
  public SeekBar seekBar=null;
  public TextView lengthText=null;
  public Boolean seeking=false;

  public SearchFile currentFile=null;
  public PlaybackPlayer player=null;
  public PowerManager.WakeLock wakeLock = null;
  public VehicleInfo vehicleInfo=null;
  public Integer channel=0;

  public GViewerApp app=null;
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.playback_vod);
    app=(GViewerApp)getApplication();
    deviceId=getIntent().getStringExtra("devIdno");
    Integer position=getIntent().getIntExtra("position",0);
    channel=getIntent().getIntExtra("channel",0);
    // This keeps the app's own list object, so the playing flags set below are visible to anything
    // else holding app.playbackFiles.
    this.fileList=app.playbackFiles;
    // Throws if the list is empty or the position is out of range; the position defaults to 0.
    this.currentFile=this.fileList.get(position);
    vehicleInfo=app.getVehicleByDevice(deviceId);
    
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);

    int width=dm.widthPixels;
    // Integer division runs before the multiply, giving a 4:3 box that can be a few pixels short:
    // width 1082 gives 1082/4=270, then 270*3=810.
    int height=width/4*3;
    this.videoView = (VideoView)findViewById(ViewIds.lyPlaybackVod_ivPic);
    ViewGroup.LayoutParams videoParams = this.videoView.getLayoutParams();
    videoParams.width =  width;
    videoParams.height = height;
    this.videoView.setLayoutParams(videoParams);
    
    
    this.clickListener=new ScreenClickListener(this, 19);
    this.playButton=(ImageButton)findViewById(ViewIds.lyPlaybackVod_bnPlay);
    this.playButton.setOnClickListener(this.clickListener);
    this.playButton.setVisibility(View.GONE);
    this.loadingBar=(ProgressBar)findViewById(ViewIds.lyPlaybackVod_waitting);
    this.loadingBar.setVisibility(View.GONE);
    
    this.titleCtrl= (RelativeLayout)findViewById(ViewIds.lyPlaybackVod_titleCtrl);
    
    this.titleText=(TextView)findViewById(ViewIds.lyPlaybackVod_tvTitle);
    this.titleText.setOnClickListener(this.clickListener);
    this.backButton=(ImageView)findViewById(ViewIds.lyPlaybackVod_ivBack);
    this.backButton.setOnClickListener(this.clickListener);
    
    this.playCtrl = (LinearLayout)findViewById(ViewIds.lyPlaybackVod_playCtrl);
    
    this.stopButton=(ImageView)findViewById(ViewIds.lyPlaybackVod_bnStop);
    this.captureButton=(ImageView)findViewById(ViewIds.lyPlaybackVod_bnCapture);
    this.soundButton=(ImageView)findViewById(ViewIds.lyPlaybackVod_bnSound);
    this.stopButton.setOnClickListener(this.clickListener);
    this.captureButton.setOnClickListener(this.clickListener);
    this.soundButton.setOnClickListener(this.clickListener);
    
    this.progressSeparator=findViewById(ViewIds.lyPlaybackVod_playProgressSperator);
    this.progressLayout=(RelativeLayout)findViewById(ViewIds.lyPlaybackVod_progress);
    
    this.timeText=(TextView)findViewById(ViewIds.lyPlaybackVod_tvTime);
    this.seekBar=(SeekBar)findViewById(ViewIds.lyPlaybackVod_pos);
    this.lengthText=(TextView)findViewById(ViewIds.lyPlaybackVod_tvLength);
    this.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 2));
    
    this.playCtrlSeparator = findViewById(ViewIds.lyPlaybackVod_playCtrlSperator);
    this.fileLayout=(RelativeLayout)findViewById(ViewIds.lyPlaybackVod_file);
    
    this.fileGallery=(Gallery)findViewById(ViewIds.lyPlaybackVod_galleryFile);
    this.fileAdapter= new  SearchPlaybackAdapter(this);
    this.fileGallery.setAdapter(this.fileAdapter);
    this.fileGallery.setOnItemClickListener(new ItemClickListener(this, 9));
    this.fileGallery.setOnItemSelectedListener(new PlaybackSpinnerListener(this));
    
    if(this.player == null){
      this.player = new PlaybackPlayer(this);
    }
    this.player.videoView = this.videoView;
    this.videoView.setVideoListener(this.player);
    this.player.callback = this;
    // A positive channel mask hides the file strip.
    if(this.currentFile.getChnMask()>0) {
      this.fileGallery.setVisibility(View.GONE);
    }
    this.hideControls();
    this.fileAdapter.items = this.fileList;
    this.fileAdapter.notifyDataSetChanged();
    
    if(!this.player.isPlaying())
      playCurrentFile();
    // Has no effect unless playback has already started.
    scheduleHideControls(3000L);
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    releaseWakeLock();
    stopPlayback();
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
  }

  @Override
  public final void onStop()
  {
    super.onStop();
  }

  // Reschedules hiding the controls while a file is playing.
  public final void scheduleHideControls(long delayMillis)
  {
    if(this.player.isPlaying())
    {
      this.handler.removeCallbacks(this.hideControlsTask);
      this.handler.postDelayed(this.hideControlsTask, delayMillis);
    }
  }

  // Shows the controls, or hides them soon if they are already visible.
  @Override
  public final void onPlayerClick()
  {
    if (this.titleCtrl.getVisibility() == 0)
    {
      // The 10 ms delay hides them almost at once, but only while playing; otherwise they stay
      // visible.
      scheduleHideControls(10L);
    } else {
      this.titleCtrl.setVisibility(0);
      this.playCtrl.setVisibility(0);
      this.fileLayout.setVisibility(0);
      this.progressLayout.setVisibility(0);
      this.progressSeparator.setVisibility(0);
      this.playCtrlSeparator.setVisibility(0);
      scheduleHideControls(3000L);
    }
  }


  public final void hideControls()
  {
    this.titleCtrl.setVisibility(View.GONE); 
    this.playCtrl.setVisibility(View.GONE);
    this.fileLayout.setVisibility(View.GONE);
    this.progressLayout.setVisibility(View.GONE);
    this.progressSeparator.setVisibility(View.GONE);
    this.playCtrlSeparator.setVisibility(View.GONE);
  }

  public final void acquireWakeLock()
  {
    // The null guard keeps repeated calls from acquiring more than one lock.
    if (this.wakeLock == null)
    {
      PowerManager powerManager = (PowerManager)getSystemService(
        "power");
      this.wakeLock = powerManager.newWakeLock(6, 
        getClass().getCanonicalName());
      this.wakeLock.acquire();
    }
  }

  public final void releaseWakeLock()
  {
    if (this.wakeLock != null) {
      if (this.wakeLock.isHeld()) {
        log.debug("PlaybackVodActivity releaseWakeLock");
        this.wakeLock.release();
        this.wakeLock = null;
      }
    }
  }
	
  public final void togglePlay() {
    if(this.player.isPlaying()) {
      stopPlayback();
      // Cancels the pending hide so the controls stay up while stopped.
      this.handler.removeCallbacks(this.hideControlsTask);
    }
    else {
      // With no current file, falls back to the first entry; with an empty list nothing plays.
      if(this.currentFile == null && this.fileList.size()>0)
        this.currentFile = this.fileList.get(0);
      if(this.currentFile != null)
        playCurrentFile();
      scheduleHideControls(3000L);
    }
  }
	
  @Override
  public final void playNextFile() {
    int index =-1;
    for(int i=0;i<this.fileList.size();i++) {
      // Files are matched by name, and the last match wins when names repeat.
      if(this.fileList.get(i).getName().equals(this.currentFile.getName()))
        index = i;
    }
		
    // If no name matches, index stays -1 and the first file plays. On the last file, or with an
    // empty list, nothing happens.
    if(index < this.fileList.size()-1) {
      this.currentFile = this.fileList.get(index+1);
      this.playCurrentFile();
    }
  }
	
  public final void playCurrentFile() {
    // Stopping first also releases the wake lock, so acquireWakeLock below creates a fresh one.
    stopPlayback();

    for(int i=0;i<this.fileList.size();i++) {
      // Every entry with the current name is flagged as playing; all others are cleared.
      if(this.fileList.get(i).getName().equals(this.currentFile.getName()))
      {
        this.fileList.get(i).setIsPlaying(true);
      }
      else
      {
        this.fileList.get(i).setIsPlaying(false);
      }
    }
    
    int chn=channel;
    // A positive channel mask keeps the channel passed in the intent; otherwise the file's own
    // channel is used.
    if(this.currentFile.getChnMask()<=0)
      chn = this.currentFile.getChn();

    this.titleText.setText(this.vehicleInfo.getVehiName(app.openAbbr)+"  "+this.vehicleInfo.getChannelName(chn)+"  "+this.currentFile.getFileTime());
    

    seekBar.setSecondaryProgress(0);
    seekBar.setProgress(0);
    // The bar spans the file's length, e.g. begin 3600 and end 3900 give a max of 300. The length
    // label shows the end time, not this span.
    seekBar.setMax(this.currentFile.getEndTime()-this.currentFile.getBeginTime());
    this.fileAdapter.notifyDataSetChanged();
    this.timeText.setText(TimeUtils.formatTime(this.currentFile.getBeginTime()));
    this.lengthText.setText(TimeUtils.formatTime(currentFile.getEndTime()));

    String[] Out2 = this.currentFile.getName().split(",");

    // Device ids longer than 32 characters are replaced by a fixed id
    this.player.devIdno = deviceId.length() > 32 ? "123456789" : deviceId;
    // A name with six or more comma-separated fields always plays the file's own channel, whatever
    // its channel mask says.
    if(Out2.length>=6)
    {
      this.player.startPlay(currentFile.getOrginalLen(),currentFile.getChn(),currentFile.getOrginalFile());
    }
    else
    {
      this.player.startPlay(currentFile.getOrginalLen(),chn,currentFile.getOrginalFile());
    }
    this.loadingBar.setVisibility(View.VISIBLE);
    this.playButton.setVisibility(View.GONE);
    this.captureButton.setEnabled(true);
    this.soundButton.setEnabled(true);
    if(this.player.isPlaying()) {
      this.stopButton.setImageResource(DrawableIds.preview_btn_play);
      if(this.player.isSoundOn()) {
        this.soundButton.setImageResource(DrawableIds.preview_btn_sound_open);
      }
      else {
        this.soundButton.setImageResource(DrawableIds.preview_btn_sound_close);
      }
    }
    else {
      this.stopButton.setImageResource(DrawableIds.preview_btn_stop);
    }
    acquireWakeLock();
    scheduleHideControls(3000L);
  }
	
  public final void stopPlayback() {
    this.player.stopPlay();
    this.loadingBar.setVisibility(View.GONE);
    if(this.player.isPlaying()) {
      this.stopButton.setImageResource(DrawableIds.preview_btn_play);
      if(this.player.isSoundOn()) {
        this.soundButton.setImageResource(DrawableIds.preview_btn_sound_open);
      }
      else {
        this.soundButton.setImageResource(DrawableIds.preview_btn_sound_close);
      }
    }
    else {
      this.stopButton.setImageResource(DrawableIds.preview_btn_stop);
    }
    this.releaseWakeLock();
  }
	
  @Override
  public final void onBeginPlay() {
    // Posting through the handler runs the task on the thread that created the activity, after the
    // current message.
    this.handler.postDelayed(new PlaybackDelayedTask(this, 0), 0);
  }
	
  @Override
  public final void onSeekProgress(int progress, int total) {
    // Updates are dropped while the user drags the seek bar, so the thumb is not pulled away
    // mid-drag.
    if(!this.seeking) {
      this.seekBar.setSecondaryProgress(progress);
      // The main progress takes the second argument, and the clock shows begin time plus that
      // value: begin 3600 and total 120 give formatTime(3720).
      this.seekBar.setProgress(total);
      if(this.currentFile!=null)
        this.timeText.setText(TimeUtils.formatTime(this.currentFile.getBeginTime()+total));
    }
  }
	
  @Override
  public final void onPlayStopped() {
  }

	
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      {
        // The flag is set before finishing, and the event is consumed so the default back handling
        // does not also run.
        this.app.playbackClosed = true;
      }
      stopPlayback();
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    if(this.player.isPlaying())
    {
      acquireWakeLock();
      this.player.setPause(false);
    }
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    // onResume unpauses only if isPlaying() still reports true after setPause(true).
    if(this.player.isPlaying())
    {
      releaseWakeLock();
      this.player.setPause(true);
    }
  }
  
  
  
}
