package net.renvonia.cmsv7.view;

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

import preview.HideControlsRunnable;
import preview.PreviewPlayStatusListener;
import preview.UpdateFullScreenPlayBarListener;
import preview.UpdatePlayBarListener;
import preview.UpdatePlayStatusListener;
import preview.VideoGroupCallback;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardChnInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.play.VideoView;

import media.AudioCapture;
import media.ChannelPlayer;
import media.Talkback;

import util.ToastUtil;

import tools.DateUtils;

import res.StringRes;

import worker.WorkerThread;

public class VideoGroupLayout extends RelativeLayout
{

    public GViewerApp app;

    public Context context;

    public int rows = 2;
    public int columns = 2;
    public int focusIndex = 0;
    public boolean fullScreen = false;

    public VideoView[] videoViews;

    public int channelCount = 4;
    public int firstIndex = 0;
    public String vehicleId = "";
    public boolean recordingActive = false;
    /**
     * These start 3 seconds in the past so the 3-second throttle never suppresses the first denial
     * toast.
     */
    public long lastRecordDeniedTime = System.currentTimeMillis() - 3000L;
    public long lastTalkDeniedTime = System.currentTimeMillis() - 3000L;
    public long lastPrivWarnTime = System.currentTimeMillis() - 3000L;
    public Talkback talkbackSession = null;
    public boolean talkbackActive = false;
    public Handler handler;
    public UpdatePlayBarListener playBarListener = null;

    public UpdatePlayStatusListener playStatusListener = null;
    public UpdateFullScreenPlayBarListener fullScreenPlayBarListener = null;

    /**
     * One callback instance is shared by every player this layout binds.
     */
    public final VideoGroupCallback callback = new VideoGroupCallback(this);

    public VideoGroupLayout(Context context)
    {
        super(context);
        init(context);
    }

    public VideoGroupLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public VideoGroupLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * app must be set before updateLayoutGrid, which reads the grid settings from it.
     */
    public final void init(Context context)
    {
        app = ((GViewerApp) context.getApplicationContext());
        this.context = context;

        updateLayoutGrid();

        // There are always 16 views, one per shared player in app.players, with ids 1000 to 1015.
        // The grid only changes which of them are visible.
        videoViews = new VideoView[16];

        for (int i = 0; i < 16; i++) {
            videoViews[i] = new VideoView(this.context, i);
            // Players belong to the application, so each one is pointed at this layout's view and
            // callback.
            ChannelPlayer player = app.players[i];
            player.listener = callback;
            player.videoView = videoViews[i];
            if (player.videoView != null) {
                ((VideoView) player.videoView).setVideoListener(player);
            }
            player.renderer.videoView = player.videoView;
            app.players[i].context = this.context;
            videoViews[i].setId(1000 + i);
            videoViews[i].setVisibility(View.VISIBLE);
            videoViews[i].setClickable(false);
            videoViews[i].setFocusable(false);
            videoViews[i].setDrawFocus(true);
            videoViews[i].setFocusableInTouchMode(false);
            videoViews[i].setHapticFeedbackEnabled(false);
            addView(videoViews[i]);
        }
        focusIndex = 0;
        firstIndex = 0;
        videoViews[focusIndex].setIsFocus(true);
        fullScreen = app.previewFullScreen;
        setLongClickable(true);
        setLongClickable(true);
    }

    public final void relayout()
    {
        // One pixel comes off each edge because every view gets a 1-pixel left and top margin. A
        // zero size stays zero.
        int w = getWidth();
        if (w > 0)
            w -= 2;
        int h = getHeight();
        if (h > 0)
            h -= 2;

        // Full screen shows only the focused view, at the full inner size. All other views are
        // hidden.
        if (fullScreen)
        {
            for (int i = 0; i < 16; i++) {
                if (i != focusIndex) {
                    videoViews[i].setVisibility(View.GONE);
                }
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
            lp.leftMargin = 1;
            lp.topMargin = 1;
            videoViews[focusIndex].setVisibility(View.VISIBLE);
            videoViews[focusIndex].setLayoutParams(lp);
            videoViews[focusIndex].invalidate();
        }
        else
        {
            // Each cell gets an equal share of the inner size, with a 1-pixel gap between cells.
            // Example: width 802 gives w 800, so with 2 columns cellW is 400 and the second column
            // starts at left margin 401.
            int cellW = w / columns;
            int gap = 1;
            int cellH = h / rows;
            int idx = 0; // Local loop index

            int startIndex = firstIndex;
            int count = rows * columns;

            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < columns; col++) {
                    // Indices wrap modulo 16, so a page that starts near the end continues at view
                    // 0. This matches the hiding logic below.
                    int targetIndex = (startIndex + idx) % 16;

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cellW, cellH);
                    lp.topMargin = cellH * row + row * gap;
                    lp.leftMargin = cellW * col + col * gap;

                    videoViews[targetIndex].setVisibility(View.VISIBLE);
                    videoViews[targetIndex].setLayoutParams(lp);
                    videoViews[targetIndex].setLongClickable(true);
                    videoViews[targetIndex].invalidate();
                    videoViews[targetIndex].dispatchWindowFocusChanged(false);

                    idx++;
                }
            }

