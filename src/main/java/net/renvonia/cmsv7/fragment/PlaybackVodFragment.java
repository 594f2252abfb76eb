package net.renvonia.cmsv7.fragment;

import app.res.DrawableIds;
import app.res.Layout2;
import app.res.ViewIds;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.SearchPlaybackAdapter;
import app.fragment.PlaybackSeekListener;
import app.fragment.PlaybackVodRunnable;
import app.adapter.PlaybackItemListener;
import app.player.PlaybackCallback;
import app.player.PlaybackPlayer;
import app.util.TimeUtils;

import com.renvonia.gviewer.NetClient;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.play.VideoView;

/**
 * 录像回放
 */
public class PlaybackVodFragment extends Fragment implements PlaybackCallback {
    public static final Logger logger = LoggerFactory.getLogger();
    public FragmentActivity activity;
    public FragmentActivity hostActivity;
    public VideoView videoView = null;
    public ImageButton playButton = null;
    public ProgressBar progressBar = null;
    public androidx.appcompat.app.ScreenClickListener clickListener = null;
    // 使用 Handler 更新 UI
    public final Handler mHandler = new Handler();
    /**
     * A single instance is kept so removeCallbacks can cancel a pending auto-hide before a new one
     * is posted.
     */
    public final PlaybackVodRunnable hideControlsTask = new PlaybackVodRunnable(this, 2);
    public RelativeLayout topLayout = null;
    public LinearLayout controlLayout = null;
    public ImageView stopButton = null;
    public ImageView fastButton = null;
    public ImageView slowButton = null;
    public ImageView frameButton = null;
    public ImageView captureButton = null;
    public ImageView soundButton = null;
    public ImageView fullScreenButton = null;
    public ImageView trackButton = null;
    public SearchPlaybackAdapter listAdapter = null;
    public TextView infoText = null;
    public GViewerApp app;
    public boolean controlsVisible;//是否显示控制条
    public View separator = null;
    public RelativeLayout progressLayout = null;
    public TextView timeText = null;
    public SeekBar seekBar = null;
    public TextView lengthText = null;
    public TextView rateText = null;
    /**
     * onSeekProgress only updates the bar and time while this is false.
     */
    public Boolean isPlaying = false;
    public List fileList = null;//文件清单
    public SearchFile currentFile = null;
    public PlaybackPlayer player = null;
    public PlaybackItemListener playbackHelper;
    public PowerManager.WakeLock wakeLock = null;
    public VehicleInfo vehicleInfo = null;
    public Integer currentChannel = 0;
    public int playPosition = 0;
    public int playRate = 1;
    public boolean isPrepared = false;
    /**
     * A target offset in seconds, reset to 0 by loadFile. While it is above the reported rate
     * value, the bar is held at this value.
     */
    public int pendingSeek = 0;

