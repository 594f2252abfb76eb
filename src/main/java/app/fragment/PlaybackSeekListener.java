package app.fragment;

import android.util.Log;
import android.widget.SeekBar;

import com.renvonia.gviewer.NetClient;

import net.renvonia.cmsv7.fragment.PlaybackVodFragment;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.view.Monitor.PlaybackVodActivity;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

import search.SearchProgressDialog;

/**
 * 视频回放进度条拖拽监听器。
 * <p>
 * 根据 {@code kind} 适配 {@link PlaybackVodFragment}、{@link TrackPlayFragment}、
 * {@link PlaybackVodActivity} 和 {@link TrackPlayMPActivity} 不同的回放控制逻辑。
 */
public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {

    /** 持有的目标实例，类型由 kind 决定。 */
    public final Object target;

    /** 目标类型：0 = PlaybackVodFragment，1 = TrackPlayFragment，2 = PlaybackVodActivity，其他值 = TrackPlayMPActivity。 */
    public final int kind;

    public PlaybackSeekListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only the TrackPlayMPActivity kind reacts while the bar is dragged, previewing the track
     * point under the thumb.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
            case 1:
            case 2: {
                break;
            }
            default: {
                TrackPlayMPActivity activity = (TrackPlayMPActivity) target;
                activity.playPos = progress;
                Log.d("GViewerApp", "onProgressChanged onStartTrackingTouch mPlayPos: " + activity.playPos);
                int size = activity.statusList.size();
                // playPos must stay below the list size; e.g. with 10 points only positions 0 to 9
                // are previewed.
                if (activity.playPos < size && size > 0) {
                    activity.showPlayPosition();
                }
                break;
            }
        }
    }

    /**
     * Each kind sets its own flag when a drag starts, and onStopTrackingTouch clears that flag
     * again.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0: {
                ((PlaybackVodFragment) target).isPlaying = true;
                break;
            }
            case 1: {
                TrackPlayFragment fragment = (TrackPlayFragment) target;
                fragment.stopped = Boolean.TRUE;
                break;
            }
            case 2: {
                PlaybackVodActivity activity = (PlaybackVodActivity) target;
                activity.seeking = Boolean.TRUE;
                break;
            }
            default: {
                TrackPlayMPActivity activity = (TrackPlayMPActivity) target;
                activity.seeking = Boolean.TRUE;
                break;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0: {
                PlaybackVodFragment fragment = (PlaybackVodFragment) target;
                fragment.isPlaying = false;
                fragment.pendingSeek = fragment.seekBar.getProgress();
                // Progress is multiplied by 1000 before PBSetPlayTime; e.g. 75 is sent as 75000.
                NetClient.PBSetPlayTime(fragment.player.playHandle, fragment.pendingSeek * 1000);
                break;
            }
            case 1: {
                TrackPlayFragment fragment = (TrackPlayFragment) target;
                fragment.currentIndex = fragment.seekBar.getProgress();
                int size = fragment.statusList.size();
                int currentIndex = fragment.currentIndex;
                // Progress equal to or above the list size is clamped to the last index; e.g. size
                // 20 and progress 20 give 19. With an empty list this yields -1.
                if (currentIndex > size) {
                    fragment.currentIndex = size - 1;
                } else if (currentIndex == size) {
                    fragment.currentIndex = size - 1;
                }
                fragment.advancePlayback();
                fragment.stopped = false;
                break;
            }
            case 2: {
                PlaybackVodActivity activity = (PlaybackVodActivity) target;
                activity.seeking = false;
                int progress = activity.seekBar.getProgress();
                NetClient.PBSetPlayTime(activity.player.playHandle, progress * 1000);
                break;
            }
            default: {
                TrackPlayMPActivity activity = (TrackPlayMPActivity) target;
                activity.playPos = activity.seekBar.getProgress();
                Log.d("GViewerApp", "SeekBarChangeListener onStopTrackingTouch mPlayPos: " + activity.playPos);
                int size = activity.statusList.size();
                // When the track list is empty, only the seeking flag is reset.
                if (size > 0) {
                    // Progress beyond the loaded points clamps to the last one, shows the waiting
                    // dialog and marks that more data is awaited. The dialog is created on first
                    // use and shown only if it is not already visible.
                    if (activity.playPos > size) {
                        activity.playPos = size - 1;
                        if (activity.progressDialog == null) {
                            activity.progressDialog = new SearchProgressDialog(activity, activity);
                        }
                        if (!activity.progressDialog.isShowing()) {
                            activity.progressDialog.show();
                        }
                        activity.playPending = Boolean.TRUE;
                    } else if (activity.playPos == size) {
                        activity.playPos = size - 1;
                        activity.playPending = Boolean.FALSE;
                        activity.syncTrackState();
                    } else {
                        activity.playPending = Boolean.FALSE;
                        activity.syncTrackState();
                    }
                    activity.showPlayPosition();
                }
                activity.seeking = Boolean.FALSE;
                break;
            }
        }
    }
}