            // Hide the views outside the visible page
            int endIdx = startIndex + count;
            // When the page runs past index 15 it wraps to the start, so only the span between the
            // wrapped end and firstIndex is hidden. Example: firstIndex 12 with a 3x3 page gives
            // endIdx 21 and endOffset 5, so views 12–15 and 0–4 stay shown and 5–11 are hidden.
            if (endIdx >= 16) {
                int endOffset = endIdx % 16;
                for (int i = endOffset; i < startIndex; i++) {
                    videoViews[i].setVisibility(View.GONE);
                    videoViews[i].setLongClickable(false);
                }
            } else {
                for (int i = 0; i < startIndex; i++) {
                    videoViews[i].setVisibility(View.GONE);
                    videoViews[i].setLongClickable(false);
                }
                for (int i = endIdx; i < 16; i++) {
                    videoViews[i].setVisibility(View.GONE);
                    videoViews[i].setLongClickable(false);
                }
            }
        }
    }

    /**
     * Copies the vehicle's connection and naming data into the shared players for its channels and
     * blanks the remaining players, so none keeps a previous vehicle's values.
     */
    public void setViewDev(VehicleInfo vehi)
    {
        vehicleId = vehi.getVehiIDNO();

        boolean layoutChanged = false;
        String label;
        StandardChnInfo chnInfo;
        int userStatus;

        for (int i = 0; i < vehi.getChnCount(); i++)
        {
            app.players[i].lanIp = vehi.getVideoLanIp();
            app.players[i].lanPort = vehi.getVideoLanPort();
            app.players[i].vehiName = vehi.getVehiName(app.vehiNameMode);
            app.players[i].devIdno = vehi.getVideoDevIdno();

            label = vehi.getChannelName(i); // default name for channel

            // When a LAN IP is set, the label carries the vehicle name: alone for a single
            // channel, otherwise as "name - channel".
            if (vehi.getVideoLanIp() != null && !vehi.getVideoLanIp().isEmpty())
            {
                if (vehi.getChnCount() == 1)
                {
                    label = vehi.getVehiName(app.vehiNameMode);
                }
                else
                {
                    label = vehi.getVehiName(app.vehiNameMode) + " - " + vehi.getChannelName(i);
                }
            }

            chnInfo = vehi.getDeviceChnInfo(vehi.getChannelName(i));
            // Channels without channel info get user status 0.
            userStatus = (chnInfo != null) ? chnInfo.getUserStatus() : 0;

            app.players[i].channelName = label;
            app.players[i].channel = i;
            app.players[i].userStatus = userStatus;
        }

        for (int i = vehi.getChnCount(); i < 16; i++)
        {
            app.players[i].lanIp = "";
            app.players[i].lanPort = 0;
            app.players[i].vehiName = "";
            app.players[i].devIdno = "";
            app.players[i].channel = i;
            app.players[i].channelName = "";
            app.players[i].userStatus = 0;
        }

        channelCount = vehi.getChnCount();

        // A single-channel vehicle forces a 1x1 grid. Otherwise the page resets to the first
        // channel and full screen is left. relayout runs only when one of these actually changed.
        if (!GViewerApp.singleChannelMode)
        {
            if (channelCount == 1)
            {
                if (rows != 1 || firstIndex != 0)
                {
                    rows = 1;
                    columns = 1;
                    firstIndex = 0;

                    layoutChanged = true;

                    // Focus moves to view 0 so that it stays on the shown page.
                    setFocusIndex(0);
                }
            }
            else
            {
                if (firstIndex != 0)
                {
                    firstIndex = 0;
                    layoutChanged = true;
                    setFocusIndex(0);
                }
                if (fullScreen)
                {
                    fullScreen = false;
                    layoutChanged = true;
                }
            }
        }

        if (layoutChanged)
        {
            relayout();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        if (changed)
        {
            // After a size change, controls are hidden by a HideControlsRunnable posted 100 ms
            // later.
            postDelayed(new HideControlsRunnable(this, 5), 100);
        }
    }

    /**
     * Does nothing for the current index. Otherwise it moves the focus mark, then
     * focusRecordingChannel moves listening to the new channel.
     */
    public final void setFocusIndex(Integer index)
    {
        if (focusIndex != index.intValue()) {
            videoViews[focusIndex].setIsFocus(false);
            videoViews[focusIndex].invalidate();
            focusIndex = index;
            videoViews[focusIndex].setIsFocus(true);
            videoViews[focusIndex].invalidate();
            focusRecordingChannel();
        }
    }

    public void setHandler(Handler hjn)
    {
        handler = hjn;
    }

    /**
     * In single view (full screen or one row) this acts on the focused channel. In a grid it acts
     * on the page's channels that the vehicle has. isRecording decides between start and stop, so
     * a partly recording page counts as not recording and the remaining channels are started.
     */
    public final void toggleRecord()
    {
        boolean preRecording = false;

        if ((fullScreen == true) || (rows == 1))
        {
            ChannelPlayer player = app.players[focusIndex];

            if (player.isViewing())
            {
                if (hasRecordPrivilege())
                {
                    if (isRecording() == true)
                    {
                        if (player.stopRecord() == false
                                || player.recordFile == null)
                        {
                        }
                        else
                        {
                            // Message 1000, carrying recPath, goes to the handler given to
                            // setHandler 2 seconds later. It is sent only when a recording
                            // actually stopped and produced a file.
                            Message message = new Message();

                            message.what = 1000;

                            Bundle b = new Bundle();
                            b.putString("recPath", ChannelPlayer.recordPath);
                            message.setData(b);
                            handler.sendMessageDelayed(message, 2000);
                        }
                    }
                    else
                    {
                        if (player.canStartRecord() == true)
                        {
                            player.startRecord();
                        }
                    }
                }
            }
            else
            {
                Context context = this.context;
                ToastUtil.show(context, context.getString(StringRes.preview_focus_not_viewing_tip));
            }
        }
        else
        {
            // With no vehicle bound, only a toast with the record path is shown.
            if (vehicleId.equals(""))
            {
                ToastUtil.show(this.context, ChannelPlayer.recordPath);
            }
            else
            {
                if (hasRecordPrivilege())
                {
                    VehicleInfo vi = app.findVehicle(vehicleId);

                    int curIdx = firstIndex;
                    int endIdx = curIdx + (rows * columns);

                    if (isRecording() == true)
                    {
                        while (curIdx < endIdx
                                && curIdx < vi.getChnCount())
                        {

                            if (app.players[curIdx].stopRecord() == true)
                            {
                                preRecording = true;
                            }
                            curIdx++;
                        }

                        if (preRecording == true)
                        {
                            Message message = new Message();
                            message.what = 1000;

                            Bundle b = new Bundle();
                            b.putString("recPath", ChannelPlayer.recordPath);

                            message.setData(b);

                            handler.sendMessageDelayed(message, 2000);
                        }
                    }
                    else
                    {
                        int count = 0;

                        while (curIdx < endIdx
                                && curIdx < vi.getChnCount())
                        {
                            if (app.players[curIdx].canStartRecord() == true)
                            {
                                app.players[curIdx].startRecord();
                                count++;
                            }
                            curIdx++;
                        }

                        // This toast appears only when no channel on the page could start
                        // recording.
                        if (count == 0)
                        {
                            Context context = this.context;
                            ToastUtil.show(context, context.getString(StringRes.preview_not_viewing_tip));
                        }
                    }
                }
            }
        }
        notifyPlayBarUpdate();
    }

    public final void setChannelParams(VehicleInfo vehi, int protocol, int streamType)
    {
        int channelIndex = 0;
        while (channelIndex < vehi.getChnCount())
        {
            app.players[channelIndex].channelProtocol = protocol;
            app.players[channelIndex].channelStreamType = streamType;
            channelIndex++;
        }
    }

    /**
     * In single view the focused channel alone decides. With several views the result is true only
     * if every visible channel within the vehicle's channel count is recording. If there are no
     * such channels, the result is false.
     */
    public final boolean isRecording()
    {
        boolean used = false;
        if (fullScreen == true || rows == 1)
        {
            ChannelPlayer player = app.players[focusIndex];
            synchronized (player.lock) {
                used = player.recording;
            }
        }
        else
        {
            if (!vehicleId.equals(""))
            {
                VehicleInfo vi = app.findVehicle(vehicleId);
                int curIdx = firstIndex;
                int endIdx = curIdx + (rows * columns);
                int activeCount = 0;
                int totalCount = 0;

                while (curIdx < endIdx
                        && curIdx < vi.getChnCount())
                {
                    ChannelPlayer player = app.players[curIdx];
                    synchronized (player.lock) {
                        if (player.recording) {
                            activeCount++;
                        }
                        totalCount++;
                    }
                    curIdx++;
                }

                if (totalCount != 0) {

                    used = (activeCount == totalCount);
                } else {
                    used = false;
                }
            }
        }
        return used;
    }

    public void setProtocolType(int streamType)
    {
        if (fullScreen)
        {
            // Any value other than 1 is stored as 0.
            app.players[focusIndex].protocolType = streamType != 1 ? 0 : streamType;
        }
        else
        {
            int curIdx = firstIndex;
            int endIdx = curIdx + (rows * columns);

            while (curIdx < endIdx)
            {
                app.players[curIdx % 16].protocolType = streamType != 1 ? 0 : streamType;
                curIdx++;
            }
        }
    }

    /**
     * This runs only while listening is on and the focused channel is viewing. If that channel's
     * sound is not already on, listening stops on every other channel and starts on the focused
     * one, so only one channel is heard.
     */
    public final void focusRecordingChannel()
    {
        if (recordingActive
                && app.players[focusIndex].isViewing())
        {
            ChannelPlayer player = app.players[focusIndex];
            if (!(player.playHandle != 0L && player.soundOn))
            {
                int curIdx = 0;
                VehicleInfo vi = app.findVehicle(vehicleId);

                while (curIdx < vi.getChnCount())
                {
                    if (curIdx == focusIndex)
                    {

                    }
                    else
                    {
                        app.players[curIdx].stopListen();
                    }
                    curIdx++;
                }

                app.players[focusIndex].startListen();
            }
        }
    }

    public void setStreamType(int streamType)
    {
        if (fullScreen)
        {
            // Values outside 0..1 are stored as 1. Example: 2 and -1 both become 1.
            app.players[focusIndex].streamType = (streamType > 1 || streamType < 0) ? 1 : streamType;
        }
        else
        {
            int curIdx = firstIndex;
            int endIdx = curIdx + (rows * columns);

            while (curIdx < endIdx)
            {
                app.players[curIdx % 16].streamType = (streamType <= 1 && streamType >= 0) ? streamType : 1;
                curIdx++;
            }
        }
    }

    /**
     * Keeps firstIndex when the focused view is already on the current page. Otherwise it moves to
     * the page that holds the focus, aligned to a multiple of the page size. Example: a 3x3 grid
     * with focus 10 gives firstIndex 9.
     */
    public final void updateFirstIndex()
    {
        int groupSize = rows * columns;
        if (focusIndex >= firstIndex && focusIndex < firstIndex + groupSize) {
            return;
        }
        int startIndex = 0;

        // The loop ends because focusIndex is never negative and startIndex grows by at least 1 on
        // each pass.
        while (true) {
            int endIndex = startIndex + groupSize;
            if (focusIndex >= startIndex && focusIndex < endIndex) {
                firstIndex = startIndex;
                return;
            }
            startIndex = endIndex; // Jump to next group
        }
    }

    /**
     * The record privilege is "627". Without it, a toast is shown at most every 3 seconds and the
     * method returns false.
     */
    public final boolean hasRecordPrivilege()
    {
        if (!app.hasPrivilege("627")) {
            if (System.currentTimeMillis() - lastPrivWarnTime >= 3000) {
                Context context = this.context;
                String warn = context.getString(StringRes.no_privi);
                ToastUtil.show(context, warn);
                lastPrivWarnTime = System.currentTimeMillis();
            }
            return false;
        }
        return true;
    }

    public void setUpdatePlayBarListener(UpdatePlayBarListener listener)
    {
        playBarListener = listener;
    }

    public final void notifyPlayBarUpdate()
    {
        if (playBarListener != null) {
            playBarListener.updatePlayBar();
        }
    }

    public void setUpdatePlayStatusListener(UpdatePlayStatusListener listener)
    {
        playStatusListener = listener;
    }

    /**
     * A state below 2 sets the activity's playback prompt fields from isAnyViewing. State 2 sets
     * the talkback fields from talkbackActive. The listener must be a PreviewPlayStatusListener,
     * because it is cast to reach its activity.
     */
    public final void updatePlayStatus(int state)
    {
        if (playStatusListener != null) {
            PreviewActivityBase activity = ((PreviewPlayStatusListener) playStatusListener).activity;
            if (state < 2) {
                if (activity.videoGroup.isAnyViewing() == true) {
                    activity.pendingOpen = true;
                    activity.lastTouchTime = System.currentTimeMillis();
                    activity.controlExtra[0] = activity.controlPromptValues[0];
                    activity.controlExtra[1] = activity.controlPromptValues[1];
                    activity.channelSelected[0] = false;
                    activity.channelSelected[1] = false;
                    activity.controlApproach[0] = 0;
                    activity.controlPromptDuration[0] = 0;
                    activity.streamMode = 0;
                } else {
                    activity.pendingOpen = false;
                    activity.controlPromptDuration[0] = 0;
                    activity.controlApproach[0] = 0;
                    activity.controlExtra[0] = 0;
                    activity.controlExtra[1] = 0;
                    activity.channelSelected[0] = false;
                    activity.channelSelected[1] = false;
                    activity.lastTouchTime = 0;
                }
            }
            if (state == 2) {
                if (activity.videoGroup.talkbackActive == true) {
                    activity.pendingPlay = true;
                    activity.controlExtra[2] = activity.controlPromptValues[2];
                    activity.channelSelected[2] = false;
                    activity.lastStatusTime = System.currentTimeMillis();
                } else {
                    activity.controlExtra[2] = 0;
                    activity.channelSelected[2] = false;
                    activity.pendingPlay = false;
                    activity.lastStatusTime = 0;
                }
            }
        }
    }

    public final void startTalkback() {
        boolean allowed = false;
        boolean started = false;
        // This works as a toggle: a call while talkback is active stops it instead.
        if (talkbackActive == false) {
            // Talkback needs privilege "623" and no audio restriction (audioRestriction <= 0).
            if (app.hasPrivilege("623") == true && app.audioRestriction <= 0) {
                allowed = true;
            } else {
                // Denial toasts are limited to one per 3 seconds.
                if (System.currentTimeMillis() - lastTalkDeniedTime >= 3000) {
                    Context context = this.context;
                    String warn = context.getString(StringRes.no_privi);
                    ToastUtil.show(context, warn);
                    lastTalkDeniedTime = System.currentTimeMillis();
                }
            }
            if (allowed == true) {
                // Listening and talkback are exclusive, so active listening is stopped on every
                // channel of the vehicle before talking starts.
                if (recordingActive == true) {
                    if (vehicleId.equals("")) {
                    } else {
                        VehicleInfo vi = app.findVehicle(vehicleId);
                        int index = 0;
                        while (index < vi.getChnCount()) {
                            app.players[index].stopListen();
                            index++;
                        }
                    }
                    recordingActive = false;
                    notifyPlayBarUpdate();
                }
                // The session and its sample rate are created once. A later change to
                // audioHighRate does not affect an existing session.
                if (talkbackSession == null) {
                    talkbackSession = new Talkback();
                    if (app.audioHighRate == true) {
                        talkbackSession.sampleRate = 16000;
                    } else {
                        talkbackSession.sampleRate = 8000;
                    }
                    talkbackSession.listener = new VideoGroupCallback(this);
                }
                VehicleInfo vi = app.findVehicle(vehicleId);
                DeviceStatusInfo status = vi.getStatus();
                talkbackSession.is1078 = false;
                if (status.is1078Device() == true) {
                    talkbackSession.is1078 = true;
                }
                talkbackSession.serverIp = vi.getVideoLanIp();
                talkbackSession.serverPort = vi.getVideoLanPort();

                Talkback session = talkbackSession;
                String devIdno = vi.getVideoDevIdno();
                // A non-zero handle means the session is already open, so the whole open,
                // configure and capture sequence is skipped.
                boolean wasOpen = session.handle != 0L;
                if (session.handle == 0L) {
                    long handle = NetClient.TBOpenTalkback(devIdno, 0, 0);
                    session.handle = handle;
                    // The encoder setting follows the sample rate that was fixed when the session
                    // was created.
                    if (session.sampleRate == 16000) {
                        NetClient.TBSetAudioEncodeAAC(handle, 13);
                    } else {
                        NetClient.TBSetAudioEncodeAAC(handle, 0);
                    }
                    String serverIp = session.serverIp;
                    if (serverIp != null) {
                        NetClient.TBSetRealServer(session.handle, serverIp, session.serverPort, "");
                    }
                    NetClient.TBStartTalkback(session.handle, session.is1078);
                    NetClient.TBSetTalkbackMsgCallBack(session.handle);
                    if (session.handle != 0L) {
                        synchronized (session.lock) {
                            session.running = true;
                            session.paused = false;
                            session.notifyStatus();
                        }
                        if (session.handle != 0L) {
                            // Open the microphone with echo cancelling and noise suppression where available
                            AudioCapture capture = session.capture;
                            capture.sampleRate = session.sampleRate;
                            if (capture.record == null) {
                                // The minimum is computed for mono (16) 16-bit PCM (2) at the
                                // session's sample rate.
                                int minBufferSize = AudioRecord.getMinBufferSize(capture.sampleRate, 16, 2);
                                // The default capture buffer is 25600 bytes. It is kept unless the
                                // device minimum is larger.
                                capture.bufferSize = 25600;
                                if (25600 < minBufferSize) {
                                    // Rounds the minimum up to the next whole 1024 and doubles it.
                                    // Example: a minimum of 30000 bytes gives (29 + 1) * 1024 * 2
                                    // = 61440.
                                    capture.bufferSize = (minBufferSize / 1024 + 1) * 1024 * 2;
                                }
                                if (AcousticEchoCanceler.isAvailable()) {
                                    // Source 7 is MediaRecorder.AudioSource.VOICE_COMMUNICATION
                                    // and channel config 1 is CHANNEL_IN_DEFAULT. This branch is
                                    // taken only when an echo canceller is available.
                                    capture.record = new AudioRecord(7, capture.sampleRate, 1, 2, capture.bufferSize);
                                } else {
                                    // The fallback uses the plain microphone source (1) with mono
                                    // 16-bit input.
                                    capture.record = new AudioRecord(1, capture.sampleRate, 16, 2, capture.bufferSize);
                                }
                                // Both effects attach to this recorder's audio session id, so they
                                // can only be created after the AudioRecord exists.
                                int audioSessionId = capture.record.getAudioSessionId();
                                // The canceller is created at most once per capture. If create
                                // returns null, capture goes on without it.
                                if (AcousticEchoCanceler.isAvailable() && capture.echoCanceler == null) {
                                    Log.i("ttxcommon", "audioSession = " + audioSessionId);
                                    capture.echoCanceler = AcousticEchoCanceler.create(audioSessionId);
                                    Log.i("ttxcommon", "canceler = " + capture.echoCanceler);
                                    AudioEffect canceler = capture.echoCanceler;
                                    if (canceler != null) {
                                        canceler.setEnabled(true);
                                        capture.echoCanceler.getEnabled();
                                    }
                                }
                                if (capture.noiseSuppressor == null) {
                                    Log.i("ttxcommon", "audioSession = " + audioSessionId);
                                    capture.noiseSuppressor = NoiseSuppressor.create(audioSessionId);
                                    Log.i("ttxcommon", "noise = " + capture.noiseSuppressor);
                                    AudioEffect suppressor = capture.noiseSuppressor;
                                    if (suppressor != null) {
                                        suppressor.setEnabled(true);
                                        capture.noiseSuppressor.getEnabled();
                                    }
                                }
                            }
                            // startRecording throws IllegalStateException when the recorder is not
                            // initialized. The recording flag then stays false, and that stops the
                            // session below.
                            try {
                                capture.record.startRecording();
                                capture.recording = true;
                            } catch (IllegalStateException e) {
                                // recording stays false and the session is stopped below
                            }
                            started = capture.recording;
                            // The send thread is started once per session and kept for later
                            // talkbacks.
                            if (started && session.sendThread == null) {
                                (session.sendThread = new WorkerThread(session, 3)).start();
                            }
                        }
                        if (!started) {
                            session.stop();
                        }
                    }
                }
                if (started || wasOpen) {
                    talkbackActive = true;
                }
                notifyPlayBarUpdate();
                Log.d("GViewerApp", "talkback updatePlayStatus");
                updatePlayStatus(2);
            }
        } else {
            stopTalkback();
        }
    }

    /**
     * Does nothing unless talkback is active.
     */
    public final void stopTalkback() {
        if (talkbackActive == true) {
            talkbackSession.stop();
            talkbackActive = false;
            notifyPlayBarUpdate();
            Log.d("GViewerApp", "stopTalkback updatePlayStatus");
            updatePlayStatus(2);
        }
    }

    public final void togglePlay(boolean initial)
    {
        // Without privilege "621", a toast is shown on every call, without throttling, and the
        // method returns before the play bar update.
        if (app.hasPrivilege("621") == false)
        {
            Context context = this.context;
            String warn = context.getString(StringRes.no_privi);
            ToastUtil.show(context, warn);
            return;
        }
        else
        {
            if (fullScreen)
            {
                ChannelPlayer player = app.players[focusIndex];

                if (player.isViewing())
                {
                    player.stop();
                }
                else
                {
                    player.userClosed = false;
                    player.start(initial);

                    focusRecordingChannel();
                }
            }
            else
            {
                VehicleInfo vi = app.findVehicle(vehicleId);

                if (vi == null)
                {
                }
                else
                {
                    int curIdx = firstIndex;

                    // If any page channel is viewing, the grid stops every channel from firstIndex
                    // to the vehicle's last one. Otherwise it starts all of them, clearing
                    // userClosed first. If the vehicle is not found, nothing changes.
                    if (isAnyViewing() == true)
                    {
                        while (curIdx < vi.getChnCount())
                        {
                            app.players[curIdx].stop();
                            curIdx++;
                        }
                    }
                    else
                    {
                        while (curIdx < vi.getChnCount())
                        {
                            app.players[curIdx].userClosed = false;
                            app.players[curIdx].start(initial);

                            curIdx++;
                        }

                        focusRecordingChannel();
                    }
                }
            }
        }
        notifyPlayBarUpdate();
        android.util.Log.d("GViewerApp",  "playView updatePlayStatus 1");
        updatePlayStatus(1);
    }

    /**
     * Toggles listening on the focused channel. Starting needs the channel to be viewing,
     * privilege "622" and no audio restriction, and it ends any talkback first.
     */
    public final void toggleRecordingSession() {
        boolean allowed = false;
        if (recordingActive == false) {
            if (app.players[focusIndex].isViewing() == true) {
                if (app.hasPrivilege("622") == true && app.audioRestriction <= 0) {
                    allowed = true;
                } else {
                    if (System.currentTimeMillis() - lastRecordDeniedTime >= 3000) {
                        Context context = this.context;
                        String warn = context.getString(StringRes.no_privi);
                        ToastUtil.show(context, warn);
                        lastRecordDeniedTime = System.currentTimeMillis();
                    }
                }
                if (allowed == true) {
                    stopTalkback();
                    app.players[focusIndex].startListen();
                    recordingActive = true;
                    notifyPlayBarUpdate();
                }
            } else {
                Context context = this.context;
                String warn = context.getString(StringRes.preview_focus_not_viewing_tip);
                ToastUtil.show(context, warn);
            }
        } else {
            // Stopping clears listening on all of the vehicle's channels, not only the focused
            // one.
            if (vehicleId.equals("")) {
            } else {
                VehicleInfo vi = app.findVehicle(vehicleId);
                int index = 0;
                while (index < vi.getChnCount()) {
                    app.players[index].stopListen();
                    index++;
                }
            }
            recordingActive = false;
            notifyPlayBarUpdate();
        }
    }

    /**
     * In single view the save toast follows the viewing state. In a grid every page channel is
     * asked to capture, and the save toast appears only if at least one capture succeeded.
     */
    public final void saveCapture()
    {
        boolean view = false, record = false;

        if (fullScreen == true || rows == 1)
        {
            ChannelPlayer player = app.players[focusIndex];

            if (player.isViewing())
            {
                view = true;

                record = player.capture();
            }
            else
            {
                Context context = this.context;
                ToastUtil.show(context, context.getString(StringRes.preview_focus_not_viewing_tip));
            }
        }
        else
        {
            int curIdx = firstIndex;
            int endIdx = curIdx + (rows * columns);

            while (curIdx < endIdx)
            {
                if (app.players[curIdx % 16].isViewing())
                {
                    view = true;
                }
                if (app.players[curIdx % 16].capture())
                {
                    record = true;
                }
                curIdx++;
            }

            if (view == false)
            {
                Context context = this.context;
                ToastUtil.show(context, context.getString(StringRes.preview_not_viewing_tip));
            }
            // From here, view means that a capture succeeded.
            view = record;
        }

        if (view == true)
        {
            Context context = this.context;
            ToastUtil.show(context, context.getString(StringRes.preview_capture_save));
        }
    }

    /**
     * Stops all 16 players regardless of page or vehicle, then ends talkback.
     */
    public final void stopAll()
    {
        int curIdx = 0;

        while (curIdx < 16)
        {
            app.players[curIdx].stop();
            curIdx++;
        }

        stopTalkback();
    }

    public final boolean isFocusViewing()
    {
        return app.players[focusIndex].isViewing();
    }

    /**
     * Points every shared player back at this layout's views and callback and marks it as bound.
     */
    public final void bindPlayers()
    {
        for (int i = 0; i < 16; i++) {
            ChannelPlayer player = app.players[i];
            player.listener = callback;
            player.videoView = videoViews[i];
            if (player.videoView != null) {
                player.videoView.setVideoListener(player);
            }
            player.renderer.videoView = player.videoView;
            app.players[i].viewBound = true;
        }
    }

    public final boolean isAnyViewing()
    {
        if (fullScreen == true)
        {
            return app.players[focusIndex].isViewing();
        }
        else
        {
            if (vehicleId.equals(""))
            {
                return false;
            }
            else
            {
                VehicleInfo vi = app.findVehicle(vehicleId);
                int curIdx = firstIndex;
                int endIdx = curIdx + (rows * columns);
                boolean viewing = false;

                while (curIdx < endIdx
                        && curIdx < vi.getChnCount())
                {
                    if (app.players[curIdx].isViewing())
                    {
                        viewing = true;
                    }
                    curIdx++;
                }
                return viewing;
            }
        }
    }

    /**
     * Gives the same answer as isAnyViewing but returns at the first viewing channel.
     */
    public final boolean isAnyPlaying()
    {
        if (fullScreen == true)
        {
            return app.players[focusIndex].isViewing();
        }
        else
        {
            if (vehicleId.equals(""))
            {
                return false;
            }
            else
            {
                VehicleInfo vi = app.findVehicle(vehicleId);
                int curIdx = firstIndex;
                int endIdx = curIdx + (rows * columns);
                boolean viewing = false;

                while (curIdx < endIdx
                        && curIdx < DateUtils.toInt(vi.getChnCount()))
                {
                    if (app.players[curIdx].isViewing())
                    {
                        return true;
                    }
                    curIdx++;
                }
                return viewing;
            }
        }
    }

    public void setUpdateFullScreenPlayBarListener(UpdateFullScreenPlayBarListener listener)
    {
        fullScreenPlayBarListener = listener;
    }

    /**
     * Maps previewWindowCount to a grid: 1 gives 1x1, 2 gives 1x2, 4 gives 2x2, 5–9 gives 3x3 and
     * 10–16 gives 4x4. Any other count gives 2x2, as does any count above 2 when multi-window is
     * off. Single-channel mode always gives 1x1.
     */
    public final void updateLayoutGrid()
    {
        if (!GViewerApp.singleChannelMode)
        {
            if (app.previewWindowCount == 1)
            {
                rows = 1;
                columns = 1;
            }
            else if (app.previewWindowCount == 2)
            {
                rows = 1;
                columns = 2;
            }
            else
            {
                if (!app.multiWindowEnabled)
                {
                    rows = 2;
                    columns = 2;
                }
                else if (app.previewWindowCount == 4)
                {
                    rows = 2;
                    columns = 2;
                }
                else if (app.previewWindowCount <= 9 && app.previewWindowCount > 4)
                {
                    rows = 3;
                    columns = 3;
                }
                else if (app.previewWindowCount <= 16 && app.previewWindowCount > 9)
                {
                    rows = 4;
                    columns = 4;
                }
                else
                {
                    rows = 2;
                    columns = 2;
                }
            }
        }
        else
        {
            rows = 1;
            columns = 1;
        }
    }
}
