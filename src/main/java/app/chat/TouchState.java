package app.chat;

/**
 * One bar of the voice wave (see VoiceWaveView): startX is its left edge, startY its base height,
 * deltaX the height drawn now, deltaY its phase delay and scale its frequency.
 */
public final class TouchState {
   public float deltaX;
   public float deltaY;
   public float scale;
   public float startX;
   public float startY;
}
