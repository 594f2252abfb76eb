package app.listener;

import net.renvonia.cmsv7.view.Monitor.VideoGroupLayout;

/**
 * Holds one VideoGroupLayout reference, fixed at construction.
 */
public final class VideoGroupHolder {
    public final VideoGroupLayout layout;

    public VideoGroupHolder(VideoGroupLayout layout) {
        this.layout = layout;
    }
}