    public PlaybackVodFragment() {

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(Layout2.playback_vod_fragment, container, false);
        if (rootView != null) {
            activity = getActivity();
            hostActivity = getActivity();
            app = (GViewerApp) activity.getApplication();
            // fileList is the application's playbackFiles list itself, and clearing it drops any
            // earlier results for every holder of that list.
            fileList = app.playbackFiles;
            if (fileList != null)
                fileList.clear();
            RelativeLayout playView = (RelativeLayout) rootView.findViewById(ViewIds.ryPlayback_frame_root);
            RelativeLayout infoLayout = (RelativeLayout) rootView.findViewById(ViewIds.lyPlaybackVod_rlInfo);
            videoView = (VideoView) rootView.findViewById(ViewIds.lyPlaybackVod_ivPic);
            // One listener instance serves every button in the control bar.
            clickListener = new androidx.appcompat.app.ScreenClickListener(this, 4);
            playButton = (ImageButton) rootView.findViewById(ViewIds.lyPlaybackVod_bnPlay);
            playButton.setOnClickListener(clickListener);
            playButton.setVisibility(View.GONE);
            progressBar = (ProgressBar) rootView.findViewById(ViewIds.lyPlaybackVod_waitting);
            progressBar.setVisibility(View.GONE);
            controlLayout = (LinearLayout) rootView.findViewById(ViewIds.lyPlaybackVod_playCtrl);
            stopButton = (ImageView) rootView.findViewById(ViewIds.lyPlaybackVodFragment_bnStop);
            fastButton = (ImageView) rootView.findViewById(ViewIds.lyPlaybackVodFragment_bnFast);
            slowButton = (ImageView) rootView.findViewById(ViewIds.lyPlaybackVodFragment_bnSlow);
            frameButton = (ImageView) rootView.findViewById(ViewIds.lyPlaybackVodFragment_bnFrame);
            captureButton = (ImageView) rootView.findViewById(ViewIds.lyPlaybackVodFragment_bnCapture);
            soundButton = (ImageView) rootView.findViewById(ViewIds.lyPlaybackVodFragment_bnSound);
            fullScreenButton = (ImageView) rootView.findViewById(ViewIds.lyPlaybackVodFragment_bnFullScreen);
            trackButton = (ImageView) rootView.findViewById(ViewIds.lyPlaybackVodFragment_bnTrackPlay);
            topLayout = (RelativeLayout) rootView.findViewById(ViewIds.lyPlaybackVod_playTop);
            infoText = (TextView) rootView.findViewById(ViewIds.tvPlaybackVod_copntentTop);
            if (app.trackPlayHidden){
                trackButton.setVisibility(View.GONE);
            }
            stopButton.setOnClickListener(clickListener);
            captureButton.setOnClickListener(clickListener);

            soundButton.setOnClickListener(clickListener);
            fullScreenButton.setOnClickListener(clickListener);
            trackButton.setOnClickListener(clickListener);
            fastButton.setOnClickListener(clickListener);
            slowButton.setOnClickListener(clickListener);
            frameButton.setOnClickListener(clickListener);
            progressLayout = (RelativeLayout) rootView.findViewById(ViewIds.lyPlaybackVod_progress);
            timeText = (TextView) rootView.findViewById(ViewIds.lyPlaybackVod_tvTime);
            seekBar = (SeekBar) rootView.findViewById(ViewIds.lyPlaybackVod_pos);
            lengthText = (TextView) rootView.findViewById(ViewIds.lyPlaybackVod_tvLength);
            rateText = (TextView) rootView.findViewById(ViewIds.lyPlaybackVod_tvPlayRate);
            seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 0));
            separator = rootView.findViewById(ViewIds.lyPlaybackVod_playCtrlSperator);
            listAdapter = new SearchPlaybackAdapter(activity);
            player = new PlaybackPlayer(hostActivity);
            player.videoView = videoView;
            player.videoView.setVideoListener(player);
            player.callback = this;
            // The adapter shares the same list object, so marking files in loadFile shows up after
            // notifyDataSetChanged.
            listAdapter.items = fileList;

            listAdapter.notifyDataSetChanged();
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the lock again, and releaseWakeLock's null check makes the second
        // call do nothing.
        releaseWakeLock();
        stopPlayback();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The screen lock is dropped while paused. onResume takes it again only if the player
        // still reports playing.
        if (player.isPlaying()) {
            releaseWakeLock();
            player.setPause(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player.isPlaying()) {
            startWakeLock();
            player.setPause(false);
        }
    }

    @Override
    public final void onBeginPlay() {
        // A zero delay still moves the work onto mHandler's looper thread instead of the caller's
        // thread.
        mHandler.postDelayed(new PlaybackVodRunnable(this, 1), 0);
    }

