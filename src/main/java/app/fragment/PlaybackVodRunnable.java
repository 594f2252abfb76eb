package app.fragment;

import android.view.View;

import net.renvonia.cmsv7.fragment.PlaybackVodFragment;

/**
 * 录像回放 UI 更新任务。
 * <p>
 * 根据 {@code kind} 执行不同的 UI 操作：隐藏进度条或隐藏控制栏。
 */
public final class PlaybackVodRunnable implements Runnable {

    /** 任务类型：0 = 隐藏进度条，1 = 隐藏进度条（重复），其他值 = 隐藏控制栏。 */
    public final int kind;

    public final PlaybackVodFragment fragment;

    public PlaybackVodRunnable(PlaybackVodFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Kinds 0 and 1 both hide the progress bar, and every other kind calls hideControls(false).
     * This touches views, so it must run on the UI thread.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                fragment.progressBar.setVisibility(View.GONE);
                break;
            }
            case 1: {
                fragment.progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                fragment.hideControls(false);
                break;
            }
        }
    }
}
