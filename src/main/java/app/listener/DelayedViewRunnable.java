package app.listener;

import android.view.View;

import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

// 延迟操作Runnable
// mode=0: setFitsSystemWindows(false)
// 其他: 隐藏顶栏+淡出动画
public final class DelayedViewRunnable implements Runnable {
    /**
     * The mode is not final, and run reads it only when it executes, so a change made before then
     * takes effect.
     */
    public int mode;
    public final PreviewActivityBase previewActivity;

    public DelayedViewRunnable(PreviewActivityBase activity, int mode) {
        this.mode = mode;
        this.previewActivity = activity;
    }

    // 无mode参数的构造器，默认mode=1（隐藏顶栏+淡出）
    public DelayedViewRunnable(PreviewActivityBase activity) {
        this(activity, 1);
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                previewActivity.rootLayout.setFitsSystemWindows(false);
                return;
            default:
                // The fullscreen flag is cleared before the top bar fades out and is hidden.
                previewActivity.isFullscreen = false;
                previewActivity.videoControlLayout.startAnimation(
                    previewActivity.fadeOutAnimation);
                previewActivity.videoControlLayout.setVisibility(View.GONE);
        }
    }
}