    /**
     * 播放进度
     */
    @Override
    public final void onSeekProgress(int position, int playRate) {
        // Values are seconds from the file's begin time. Example: begin 3600 and end 4200 give a
        // length of 600, so position 700 is clamped to 600, and a rate of 650 becomes the clamped
        // position, 600.
        if (!this.isPlaying) {

            if (position > (currentFile.getEndTime() - currentFile.getBeginTime())) {
                position = currentFile.getEndTime() - currentFile.getBeginTime();
            }
            if (playRate > (currentFile.getEndTime() - currentFile.getBeginTime())) {
                if (position < (currentFile.getEndTime() - currentFile.getBeginTime())) {
                    playRate = position;
                } else {
                    playRate = currentFile.getEndTime() - currentFile.getBeginTime();
                }
            }
            seekBar.setSecondaryProgress(position);
            int nPos;
            // With pendingSeek 300 and rate 120, position 250 keeps the bar at 300. Position 320
            // calls PBSetPlayTime with 320000 and moves the bar to 320. If pendingSeek is not
            // above the rate, the bar follows the rate.
            if (pendingSeek > playRate) {
                if (position >= pendingSeek) {
                    nPos = position * 1000;
                    NetClient.PBSetPlayTime(player.playHandle, nPos);
                } else {
                    position = pendingSeek;
                }
            } else {
                position = playRate;
            }
            seekBar.setProgress(position);
            if (currentFile != null) {
                // The label shows absolute time. For example, begin 3600 plus 300 is formatted
                // from 3900 seconds.
                timeText.setText(TimeUtils.formatTime(currentFile.getBeginTime() + position));
            }
        }
    }

    @Override
    public final void onPlayStopped() {

    }

    @Override
    public final void onPlayerClick() {
        // Showing the controls while playing schedules a hide 3 s later. Tapping while they are
        // visible hides them after 100 ms. When not prepared or not playing, they stay up.
        if (!controlsVisible) {//显示控制条
            showControls(false);
            if (isPrepared && player.isPlaying()) {
                mHandler.removeCallbacks(hideControlsTask);
                mHandler.postDelayed(hideControlsTask, 3000);
            }
        } else {
            if (isPrepared && player.isPlaying()) {
                mHandler.removeCallbacks(hideControlsTask);
                mHandler.postDelayed(hideControlsTask, 100);
            }
        }
    }

