package app.listener;

import android.view.View;

import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

/**
 * One object serves three callbacks for the same preview.
 */
public final class PreviewControlsListener implements TaskCallback, DoneCallback, PlayStatusListener {
    public final PreviewActivityBase preview;

    public PreviewControlsListener(PreviewActivityBase preview) {
        this.preview = preview;
    }

    @Override
    public final void onDone() {
        this.preview.updateControlButtons();
    }

    @Override
    public final void run() {
        PreviewActivityBase p = this.preview;
        // Nothing happens unless wasPausedByUser is set.
        if (p.wasPausedByUser) {
            if (!p.isFullscreen) {
                p.isFullscreen = true;
                p.videoControlLayout.startAnimation(p.fadeInAnimation);
                p.videoControlLayout.setVisibility(View.VISIBLE);

                if (p.wasPausedByUser) {
                    p.configHandler.removeCallbacks(p.layoutRunnable);
                    // Removing the pending post first keeps only one playListener queued. It runs
                    // 3000 ms after the controls appear, or after 100 ms if already fullscreen.
                    p.configHandler.postDelayed(p.layoutRunnable, 3000L);
                }
            } else if (p.wasPausedByUser) {
                p.configHandler.removeCallbacks(p.layoutRunnable);
                p.configHandler.postDelayed(p.layoutRunnable, 100L);
            }
        }
    }
}
