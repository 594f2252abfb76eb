package app.player;

import net.renvonia.common.play.VideoView;

/**
 * What a VideoView hands on from its gesture detector. Every call names the view and its index in
 * the grid.
 */
public interface VideoEventListener {
    void onTouchDown(VideoView view, Integer index);

    void onSingleTap(VideoView view, Integer index);

    void onDoubleClick(VideoView view, Integer index);

    void onSwipeLeft(VideoView view, Integer index);

    void onSwipeRight(VideoView view, Integer index);

    void onSwipeUp(VideoView view, Integer index);
}