    @Override
    public final void playNextFile() {
        //计算当前filelist的位置
        int iloc = -1;
        // The loop keeps the last index whose name matches. With no match it stays -1, so the
        // candidate becomes index 0, and at the last index nothing is loaded.
        for (int i = 0; i < fileList.size(); i++) {
            if (((SearchFile) fileList.get(i)).getName().equals(currentFile.getName())) {
                iloc = i;
            }
        }
        if (iloc < (fileList.size() - 1)) {
            currentFile = (SearchFile) fileList.get(iloc + 1);
            app.playbackFileIndex = iloc + 1;
            loadFile();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    public final void startWakeLock() {
        // The lock is created and acquired only when none exists. SCREEN_DIM_WAKE_LOCK keeps the
        // screen on, dimmed, with no timeout until releaseWakeLock.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                    this.getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }
    public final void hideControls(boolean changeUI) {
        controlsVisible = false;
        topLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
        if (changeUI) {
            // The immersive sticky flags hide both the status and navigation bars. With changeUI
            // false, only the overlay panels are hidden.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
    public final void releaseWakeLock() {
        // Releasing a lock that is not held throws, so isHeld is checked first.
        if (wakeLock != null && wakeLock.isHeld()) {
            logger.debug("PlaybackVodActivity releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

    public final void showControls(boolean changeUI) {
        controlsVisible = true;
        topLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
        if (changeUI) {
            mHandler.removeCallbacks(hideControlsTask);
            // This replaces the immersive flags and brings the system bars back. It also cancels
            // any pending auto-hide.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public final void loadFile() {
        fileList = app.playbackFiles;
        // A null or empty list leaves the current playback untouched.
        if (fileList != null && fileList.size() != 0) {
            currentChannel = app.playbackChannel;
            // app.playbackFileIndex must be a valid index into playbackFiles.
            currentFile = (SearchFile) fileList.get(app.playbackFileIndex);
            String devIdno = app.playbackDevIdno;
            vehicleInfo = app.getVehicleByDevice(devIdno);
            // The previous stream is stopped and its wake lock released before a new one starts.
            // The lock is taken again at the end.
            stopPlayback();
            // Only files with the same name as the current one are flagged as playing, and the
            // list adapter draws from these flags.
            for (int i = 0; i < fileList.size(); i++) {
                if (((SearchFile) fileList.get(i)).getName().equals(currentFile.getName())) {
                    ((SearchFile) fileList.get(i)).setIsPlaying(true);
                } else {
                    ((SearchFile) fileList.get(i)).setIsPlaying(false);
                }
            }
            int playChannel;
            // A non-zero channel mask uses the app's chosen channel. Otherwise the file's own
            // channel is used.
            if (currentFile.getChnMask() > 0) {
                playChannel = currentChannel;
            } else {
                playChannel = currentFile.getChn();
            }
            infoText.setText(vehicleInfo.getVehiIDNO() + "  " + vehicleInfo.getChannelName(playChannel) + "  " + currentFile.getFileTime());
            seekBar.setSecondaryProgress(0);
            seekBar.setProgress(0);
            pendingSeek = 0;
            // The bar spans the file length in seconds. For example, begin 3600 and end 4200 give
            // a max of 600.
            seekBar.setMax(currentFile.getEndTime()-currentFile.getBeginTime());
            listAdapter.notifyDataSetChanged();
            timeText.setText(TimeUtils.formatTime(currentFile.getBeginTime()));
            // The label shows the end time, not the length.
            lengthText.setText(TimeUtils.formatTime(currentFile.getEndTime()));
            String[] strArray = currentFile.getName().split(",");
            // 设备号超过32位时使用固定值
            player.devIdno = devIdno.length() > 32 ? "123456789" : devIdno;
            player.lanIp = vehicleInfo.getVideoLanIp();
            player.lanPort = vehicleInfo.getVideoLanPort();
            // Names with at least six comma-separated fields play on the file's own channel. Other
            // names use playChannel.
            if (strArray.length >= 6) {
                player.startPlay(currentFile.getOrginalLen(), currentFile.getChn(), currentFile.getOrginalFile());
            } else {
                player.startPlay(currentFile.getOrginalLen(), playChannel, currentFile.getOrginalFile());
            }
            playPosition = 0;
            playRate = 1;
            rateText.setText(String.valueOf(playRate) + "X");
            progressBar.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            captureButton.setEnabled(true);
            soundButton.setEnabled(true);
            fastButton.setEnabled(true);
            slowButton.setEnabled(true);
            frameButton.setEnabled(true);
            if (player.isPlaying()) {
                stopButton.setImageResource(DrawableIds.preview_btn_play_ex);
                updateSoundIcon();
            } else {
                stopButton.setImageResource(DrawableIds.preview_btn_stop_ex);
            }
            startWakeLock();
        }
    }

    /**
     * The progress bar and buttons must already exist. This is called from onDestroy and loadFile.
     */
    public final void stopPlayback() {
        player.stopPlay();
        progressBar.setVisibility(View.GONE);
        if (player.isPlaying()) {
            stopButton.setImageResource(DrawableIds.preview_btn_play_ex);
            updateSoundIcon();
        } else {
            stopButton.setImageResource(DrawableIds.preview_btn_stop_ex);
        }
        releaseWakeLock();
    }

    public final void updateSoundIcon() {
        if (player.isSoundOn()) {
            soundButton.setImageResource(DrawableIds.preview_btn_sound_open_ex);
        } else {
            soundButton.setImageResource(DrawableIds.preview_btn_sound_close_ex);
        }
    }
}
